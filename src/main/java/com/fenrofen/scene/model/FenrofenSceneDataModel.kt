/*
 * Implements the scene data model as a singleton that forwards scene, device and log requests to
 * the SDK's FenrofenSceneManager and adapts its callbacks to the app's callback interfaces. Each
 * request method wraps the caller's callback in an SDK callback that passes success results
 * straight on and turns the SDK's integer error code into a string. Factory methods build tasks
 * and conditions through the SDK's static creators, without any request. Appearance data is set
 * once in the object's init and returned without calling the SDK. createDpTask reads the selected
 * device from SceneHelper, so that shared state must be filled before it is called.
 */
package com.fenrofen.scene.model

import com.fenrofen.base.common.Preference
import com.fenrofen.base.entity.app_bean.HomeDevice
import com.fenrofen.scene.callback.ISceneEmptyResultCallback
import com.fenrofen.scene.callback.ISceneResultCallback
import com.fenrofen.scene.util.SceneHelper
import com.fenrofen.sdk.callback.IResultCallback
import com.fenrofen.sdk.scene.FenrofenSceneManager
import com.fenrofen.sdk.scene.bean.PreCondition
import com.fenrofen.sdk.scene.bean.SceneAppearance
import com.fenrofen.sdk.scene.bean.SceneBean
import com.fenrofen.sdk.scene.bean.SceneCondition
import com.fenrofen.sdk.scene.bean.SceneLogResBean
import com.fenrofen.sdk.scene.bean.SceneTask
import com.fenrofen.sdk.scene.bean.TaskListBean
import com.fenrofen.sdk.scene.bean.condition.rule.Rule
import com.fenrofen.sdk.scene.callback.IFenrofenResultCallback

/**
 * Adapter from ISceneDataModel onto FenrofenSceneManager. Each call reads the current family id when
 * it runs, so results follow whichever family is selected at that moment. SDK results are passed
 * through unchanged.
 */
object FenrofenSceneDataModel : ISceneDataModel {
    /**
     * Built once and returned by every getSceneAppearances call; callers all receive this same
     * instance, so any change one of them makes to it is seen by later callers.
     */
    private val sceneAppearance = SceneAppearance()

    init {
        // Twelve six-digit hex color strings without a leading #; cover pictures and icons are set
        // to empty lists, so colors are the only cover choices this model offers.
        sceneAppearance.coverColors = listOf(
            "DC4F58",
            "EA903A",
            "71C149",
            "29AE70",
            "23AFA9",
            "3C95CC",
            "4E7ACE",
            "6559D1",
            "7F4ACA",
            "B9429E",
            "BA7B69",
            "50657A",
        )
        sceneAppearance.coverPics = listOf()
        sceneAppearance.coverIconList = listOf()
    }

    override fun getSceneList(callback: ISceneResultCallback<List<SceneBean>>) {
        FenrofenSceneManager.getInstance().getSceneList(
            Preference.getPreference().currentFamily.familyId,
            object : IFenrofenResultCallback<List<SceneBean>> {
                override fun onSuccess(result: List<SceneBean>) {
                    // The SDK's list is handed on as-is, with no filtering or sorting here.
                    callback.onSuccess(result)
                }

                override fun onError(code: Int, error: String) {
                    // The SDK reports integer codes but the app callback takes strings, so code
                    // 500 arrives as "500"; the message is passed unchanged. Every error branch in
                    // this object maps errors the same way.
                    callback.onError(code.toString(), error)
                }
            }
        )
    }

