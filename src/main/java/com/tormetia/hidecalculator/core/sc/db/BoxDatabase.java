/*
 * Room database with one entity at schema version 1. decoderContext returns its access object, and
 * a static instance field and a static holder sit beside it.
 */
package com.tormetia.hidecalculator.core.sc.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.BoxDatabaseHolder;
import unnamed.DecoderContext;
import unnamed.RuleEntry;

@Database(entities = {RuleEntry.class}, version = 1)
public abstract class BoxDatabase extends RoomDatabase {

    public static BoxDatabase instance;

    public abstract DecoderContext decoderContext();

    public static final BoxDatabaseHolder holder = new BoxDatabaseHolder();

}
