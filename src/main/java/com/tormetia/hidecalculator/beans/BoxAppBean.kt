/*
 * Describes an app by user ID, package name, display name and an optional icon.
 */
package com.tormetia.hidecalculator.beans

import android.graphics.drawable.Drawable

data class BoxAppBean(
    var userID:Int,var pkg:String,var name:String,var icon:Drawable?
)
{
    /**
     * Declared in the class body, so it is left out of equals, hashCode, toString and copy.
     */
    var canLaunch:Boolean = false
}
