/*
 * Models a calculator button by icon resource and type string, with a mutable selection state.
 */
package com.tormetia.hidecalculator.beans

data class CalculatorBean (    var selectedState:Boolean,
 val icon: Int,
 val btnType:String

 )
