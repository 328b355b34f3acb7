package com.tormetia.hidecalculator.net;

import unnamed.LambdaBase;
import unnamed.NoArgFunction;

/**
 * Each invoke builds a new NetworkApi. Only the lazy holder in NetworkApi keeps it single.
 */
final class NetworkApiFactory extends LambdaBase implements NoArgFunction {
   public static final NetworkApiFactory INSTANCE = new NetworkApiFactory();

   public NetworkApiFactory() {
      super(0);
   }

   @Override
   public final NetworkApi invoke() {
      return new NetworkApi();
   }
}
