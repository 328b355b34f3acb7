package com.tormetia.hidecalculator.net;

import com.tormetia.hidecalculator.beans.AllConfig;
import com.tormetia.hidecalculator.beans.HomeUIBean;
import com.tormetia.hidecalculator.beans.LoginResponBean;
import com.tormetia.hidecalculator.beans.LoginResponseCodeBean;
import com.tormetia.hidecalculator.beans.PayBackBean;
import com.tormetia.hidecalculator.beans.QuesBackBean;
import com.tormetia.hidecalculator.beans.TimeResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import unnamed.Continuation;

/**
 * Retrofit service for the backend. Each method is a coroutine suspend function: the Continuation
 * receives the result and the Object return stands for the suspended call.
 */
public interface APIService {

    @GET("api/tools")
    public Object getHomeUI(Continuation<? super ApiResponse<List<HomeUIBean>>> continuation);

    @FormUrlEncoded
    @POST("api/login")
    public Object goLogin(@retrofit2.http.FieldMap Map<String, String> hashMap, Continuation<? super ApiResponse<LoginResponBean>> continuation);

    @FormUrlEncoded
    @POST("api/send/code")
    public Object getPhoneCode(@Field("phone") String str, Continuation<? super ApiResponse<LoginResponseCodeBean>> continuation);

    @GET("api/get/problem")
    public Object getProblem(Continuation<? super ApiResponse<List<QuesBackBean>>> continuation);

    /**
     * Retrofit rejects a null key or value in a FieldMap. Other values are sent as their string
     * form.
     */
    @FormUrlEncoded
    @POST("api/advert/callback")
    public Object appTuiGuangRegister(@retrofit2.http.FieldMap HashMap<String, Object> hashMap, Continuation<? super ApiResponse<Objects>> continuation);

    @FormUrlEncoded
    @POST("api/pay/member")
    public Object payMember(@retrofit2.http.FieldMap Map<String, String> hashMap, Continuation<? super ApiResponse<PayBackBean>> continuation);

    /**
     * The leading slash resolves this path from the host root, not from the base URL's path.
     */
    @GET("/api/v2/user/current")
    public Object getServerTime(Continuation<? super ApiResponse<TimeResponse>> continuation);

    @GET("api/config")
    public Object getALlConfig(Continuation<? super ApiResponse<AllConfig>> continuation);

    @GET("api/loginout")
    public Object unRegist(Continuation<? super ApiResponse<String>> continuation);

    @GET("api/userinfo")
    public Object getUserInfo(Continuation<? super ApiResponse<LoginResponBean>> continuation);
}
