package com.fenrofen.sdk.scene.bean.condition.rule

/** Holds when the data point has the choice [value] (one of its enum keys). */
class EnumRule private constructor(expr: List<Any>) : Rule(expr) {
    companion object {
        /** [dpName] is "dp" + the data point's id. */
        @JvmStatic
        fun newInstance(dpName: String, value: String) = EnumRule(listOf("\$$dpName", "==", value))
    }
}
