/*
 * Template for building Retrofit services. getApi wraps a new OkHttp builder with
 * RetrofitUrlManager and lets the subclass configure it in setHttpClientBuilder. It then lets the
 * subclass configure the Retrofit builder before creating the service proxy.
 */
package com.tormetia.hidecalculator.net;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public abstract class BaseNetworkApi {
   private final OkHttpClient getOkHttpClient() {
      OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
      Intrinsics.checkNotNull(builder);
      return this.setHttpClientBuilder(builder).build();
   }

   public final <T extends Object> T getApi(Class<T> serviceClass, String baseUrl) {
      Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
      Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
      // Each call builds a fresh OkHttpClient and Retrofit, so callers must cache the returned
      // service themselves.
      Retrofit.Builder builder = (new Retrofit.Builder()).baseUrl(baseUrl).client(this.getOkHttpClient());
      Intrinsics.checkNotNull(builder);
      Retrofit retrofit = this.setRetrofitBuilder(builder).build();
      return (T)retrofit.create(serviceClass);
   }

   public abstract OkHttpClient.Builder setHttpClientBuilder(OkHttpClient.Builder builder);

   public abstract Retrofit.Builder setRetrofitBuilder(Retrofit.Builder builder);
}
