/*
 * Concrete Room database for BoxDatabase, working over the single `rule` table. decoderContext
 * builds its access object once under double-checked locking and then returns that same instance.
 * clearAllTables empties the table in a transaction and then compacts the file. The remaining
 * overrides give Room its open helper, its change tracker, and empty migration and converter
 * settings. The static methods expose the protected callback list and database field to outside
 * code.
 */
package com.tormetia.hidecalculator.core.sc.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BoxOpenCallback;
import unnamed.DecoderContext;
import unnamed.RuleEntityAdapter;
import unnamed.RuleStatement;

public final class BoxDatabase_Impl extends BoxDatabase {

    /**
     * Volatile so that the unlocked check in decoderContext never sees a partly built object.
     */
    public volatile DecoderContext decoderContext;

    // Static accessors to the protected RoomDatabase state.
    public static List getCallbacks(BoxDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOf(BoxDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List listCallbacks(BoxDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List readCallbacks(BoxDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List fetchCallbacks(BoxDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksFor(BoxDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List currentCallbacks(BoxDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(BoxDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List loadCallbacks(BoxDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List obtainCallbacks(BoxDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final DecoderContext decoderContext() {
        // No lock is taken once the field is set. The re-check inside the lock stops two racing
        // first callers from each building one.
        if (this.decoderContext != null)
            return this.decoderContext;

        synchronized (this) {
            if (this.decoderContext == null) {
                DecoderContext dao = new DecoderContext();
                dao.database = this;
                // Only the statement of kind 1 is kept; the other helpers are created and dropped.
                new RuleEntityAdapter(this);
                new RuleStatement(this, 0);
                dao.statement = new RuleStatement(this, 1);
                new RuleStatement(this, 2);
                this.decoderContext = dao;
            }
            return this.decoderContext;
        }
    }

    @Override
    public final void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached, so an exception from the delete rolls it back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `rule`");
            super.setTransactionSuccessful();

        } finally {
            super.endTransaction();
            // This runs after the transaction closes. The full checkpoint moves WAL pages into the
            // main file. VACUUM, which SQLite rejects inside a transaction, is skipped while an
            // outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTables = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0) ;
        // There are no shadow tables or views, so only `rule` is tracked for changes.
        return new InvalidationTracker(this, shadowTables, viewTables, "rule");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // On open, RoomOpenHelper checks these identity and legacy hashes against the ones stored
        // in the file, with BoxOpenCallback as its delegate.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new BoxOpenCallback(this), "17828b0f9f411356b32e6b28866dbc36", "71fe8f8e03647baac0d68e03b97885be");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final List getAutoMigrations(final Map map) {
        Migration[] migrations = new Migration[0];

        return Arrays.asList(migrations);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {

        // DecoderContext is mapped to an empty list, so it needs no type converters from the
        // builder.
        Map map = new HashMap();
        List emptyList = Collections.emptyList();
        map.put(DecoderContext.class, emptyList);
        return map;
    }

}
