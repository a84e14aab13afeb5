package com.fenrofen.sdk.scene.bean

import java.io.Serializable

/**
 * One function of a device that a scene can test or set: data point [dpId] of [type] "bool",
 * "enum" (tasks: value to label, in order) or "value" (a number within valueSchemaBean).
 */
class TaskListBean(
    var name: String = "",
    var type: String = "",
    var dpId: Int = 0,
    var tasks: Map<Any, String> = emptyMap(),
    var valueSchemaBean: ValueSchemaBean = ValueSchemaBean(),
) : Serializable {
    class ValueSchemaBean(var min: Int = 0, var max: Int = 0, var unit: String = "") : Serializable
}
