package com.tormetia.hidecalculator.net

import com.tormetia.hidecalculator.beans.AllConfig
import com.tormetia.hidecalculator.beans.HomeUIBean
import com.tormetia.hidecalculator.beans.LoginResponBean
import com.tormetia.hidecalculator.beans.LoginResponseCodeBean
import com.tormetia.hidecalculator.beans.PayBackBean
import com.tormetia.hidecalculator.beans.QuesBackBean
import com.tormetia.hidecalculator.beans.TimeResponse

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit service for the backend. Each method is a coroutine suspend function: Retrofit sees the
 * Continuation that receives the result as its last parameter.
 */
interface APIService {

    @GET("api/tools")
    suspend fun getHomeUI(): ApiResponse<List<HomeUIBean>>

    @FormUrlEncoded
    @POST("api/login")
    suspend fun goLogin(@FieldMap hashMap: Map<String, String>): ApiResponse<LoginResponBean>

    @FormUrlEncoded
    @POST("api/send/code")
    suspend fun getPhoneCode(@Field("phone") str: String): ApiResponse<LoginResponseCodeBean>

    @GET("api/get/problem")
    suspend fun getProblem(): ApiResponse<List<QuesBackBean>>

    /**
     * Retrofit rejects a null key or value in a FieldMap. Other values are sent as their string
     * form.
     */
    @FormUrlEncoded
    @POST("api/advert/callback")
    suspend fun appTuiGuangRegister(@FieldMap hashMap: HashMap<String, Any>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("api/pay/member")
    suspend fun payMember(@FieldMap hashMap: Map<String, String>): ApiResponse<PayBackBean>

    /**
     * The leading slash resolves this path from the host root, not from the base URL's path.
     */
    @GET("/api/v2/user/current")
    suspend fun getServerTime(): ApiResponse<TimeResponse>

    @GET("api/config")
    suspend fun getALlConfig(): ApiResponse<AllConfig>

    @GET("api/loginout")
    suspend fun unRegist(): ApiResponse<String>

    @GET("api/userinfo")
    suspend fun getUserInfo(): ApiResponse<LoginResponBean>
}
