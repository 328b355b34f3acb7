/*
 * Holds one media entry's cover, paths, extension, timing and mutable selection flag.
 */
package com.tormetia.hidecalculator.beans

data class SingleSimiItem(
    val dataType: String,
    val cover: String,
    val createTime: Long,
    var selected: Boolean,
    val duration: Long,
    val realPath: String,
    val tempPath: String,
    val extention: String
) {
    /**
     * Declared in the body, so the generated equals, hashCode and copy ignore editing and
     * fileSize.
     */
    var editing = false
    var fileSize: Long = 0L
}
