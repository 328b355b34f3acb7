/*
 * Mutable data holder for one list row.
 */
package com.tormetia.hidecalculator.beans

/**
 * 个人中心列表item的数据结构
 * icon：图像
 * text：文字
 * showArr：是否显示arr按钮
 * showCheckBox：是否显示checkBox
 * switchChecked：是否打开switch
 */
data class MyActFunListItemBean(
    var icon: Int,
    var text: String,
    var showArr: Boolean,
    var showCheckBox: Boolean
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it starts false.
     */
    var switchChecked: Boolean = false
}
