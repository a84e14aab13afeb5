package com.fenrofen.scene.util

import com.fenrofen.base.entity.app_bean.HomeDevice
import com.fenrofen.sdk.scene.bean.SceneBean
import com.fenrofen.sdk.scene.bean.SceneCondition
import com.fenrofen.sdk.scene.bean.SceneTask
import com.fenrofen.sdk.scene.bean.TaskListBean

/**
 * What the scene screens hand one another: the device and function being chosen, the conditions
 * and tasks of the scene being made, and the family's devices and automations.
 */
object SceneHelper {
    var homeDevice: HomeDevice? = null
    var taskListBean: TaskListBean? = null
    var sceneConditions: MutableList<SceneCondition>? = null
    var sceneTasks: List<SceneTask>? = null
    /** The condition being added was asked for from the edit screen. */
    var isFromEditAdd = false
    var deviceList: List<HomeDevice> = emptyList()
    var autoSceneList: List<SceneBean>? = null
}
