/*
 * Declares what the scene screens need from the data layer. Calls that load or change data answer
 * later through ISceneResultCallback or ISceneEmptyResultCallback, while the create builders for
 * delays, device functions, messages, scene links and device conditions return their SceneTask or
 * SceneCondition at once, ready for the lists createScene takes.
 */
package com.fenrofen.scene.model

import com.fenrofen.base.entity.app_bean.HomeDevice
import com.fenrofen.scene.callback.ISceneEmptyResultCallback
import com.fenrofen.scene.callback.ISceneResultCallback
import com.fenrofen.sdk.scene.bean.PreCondition
import com.fenrofen.sdk.scene.bean.SceneAppearance
import com.fenrofen.sdk.scene.bean.SceneBean
import com.fenrofen.sdk.scene.bean.SceneCondition
import com.fenrofen.sdk.scene.bean.SceneLogResBean
import com.fenrofen.sdk.scene.bean.SceneTask
import com.fenrofen.sdk.scene.bean.TaskListBean
import com.fenrofen.sdk.scene.bean.condition.rule.Rule

/** What the scene screens ask of the current family's scenes, and the tasks and conditions they build. */
interface ISceneDataModel {
    fun getSceneList(callback: ISceneResultCallback<List<SceneBean>>)
    fun getConditionDevList(callback: ISceneResultCallback<List<HomeDevice>>)
    fun getTaskDevList(callback: ISceneResultCallback<List<HomeDevice>>)
    fun getDeviceTaskOperationList(devId: String, callback: ISceneResultCallback<List<TaskListBean>>)
    fun getDeviceConditionOperationList(devId: String, callback: ISceneResultCallback<List<TaskListBean>>)
    /**
     * The delay comes as two Ints, e.g. 1 and 30 for a minute and a half.
     */
    fun createDelayTask(minute: Int, second: Int): SceneTask
    fun createDpTask(devId: String, tasks: HashMap<String, Any>): SceneTask
    fun createPushMessage(): SceneTask
    fun createSceneTask(sceneBean: SceneBean): SceneTask
    fun createDevCondition(device: HomeDevice, dpId: String, rule: Rule): SceneCondition
    /**
     * matchType is a plain Int; SceneEditActivity passes 1, with no preconditions.
     */
    fun createScene(
        name: String, stickyOnTop: Boolean, background: String, displayColor: String, coverIcon: String,
        conditions: List<SceneCondition>, tasks: List<SceneTask>, preConditions: List<PreCondition>, matchType: Int,
        callback: ISceneResultCallback<SceneBean>
    )
    fun modifyScene(sceneReqBean: SceneBean, callback: ISceneResultCallback<SceneBean>)
    /**
     * These four take the scene's id and the isTuyaScene flag and report only success or an error
     * code and message.
     */
    fun enableScene(id: String, callback: ISceneEmptyResultCallback, isTuyaScene: Boolean)
    fun disableScene(id: String, callback: ISceneEmptyResultCallback, isTuyaScene: Boolean)
    fun executeScene(id: String, callback: ISceneEmptyResultCallback, isTuyaScene: Boolean)
    fun deleteScene(id: String, callback: ISceneEmptyResultCallback, isTuyaScene: Boolean)
    /**
     * Paged: pageNum and pageSize choose one page, returned as a SceneLogResBean.
     */
    fun getSceneLogs(pageNum: Int, pageSize: Int, callback: ISceneResultCallback<SceneLogResBean>)
    fun getSceneAppearances(callback: ISceneResultCallback<SceneAppearance>)
}
