package com.tormetia.hidecalculator.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TimeOutInterceptor implements Interceptor {
   private final boolean isContains(String url) {
      // Substring match anywhere in the full URL, query included.
      return StringsKt.contains(url, "openai/stream", false);
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = chain.request();
      Interceptor.Chain target;
      // Requests to the stream endpoint get 240-second connect, read and write timeouts.
      if (this.isContains(request.url().toString())) {
         TimeUnit unit = TimeUnit.SECONDS;
         Intrinsics.checkNotNullParameter(unit, "unit");
         // Timeouts can only change before an exchange exists, that is, from an application
         // interceptor; each with* call throws IllegalStateException otherwise.
         // Each copy sets one timeout: connect, then read, then write.
         target = chain.withConnectTimeout(240, unit);
         target = target.withReadTimeout(240, unit);
         target = target.withWriteTimeout(240, unit);
      } else {
         target = chain;
      }

      // The copied chain changes timeouts for this call only. The request itself is unchanged.
      return target.proceed(request);
   }
}
