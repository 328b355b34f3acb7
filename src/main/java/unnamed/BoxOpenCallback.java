/*
 * Supplies Room's open helper with the schema steps for BoxDatabase_Impl. A fresh database gets
 * the rule table and Room's master table, and a destructive migration drops the rule table. On
 * open, the live database is handed to the implementation. After its own work, each lifecycle step
 * notifies the database's registered callbacks, if there are any.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.tormetia.hidecalculator.core.sc.db.BoxDatabase_Impl;

import java.util.List;

/** Creates, drops and opens BoxDatabase's schema (version 1: the rule table). */
public final class BoxOpenCallback extends RoomOpenHelper.Delegate {
    private final BoxDatabase_Impl database;

    public BoxOpenCallback(BoxDatabase_Impl database) {
        // The 1 passed up is the schema version that the open helper compares with the version
        // stored in the database file.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The composite primary key allows at most one row for each pair of package name and user
        // id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rule` (`packageName` TEXT NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `userId`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery("17828b0f9f411356b32e6b28866dbc36"));
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `rule`");
        List<? extends RoomDatabase.Callback> callbacks = BoxDatabase_Impl.getCallbacks(database);
        // Callbacks hear of the destructive migration only after the table is gone; a null
        // callback list skips them.
        if (callbacks != null) for (RoomDatabase.Callback callback : callbacks) callback.onDestructiveMigration(db);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = BoxDatabase_Impl.getCallbacks(database);
        if (callbacks != null) for (RoomDatabase.Callback callback : callbacks) callback.onCreate(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The invalidation tracker stays unstarted: nothing observes the rule table.
        BoxDatabase_Impl.setDatabase(database, db);
        List<? extends RoomDatabase.Callback> callbacks = BoxDatabase_Impl.getCallbacks(database);
        if (callbacks != null) for (RoomDatabase.Callback callback : callbacks) callback.onOpen(db);
    }
}
