/*
 * Concrete network setup plus its process-wide singleton. Companion.getINSTANCE lazily creates one
 * NetworkApi under synchronization, and each instance lazily builds one persistent cookie jar.
 * When getApi runs, setHttpClientBuilder adds a 10 MB disk cache, the cookie jar, a
 * BaseInterceptor, 30-second timeouts and a TimeOutInterceptor. setRetrofitBuilder then installs a
 * lenient Gson converter with custom String and int adapters.
 */
package com.tormetia.hidecalculator.net;

import com.tormetia.hidecalculator.App;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import unnamed.AppHolder;

public final class NetworkApi extends BaseNetworkApi {
   public static final NetworkApi.Companion Companion = new NetworkApi.Companion((DefaultConstructorMarker)null);
   private static final Lazy instanceDelegate;
   private final Lazy cookieJarDelegate;

   static {
      // SYNCHRONIZED mode lets only one thread run NetworkApiFactory; other threads block, then
      // receive the same instance.
      instanceDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NetworkApiFactory.INSTANCE);
   }

   public NetworkApi() {
      // Kotlin's default lazy mode is also synchronized, so the jar is created once per instance,
      // on the first getCookieJar call.
      this.cookieJarDelegate = LazyKt.lazy(CookieJarFactory.INSTANCE);
   }

   public final PersistentCookieJar getCookieJar() {
      return (PersistentCookieJar)this.cookieJarDelegate.getValue();
   }

   @Override
   public OkHttpClient.Builder setHttpClientBuilder(OkHttpClient.Builder builder) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      App app = AppHolder.getApp();
      File cacheDir = app.getCacheDir();
      // The HTTP cache lives under the app cache directory in "trans_cache", up to 10 MB.
      File cacheFile = new File(cacheDir, "trans_cache");
      builder.cache(new Cache(cacheFile, 10L * 1024 * 1024));
      PersistentCookieJar cookieJar = this.getCookieJar();
      Intrinsics.checkNotNullParameter(cookieJar, "cookieJar");
      builder.cookieJar(cookieJar);
      BaseInterceptor interceptor = new BaseInterceptor();
      // Application interceptors run in the order they are added, so BaseInterceptor sees each
      // request before TimeOutInterceptor does.
      builder.addInterceptor(interceptor);
      TimeUnit unit = TimeUnit.SECONDS;
      Intrinsics.checkNotNullParameter(unit, "unit");
      // These 30-second limits apply to every call; TimeOutInterceptor raises them to 240 seconds
      // for stream requests.
      builder.connectTimeout(30L, unit);
      builder.readTimeout(30L, unit);
      builder.writeTimeout(30L, unit);
      builder.addInterceptor(new TimeOutInterceptor());
      return builder;
   }

   @Override
   public Retrofit.Builder setRetrofitBuilder(Retrofit.Builder builder) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      GsonBuilder gsonBuilder = new GsonBuilder();
      // Lenient parsing accepts loosely formed JSON such as unquoted names. serializeNulls writes
      // null fields instead of skipping them. disableHtmlEscaping leaves characters such as < and
      // = unescaped.
      GsonBuilder configured = gsonBuilder.setLenient().serializeNulls().disableHtmlEscaping();
      StringAdapter stringAdapter = new StringAdapter();
      configured = configured.registerTypeAdapter(String.class, stringAdapter);
      IntegerAdapter integerAdapter = new IntegerAdapter();
      Gson gson = configured.registerTypeAdapter(int.class, integerAdapter).create();
      GsonConverterFactory factory = GsonConverterFactory.create(gson);
      builder.addConverterFactory(factory);
      return builder;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final NetworkApi getINSTANCE() {
         return (NetworkApi)NetworkApi.instanceDelegate.getValue();
      }
   }
}
