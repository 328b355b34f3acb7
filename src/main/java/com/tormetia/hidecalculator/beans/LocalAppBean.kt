/*
 * Mutable record; pkg defaults to empty and path to null.
 */
package com.tormetia.hidecalculator.beans

import android.graphics.drawable.Drawable
import java.io.File

data class LocalAppBean(
    var name: String,
    var pkg: String = "",
    var path: File? = null,
    var icon: Drawable?,
    var isSupport: Boolean
) {
    /**
     * Equals and copy ignore this body property.
     */
    var sourceDir: String = ""
}
