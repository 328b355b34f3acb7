package com.tormetia.hidecalculator.net;

import unnamed.LambdaBase;
import unnamed.NoArgFunction;

final class ApiServiceFactory extends LambdaBase implements NoArgFunction {
   public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

   public ApiServiceFactory() {
      super(0);
   }

   @Override
   public final APIService invoke() {
      // Retrofit requires the base URL to end with "/". DecryptInterceptor matches the same
      // prefix, so change both together.
      return NetworkApi.Companion.getINSTANCE().getApi(APIService.class, "https://api.backend.example/");
   }
}
