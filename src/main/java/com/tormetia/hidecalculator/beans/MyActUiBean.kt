/*
 * Immutable holder of user profile data, with snake_case property names.
 */
package com.tormetia.hidecalculator.beans

/**
 * 关于我界面的ui用户数据实体类
 * 用户信息、起始时间、配额
 */
data class MyActUiBean(
    val avatar_url:String,
    val gender:Int,
    val is_vip:Boolean,
    val mobile:String,
    val nick_name:String,
    val open_id:String,
    val surplus:List<Surplus>,
    val user_id:String,
    val vip_end_time:String,
    val image_time: Int,
    val surplus_article_gen: Int
){
    /**
     * One entry of surplus: a remaining time count paired with its type string.
     */
    data class Surplus(
    val surplus_time: Int,
    val type: String
)
}
