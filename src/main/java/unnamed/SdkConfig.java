package unnamed;

/** The SDK's switches: compatMode picks the compatible preparation task, cacheEnabled the value cache. */
public final class SdkConfig {
   private static final SdkConfig INSTANCE = new SdkConfig();
   public volatile boolean compatMode = false;
   public volatile boolean cacheEnabled = true;

   public static SdkConfig get() {
      return INSTANCE;
   }
}
