/*
 * Five mutable constructor strings; the body lists stay null until assigned.
 */
package com.tormetia.hidecalculator.beans

data class HomeFuncsBean(
    var title: String,
    var subTitle: String,
    var icon: String,
    var hint: String,
    var key: String
) {
    /**
     * Excluded from equals, hashCode and copy.
     */
    var styleList: List<String>? = null
    var timeList: List<String>? = null
    var typeList: List<String>? = null
}
