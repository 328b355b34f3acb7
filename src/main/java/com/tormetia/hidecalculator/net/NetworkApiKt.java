/*
 * Global accessor for the API service: the first getApiService call builds it through
 * ApiServiceFactory under synchronization, and later calls return that same proxy.
 */
package com.tormetia.hidecalculator.net;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class NetworkApiKt {
   private static final Lazy apiServiceDelegate;

   static {
      apiServiceDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApiServiceFactory.INSTANCE);
   }

   public static final APIService getApiService() {
      return (APIService)apiServiceDelegate.getValue();
   }
}
