package com.tormetia.hidecalculator.net;

import com.tormetia.hidecalculator.App;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import unnamed.AppHolder;
import unnamed.LambdaBase;
import unnamed.NoArgFunction;

final class CookieJarFactory extends LambdaBase implements NoArgFunction {
   public static final CookieJarFactory INSTANCE = new CookieJarFactory();

   public CookieJarFactory() {
      super(0);
   }

   @Override
   public final PersistentCookieJar invoke() {
      // The in-memory cache is filled from SharedPreferences-backed storage at creation. That way
      // cookies saved in earlier runs go out with the first request.
      SetCookieCache cache = new SetCookieCache();
      App current = App.instance;
      App app = AppHolder.getApp();
      SharedPrefsCookiePersistor persistor = new SharedPrefsCookiePersistor(app);
      PersistentCookieJar jar = new PersistentCookieJar();
      jar.cache = cache;
      jar.persistor = persistor;
      cache.addAll(persistor.loadAll());
      return jar;
   }
}
