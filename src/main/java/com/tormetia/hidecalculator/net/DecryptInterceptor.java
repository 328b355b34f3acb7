package com.tormetia.hidecalculator.net;

import java.util.regex.Pattern;

import unnamed.ChainImpl;
import unnamed.CoroutineUtils;
import unnamed.HttpInterceptor;
import unnamed.HttpMediaType;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.HttpResponseBody;
import unnamed.HttpResponseBodyCompanion;
import unnamed.HttpResponseBuilder;
import unnamed.InterceptorChain;
import unnamed.Intrinsics;
import unnamed.StringSearch;

public final class DecryptInterceptor implements HttpInterceptor {
   // Rebuilds the response with its body re-wrapped as text/plain.
   private final HttpResponse getResponseBody(HttpResponse response) throws Exception {
      HttpResponseBody body = response.body;
      if (body == null) {
         return response;
      } else {
         // string() reads the whole body into memory and consumes it. The old body can't be read
         // again, so a new one is built from the text.
         String content = body.string();
         HttpResponseBuilder builder = response.newBuilder();
         HttpResponseBodyCompanion companion = HttpResponseBody.Companion;
         Pattern pattern = HttpMediaType.PATTERN;
         // The content type is forced to text/plain whatever the server sent.
         builder.body = companion.create(content, CoroutineUtils.parseMediaType("text/plain"));
         return builder.build();
      }
   }

   @Override
   public HttpResponse intercept(InterceptorChain chain) {
      try {
         Intrinsics.checkNotNullParameter(chain, "chain");
         ChainImpl realChain = (ChainImpl)chain;
         HttpRequest request = realChain.request;
         String url = request.url.fullUrl;
         HttpResponse response = realChain.proceed(request);
         // Only responses whose URL starts with the backend base URL are rebuilt. Keep this prefix
         // in step with ApiServiceFactory.
         if (StringSearch.startsWith(url, "https://api.backend.example/", false)) {
            response = this.getResponseBody(response);
         }

         return response;
      } catch (Throwable thrown) {
         // Checked exceptions propagate unchanged instead of being wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
