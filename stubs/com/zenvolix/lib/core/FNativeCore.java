// Stand-in for the engine's native core (libfcore.so, device only): the client-report call is accepted and dropped.
package com.zenvolix.lib.core;

public final class FNativeCore {
   public static final FNativeCore INSTANCE = new FNativeCore();

   private FNativeCore() {
   }

   public void doClientSafe(int type, String data) {
   }
}
