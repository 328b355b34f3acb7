/*
 * Lazy initializer for NetworkApi's cookie jar. Cookies are held in an in-memory SetCookieCache
 * and persisted to SharedPreferences, so they outlive the process.
 */
package com.tormetia.hidecalculator.net;

import com.tormetia.hidecalculator.App;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.AppHolder;

final class CookieJarFactory extends Lambda implements Function0 {
   public static final CookieJarFactory INSTANCE = new CookieJarFactory();

   public CookieJarFactory() {
      super(0);
   }

   @Override
   public final PersistentCookieJar invoke() {
      SetCookieCache cache = new SetCookieCache();
      App app = AppHolder.getApp();
      // The persistor needs a Context, so it uses the App instance obtained from AppHolder.
      SharedPrefsCookiePersistor persistor = new SharedPrefsCookiePersistor(app);
      return new PersistentCookieJar(cache, persistor);
   }
}
