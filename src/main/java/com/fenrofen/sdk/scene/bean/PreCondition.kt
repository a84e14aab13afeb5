package com.fenrofen.sdk.scene.bean

import java.io.Serializable

/** A scene's precondition (such as the hours it may run in): its type and its settings. */
class PreCondition(var condType: String = "", var expr: Map<String, Any> = emptyMap()) : Serializable
