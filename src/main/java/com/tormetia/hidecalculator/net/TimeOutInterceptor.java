package com.tormetia.hidecalculator.net;

import java.util.concurrent.TimeUnit;

import unnamed.ChainImpl;
import unnamed.HttpInterceptor;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.HttpUtil;
import unnamed.InterceptorChain;
import unnamed.Intrinsics;
import unnamed.StringExt;

public final class TimeOutInterceptor implements HttpInterceptor {
   private final boolean isContains(String url) {
      // Substring match anywhere in the full URL, query included.
      return StringExt.contains(url, "openai/stream", false);
   }

   @Override
   public HttpResponse intercept(InterceptorChain chain) {
      Intrinsics.checkNotNullParameter(chain, "chain");
      ChainImpl realChain = (ChainImpl)chain;
      HttpRequest request = realChain.request;
      ChainImpl target;
      // Requests to the stream endpoint get 240-second connect, read and write timeouts.
      if (this.isContains(request.url.fullUrl)) {
         TimeUnit unit = TimeUnit.SECONDS;
         Intrinsics.checkNotNullParameter(unit, "unit");
         // Timeouts can only change before an exchange exists, that is, from an application
         // interceptor.
         if (realChain.exchange != null) {
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
         }

         // Each copy sets one timeout. The last argument marks defaulted arguments: 55 is 110111
         // with bit 3 clear (connect), 47 is 101111 with bit 4 clear (read), 31 is 011111 with bit
         // 5 clear (write).
         target = ChainImpl.copy(realChain, 0, null, null, HttpUtil.checkDuration("connectTimeout", 240L, unit), 0, 0, 55);
         if (target.exchange != null) {
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
         }

         target = ChainImpl.copy(target, 0, null, null, 0, HttpUtil.checkDuration("readTimeout", 240L, unit), 0, 47);
         if (target.exchange != null) {
            throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor".toString());
         }

         target = ChainImpl.copy(target, 0, null, null, 0, 0, HttpUtil.checkDuration("writeTimeout", 240L, unit), 31);
      } else {
         target = realChain;
      }

      // The copied chain changes timeouts for this call only. The request itself is unchanged.
      return target.proceed(request);
   }
}