    /**
     * Asks for devices usable as scene conditions, within the family selected at the moment of the
     * call.
     */
    override fun getConditionDevList(callback: ISceneResultCallback<List<HomeDevice>>) {
        FenrofenSceneManager.getInstance().getConditionDevList(
            Preference.getPreference().currentFamily?.familyId,
            object : IFenrofenResultCallback<List<HomeDevice>> {
                override fun onSuccess(result: List<HomeDevice>) {
                    callback.onSuccess(result)
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            }
        )
    }

    /**
     * Same pattern as getConditionDevList, but asks the SDK for devices that can act as task
     * targets.
     */
    override fun getTaskDevList(callback: ISceneResultCallback<List<HomeDevice>>) {
        FenrofenSceneManager.getInstance().getTaskDevList(
            Preference.getPreference().currentFamily?.familyId,
            object : IFenrofenResultCallback<List<HomeDevice>> {
                override fun onSuccess(result: List<HomeDevice>) {
                    callback.onSuccess(result)
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            }
        )
    }

    /**
     * Not family-scoped: the device id alone selects which task operations the SDK returns.
     */
    override fun getDeviceTaskOperationList(
        devId: String,
        callback: ISceneResultCallback<List<TaskListBean>>
    ) {
        FenrofenSceneManager.getInstance()
            .getDeviceTaskOperationList(devId, object : IFenrofenResultCallback<List<TaskListBean>> {
                override fun onSuccess(result: List<TaskListBean>) {
                    callback.onSuccess(result)
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            })
    }

    /**
     * Condition-side counterpart of getDeviceTaskOperationList; SceneDeviceConditionActivity calls
     * it to list a device's selectable condition functions.
     */
    override fun getDeviceConditionOperationList(
        devId: String,
        callback: ISceneResultCallback<List<TaskListBean>>
    ) {
        FenrofenSceneManager.getInstance()
            .getDeviceConditionOperationList(devId, object : IFenrofenResultCallback<List<TaskListBean>> {
                override fun onSuccess(result: List<TaskListBean>) {
                    callback.onSuccess(result)
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            })
    }

    /**
     * Built locally with no request; minute and second reach the SDK factory without any range
     * check here.
     */
    override fun createDelayTask(minute: Int, second: Int): SceneTask = SceneTask.createDelayTask(minute, second)

    override fun createDpTask(devId: String, tasks: HashMap<String, Any>): SceneTask {
        // SceneHelper.homeDevice must be set before this call or the !! throws
        // NullPointerException; the task's entityName is taken from that device rather than looked
        // up from devId.
        return SceneTask.createDpTask(devId, tasks).also {
            it.entityName = SceneHelper.homeDevice!!.deviceName
        }
    }

    override fun createPushMessage(): SceneTask {
        return SceneTask.createPushMessage()
    }

    override fun createSceneTask(sceneBean: SceneBean): SceneTask {
        return SceneTask.createSceneTask(sceneBean)
    }

    override fun createDevCondition(device: HomeDevice, dpId: String, rule: Rule): SceneCondition {
        // Only the device's cameraInfo is given to the SDK, not the HomeDevice itself.
        return SceneCondition.createDevCondition(device.cameraInfo, dpId, rule)
    }

    override fun createScene(
        name: String,
        stickyOnTop: Boolean,
        background: String,
        displayColor: String,
        coverIcon: String,
        conditions: List<SceneCondition>,
        tasks: List<SceneTask>,
        preConditions: List<PreCondition>,
        matchType: Int,
        callback: ISceneResultCallback<SceneBean>
    ) {
        // All scene fields are forwarded in the order received, with the current family id added
        // in front; the SceneBean the SDK returns goes back unchanged.
        FenrofenSceneManager.getInstance().createScene(
            Preference.getPreference().currentFamily?.familyId,
            name,
            stickyOnTop,
            background,
            displayColor,
            coverIcon,
            conditions,
            tasks,
            preConditions,
            matchType,
            object : IFenrofenResultCallback<SceneBean> {
                override fun onSuccess(result: SceneBean) {
                    callback.onSuccess(result)
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            }
        )
    }

    override fun modifyScene(sceneReqBean: SceneBean, callback: ISceneResultCallback<SceneBean>) {
        // The whole SceneBean is sent as the request; this layer only adds the family id.
        FenrofenSceneManager.getInstance().modifyScene(
            Preference.getPreference().currentFamily?.familyId,
            sceneReqBean,
            object : IFenrofenResultCallback<SceneBean> {
                override fun onSuccess(result: SceneBean) {
                    callback.onSuccess(result)
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            }
        )
    }

    /**
     * Sends the SDK's enableScene with the flag true; disableScene reuses the same SDK method with
     * false.
     */
    override fun enableScene(id: String, callback: ISceneEmptyResultCallback, isTuyaScene: Boolean) {
        FenrofenSceneManager.getInstance().enableScene(
            Preference.getPreference().currentFamily?.familyId,
            id,
            true,
            object : IResultCallback {
                override fun onSuccess() {
                    callback.onSuccess()
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            }
        )
    }

    override fun disableScene(id: String, callback: ISceneEmptyResultCallback, isTuyaScene: Boolean) {
        // The SDK has one call for both states here, so disabling is enableScene with false.
        FenrofenSceneManager.getInstance().enableScene(
            Preference.getPreference().currentFamily?.familyId,
            id,
            false,
            object : IResultCallback {
                override fun onSuccess() {
                    callback.onSuccess()
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            }
        )
    }

    override fun executeScene(id: String, callback: ISceneEmptyResultCallback, isTuyaScene: Boolean) {
        // Runs the scene once on demand; success carries no data, so only completion is reported.
        FenrofenSceneManager.getInstance().executeScene(
            Preference.getPreference().currentFamily?.familyId,
            id,
            object : IResultCallback {
                override fun onSuccess() {
                    callback.onSuccess()
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            }
        )
    }

    override fun deleteScene(id: String, callback: ISceneEmptyResultCallback, isTuyaScene: Boolean) {
        // Deletion is scoped by current family plus scene id; the empty callback only signals the
        // outcome.
        FenrofenSceneManager.getInstance().deleteScene(
            Preference.getPreference().currentFamily?.familyId,
            id,
            object : IResultCallback {
                override fun onSuccess() {
                    callback.onSuccess()
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            }
        )
    }

    override fun getSceneLogs(pageNum: Int, pageSize: Int, callback: ISceneResultCallback<SceneLogResBean>) {
        // pageNum and pageSize go to the SDK unchanged, so paging rules such as the first page
        // number are decided there.
        FenrofenSceneManager.getInstance().getSceneLogs(
            Preference.getPreference().currentFamily?.familyId,
            pageNum,
            pageSize,
            object : IFenrofenResultCallback<SceneLogResBean> {
                override fun onSuccess(result: SceneLogResBean) {
                    callback.onSuccess(result)
                }

                override fun onError(code: Int, error: String) {
                    callback.onError(code.toString(), error)
                }
            }
        )
    }

    override fun getSceneAppearances(callback: ISceneResultCallback<SceneAppearance>) {
        // Answers on the calling thread before returning, with the fixed appearance built in init
        // and no SDK request.
        callback.onSuccess(sceneAppearance)
    }
}
