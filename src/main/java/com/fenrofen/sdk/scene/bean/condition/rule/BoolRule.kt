package com.fenrofen.sdk.scene.bean.condition.rule

/** Holds when the data point is on ([value] true) or off. */
class BoolRule private constructor(expr: List<Any>) : Rule(expr) {
    companion object {
        /** [dpName] is "dp" + the data point's id. */
        @JvmStatic
        fun newInstance(dpName: String, value: Boolean) = BoolRule(listOf("\$$dpName", "==", value))
    }
}
