/*
 * Reports the outcome of one install attempt as a package, a success flag and a message.
 */
package com.tormetia.hidecalculator.beans

data class BoxInstallBean (
    val pkg:String,
    val success:Boolean,
    val msg:String
)
