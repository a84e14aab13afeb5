package com.fenrofen.sdk.scene.bean

import java.io.Serializable

/** A scene of a family: when its conditions hold (matchType 1: any of them, 2: all), its actions run. */
class SceneBean(
    var id: String? = null,
    var name: String = "",
    var stickyOnTop: Boolean = false,
    var background: String = "",
    var displayColor: String = "",
    var coverIcon: String = "",
    var conditions: List<SceneCondition> = emptyList(),
    var actions: List<SceneTask> = emptyList(),
    var preConditions: List<PreCondition> = emptyList(),
    var matchType: Int = 1,
    var enabled: Boolean = true,
) : Serializable
