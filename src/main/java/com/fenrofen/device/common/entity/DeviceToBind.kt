package com.fenrofen.device.common.entity

/** A device that an IoT device can be bound to, as a row of the bind list. */
data class DeviceToBind(
    val deviceId: String?,
    val deviceIcon: String?,
    val deviceLocation: String,
    val deviceName: String?,
    var selected: Boolean
)
