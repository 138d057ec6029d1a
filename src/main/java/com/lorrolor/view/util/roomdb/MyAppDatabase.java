package com.lorrolor.view.util.roomdb;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

/**
 * The offline store ("offlinedata") of footprints waiting to be sent.
 */
@Database(entities = {ActivityRoom.class}, version = 1, exportSchema = false)
public abstract class MyAppDatabase extends RoomDatabase {

    public abstract MyDao myDao();
}
