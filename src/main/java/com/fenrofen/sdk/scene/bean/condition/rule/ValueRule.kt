package com.fenrofen.sdk.scene.bean.condition.rule

/** Holds when the data point's number compares to [value] by [operator] ("<", "==" or ">"). */
class ValueRule private constructor(expr: List<Any>) : Rule(expr) {
    companion object {
        /** [dpName] is "dp" + the data point's id. */
        @JvmStatic
        fun newInstance(dpName: String, operator: String, value: Int) = ValueRule(listOf("\$$dpName", operator, value))
    }
}
