package com.fenrofen.sdk.scene.bean

import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.scene.bean.condition.rule.Rule
import java.io.Serializable
import java.util.UUID

/**
 * One condition of a scene. For a device (entityType 1) expr holds its rule's expression and
 * entitySubIds the data point. Two conditions are equal when all their fields are, so a copy that
 * travelled through an Intent still finds its original in a list.
 */
data class SceneCondition(
    var id: String? = null,
    var entityId: String? = null,
    var entityName: String? = null,
    var entityType: Int = 0,
    var entitySubIds: String? = null,
    var expr: List<Any> = emptyList(),
    var exprDisplay: String? = null,
) : Serializable {
    companion object {
        const val TYPE_DEVICE = 1

        /** A new condition, with a new id, on the data point [dpId] of [device]. */
        @JvmStatic
        fun createDevCondition(device: CameraInfo, dpId: String, rule: Rule) = SceneCondition(
            UUID.randomUUID().toString(), device.deviceID, device.deviceName, TYPE_DEVICE, dpId, listOf(rule.expr)
        )
    }
}
