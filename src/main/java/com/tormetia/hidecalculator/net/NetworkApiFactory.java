/*
 * Initializer for NetworkApi's synchronized lazy singleton; it constructs one NetworkApi.
 */
package com.tormetia.hidecalculator.net;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkApiFactory extends Lambda implements Function0 {
   public static final NetworkApiFactory INSTANCE = new NetworkApiFactory();

   public NetworkApiFactory() {
      super(0);
   }

   @Override
   public final NetworkApi invoke() {
      return new NetworkApi();
   }
}
