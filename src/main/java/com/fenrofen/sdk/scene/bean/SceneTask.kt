package com.fenrofen.sdk.scene.bean

import java.io.Serializable

/**
 * One action of a scene, by actionExecutor: "dpIssue" sets a device's data points
 * (executorProperty: dp id to value), "delay" waits, "appPushTrigger" sends a push message,
 * "ruleTrigger" runs another scene and "ruleEnable"/"ruleDisable" switch an automation. The cloud
 * fills actionDisplayNew (dp id to [function, value]) and devIcon.
 */
class SceneTask(
    var id: String? = null,
    var entityId: String? = null,
    var entityName: String? = null,
    var actionExecutor: String = "",
    var executorProperty: Map<String, Any> = emptyMap(),
    var devIcon: String? = null,
    var actionDisplayNew: Map<String, List<Any>> = emptyMap(),
    var devOnline: Boolean = false,
) : Serializable {
    companion object {
        @JvmStatic
        fun createDelayTask(minute: Int, second: Int) =
            SceneTask(actionExecutor = "delay", executorProperty = mapOf("minutes" to minute, "seconds" to second))

        @JvmStatic
        fun createDpTask(devId: String, tasks: HashMap<String, Any>) =
            SceneTask(entityId = devId, actionExecutor = "dpIssue", executorProperty = tasks)

        @JvmStatic
        fun createPushMessage() = SceneTask(actionExecutor = "appPushTrigger")

        @JvmStatic
        fun createSceneTask(sceneBean: SceneBean) =
            SceneTask(entityId = sceneBean.id, entityName = sceneBean.name, actionExecutor = "ruleTrigger")
    }
}
