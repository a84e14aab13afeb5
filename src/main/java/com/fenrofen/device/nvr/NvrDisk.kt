package com.fenrofen.device.nvr

/** One disk slot of the NVR as the disk picker lists it. */
data class NvrDisk(val diskName: String, var selected: Boolean)
