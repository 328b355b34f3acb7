/*
 * Acts as a placeholder content provider whose only real work is in call, which serves as an init
 * handshake for the client process. An "_init_" call carries an AppConfig under "_client_config_",
 * stores it on the shared FActivityThread instance, sets up the application, handler, package
 * manager and provider hooks, and returns the thread object as a binder under "_client_". A
 * "_check_" call reports whether a config has been stored. The data methods return empty results,
 * and the numbered subclasses declare no members, so each inherits this behaviour.
 */
package com.zenvolix.lib.client.proxy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.abs.FHook;
import com.zenvolix.lib.common.AppConfig;

import java.util.ArrayList;

import unnamed.ApplicationHook;
import unnamed.ArrayAsCollection;
import unnamed.FActivityThread;
import unnamed.HandlerHook;
import unnamed.Logger2;
import unnamed.PackageManagerHook;
import unnamed.ProviderHook;

/**
 * 内容提供者 代理
 * class P * extends ProxyContentProvider  主动占位代理
 */
public class ProxyContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returning false reports that the provider did not load; nothing is prepared here because
        // setup happens only through call.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Queries, type lookups and inserts are answered with null, and delete and update below
        // report zero rows, so the provider serves no data.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }


    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Both branches work on this shared singleton, whose mAppConfig field is what marks the
        // process as initialised.
        FActivityThread activityThread = FActivityThread.instance;
        if ("_init_".equals(method)) {
            // A missing bundle or missing config makes the handshake answer null and leaves
            // mAppConfig as it was.
            if (extras == null) return null;

            // AppConfig must be unparceled with the class loader that defines it, otherwise
            // getParcelable cannot resolve the class.
            extras.setClassLoader(AppConfig.class.getClassLoader());
            AppConfig appConfig = extras.getParcelable("_client_config_");
            if (appConfig == null) return null;

            // Stored before any hook is set up; a repeated _init_ call overwrites the config and
            // runs every hook's setup again.
            activityThread.mAppConfig = appConfig;
            Logger2.v("FActivityThread", "attach: " + appConfig);

            FHook[] hooks = {ApplicationHook.instance, HandlerHook.instance, PackageManagerHook.instance, ProviderHook.instance};
            // Hooks are set up one after another in array order: application, handler, package
            // manager, then provider.
            for (FHook item : new ArrayList<>(new ArrayAsCollection<>(hooks, true))) item.setup();

            FCore.isDebug();

            Bundle bundle = new Bundle();
            // FActivityThread.instance is passed as a binder so the caller receives a handle to
            // this process's client object.
            bundle.putBinder("_client_", FActivityThread.instance);
            return bundle;
        } else {
            if ("_check_".equals(method)) {
                // True only once an _init_ call has stored a config in this process; for example,
                // before any init the bundle holds _init_ = false.
                boolean res = activityThread.mAppConfig != null;
                Bundle bundle = new Bundle();
                bundle.putBoolean("_init_", res);
                return bundle;
            }
        }
        // Any other method name gets null.
        return null;
    }

    /**
     * These subclasses add nothing, so each behaves exactly like ProxyContentProvider and differs
     * only in class name.
     */
    public static final class P0 extends ProxyContentProvider {}
    public static final class P1 extends ProxyContentProvider {}
    public static final class P2 extends ProxyContentProvider {}
    public static final class P3 extends ProxyContentProvider {}
    public static final class P4 extends ProxyContentProvider {}
    public static final class P5 extends ProxyContentProvider {}
    public static final class P6 extends ProxyContentProvider {}
    public static final class P7 extends ProxyContentProvider {}
    public static final class P8 extends ProxyContentProvider {}
    public static final class P9 extends ProxyContentProvider {}
    public static final class P10 extends ProxyContentProvider {}
    public static final class P11 extends ProxyContentProvider {}
    public static final class P12 extends ProxyContentProvider {}
    public static final class P13 extends ProxyContentProvider {}
    public static final class P14 extends ProxyContentProvider {}
    public static final class P15 extends ProxyContentProvider {}
    public static final class P16 extends ProxyContentProvider {}
    public static final class P17 extends ProxyContentProvider {}
    public static final class P18 extends ProxyContentProvider {}
    public static final class P19 extends ProxyContentProvider {}
    public static final class P20 extends ProxyContentProvider {}
    public static final class P21 extends ProxyContentProvider {}
    public static final class P22 extends ProxyContentProvider {}
    public static final class P23 extends ProxyContentProvider {}
    public static final class P24 extends ProxyContentProvider {}
    public static final class P25 extends ProxyContentProvider {}
    public static final class P26 extends ProxyContentProvider {}
    public static final class P27 extends ProxyContentProvider {}
    public static final class P28 extends ProxyContentProvider {}
    public static final class P29 extends ProxyContentProvider {}
    public static final class P30 extends ProxyContentProvider {}
    public static final class P31 extends ProxyContentProvider {}
    public static final class P32 extends ProxyContentProvider {}
    public static final class P33 extends ProxyContentProvider {}
    public static final class P34 extends ProxyContentProvider {}
    public static final class P35 extends ProxyContentProvider {}
    public static final class P36 extends ProxyContentProvider {}
    public static final class P37 extends ProxyContentProvider {}
    public static final class P38 extends ProxyContentProvider {}
    public static final class P39 extends ProxyContentProvider {}
    public static final class P40 extends ProxyContentProvider {}
    public static final class P41 extends ProxyContentProvider {}
    public static final class P42 extends ProxyContentProvider {}
    public static final class P43 extends ProxyContentProvider {}
    public static final class P44 extends ProxyContentProvider {}
    public static final class P45 extends ProxyContentProvider {}
    public static final class P46 extends ProxyContentProvider {}
    public static final class P47 extends ProxyContentProvider {}
    public static final class P48 extends ProxyContentProvider {}
    public static final class P49 extends ProxyContentProvider {}
}
