/*
 * Lazy initializer that builds the APIService proxy from the shared NetworkApi against the fixed
 * backend base URL; NetworkApiKt caches its one result.
 */
package com.tormetia.hidecalculator.net;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApiServiceFactory extends Lambda implements Function0 {
   public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

   public ApiServiceFactory() {
      super(0);
   }

   @Override
   public final APIService invoke() {
      return NetworkApi.Companion.getINSTANCE().getApi(APIService.class, "https://api.backend.example/");
   }
}
