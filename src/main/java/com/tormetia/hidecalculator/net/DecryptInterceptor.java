/*
 * OkHttp interceptor for requests whose URL begins with the backend base URL. It reads the whole
 * response body as a string and swaps in a text/plain body with the same content; other responses
 * pass through unchanged. Checked exceptions go through a generic rethrow helper because intercept
 * declares none.
 */
package com.tormetia.hidecalculator.net;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DecryptInterceptor implements Interceptor {
   // Rebuilds the response with its body re-wrapped as text/plain.
   private final Response getResponseBody(Response response) throws Exception {
      ResponseBody body = response.body();
      if (body == null) {
         return response;
      } else {
         // string() buffers the whole body in memory and consumes the original, so the rebuilt
         // response must carry the new body.
         String content = body.string();
         Response.Builder builder = response.newBuilder();
         builder.body(ResponseBody.Companion.create(content, MediaType.get("text/plain")));
         return builder.build();
      }
   }

   @Override
   public Response intercept(Interceptor.Chain chain) {
      try {
         Intrinsics.checkNotNullParameter(chain, "chain");
         Request request = chain.request();
         String url = request.url().toString();
         Response response = chain.proceed(request);
         // The prefix test is case-sensitive and runs against the original request URL.
         if (StringsKt.startsWith(url, "https://api.backend.example/", false)) {
            response = this.getResponseBody(response);
         }

         return response;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
