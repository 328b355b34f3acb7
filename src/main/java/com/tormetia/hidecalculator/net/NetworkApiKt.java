package com.tormetia.hidecalculator.net;

import unnamed.LazyKt;
import unnamed.LazyMode;
import unnamed.LazyValue;

public final class NetworkApiKt {
   private static final LazyValue apiServiceDelegate;

   static {
      apiServiceDelegate = LazyKt.lazy(LazyMode.SYNCHRONIZED, ApiServiceFactory.INSTANCE);
   }

   /**
    * One APIService per process, built on first call under a lock and reusing the NetworkApi
    * singleton.
    */
   public static final APIService getApiService() {
      return (APIService)apiServiceDelegate.getValue();
   }
}
