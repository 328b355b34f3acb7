/*
 * Each getter and put pair reads and writes one key in the default MMKV instance. Getters supply
 * their own default for a missing key. The login bean is kept as JSON text and parsed back with
 * Gson on every read.
 */
package com.tormetia.hidecalculator.util

import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.beans.LoginResponBean

/**
 * The app's stored settings, one MMKV key each.
 */
object SPUtil {
    /**
     * Lazy, so defaultMMKV() is first called on first use. MMKV has to be initialized before any
     * accessor here runs.
     */
    private val kv: MMKV by lazy { MMKV.defaultMMKV() }

    /**
     * Defaults to true, so a fresh install counts as a first start until false is stored.
     */
    fun getIsFirstStartApp() = kv.decodeBool("IsFirstStartApp", true)

    fun putIsFirstStartApp(value: Boolean) = kv.encode("IsFirstStartApp", value)

    fun getAPPChannel(): String? = kv.decodeString("APPChannel")

    fun putAPPChannel(value: String?) = kv.encode("APPChannel", value)

    fun getAppIsLogin() = kv.decodeBool("AppIsLogin", false)

    fun putAppIsLogin(value: Boolean) = kv.encode("AppIsLogin", value)

    /**
     * Null when nothing is stored. The text must be JSON that GsonUtils can map to
     * LoginResponBean.
     */
    fun getLoginInfoBean(): LoginResponBean? =
        kv.decodeString("LoginInfoBean")?.let { GsonUtils.fromJson(it, LoginResponBean::class.java) }

    fun putLoginInfoBean(json: String?) = kv.encode("LoginInfoBean", json)

    fun putToken(value: String?) = kv.encode("Token", value)

    /** Stores the user id of the current login info, or clears it when there is none. */
    fun putUserId() = kv.encode("UserId", App.loginInfo?.user_id)

    fun getOAID(): String? = kv.decodeString("OAID")

    fun putOAID(value: String?) = kv.encode("OAID", value)

    /**
     * -1 when never stored, whereas CurrentEnableAppPositon defaults to 0.
     */
    fun getNewAppPosition() = kv.decodeInt("NewAppPosition", -1)

    fun putNewAppPosition(value: Int) = kv.encode("NewAppPosition", value)

    fun getCurrentEnableAppPositon() = kv.decodeInt("CurrentEnableAppPositon", 0)

    fun putCurrentEnableAppPositon(value: Int) = kv.encode("CurrentEnableAppPositon", value)

    /**
     * The key "DafaultPass" must stay identical to the one putDefaultPass writes, or a stored
     * password stops being found.
     */
    val dafaultPass: String?
        get() = kv.decodeString("DafaultPass")

    fun putDefaultPass(value: String?) = kv.encode("DafaultPass", value)

    /**
     * Defaults to true until false is stored.
     */
    fun getShowPasInfo() = kv.decodeBool("ShowPasInfo", true)

    fun putShowPasInfo(value: Boolean) = kv.encode("ShowPasInfo", value)

    val hasAllAppInfoPermission: Boolean
        get() = kv.decodeBool("HasAllAppInfoPermission", false)

    fun putHasAllAppInfoPermission(value: Boolean) = kv.encode("HasAllAppInfoPermission", value)

    /**
     * Push defaults to on when never set.
     */
    fun getMessagePushState() = kv.decodeBool("MessagePushState", true)

    fun putMessagePushState(value: Boolean) = kv.encode("MessagePushState", value)

    fun getHasUploadADZZ() = kv.decodeBool("HasUploadADZZ", false)

    fun putHasUploadADZZ(value: Boolean) = kv.encode("HasUploadADZZ", value)

    /**
     * Defaults to true, so the first-install prompt shows until false is stored.
     */
    fun getHomeFirstInstallShow() = kv.decodeBool("HomeFirstInstallShow", true)

    fun putHomeFirstInstallShow(value: Boolean) = kv.encode("HomeFirstInstallShow", value)
}
