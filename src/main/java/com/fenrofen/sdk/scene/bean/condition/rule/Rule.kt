package com.fenrofen.sdk.scene.bean.condition.rule

import java.io.Serializable

/** A condition's test on one data point, as the expression ["$dpN", operator, value]. */
open class Rule(val expr: List<Any>) : Serializable
