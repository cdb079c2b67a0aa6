package com.prisazo.nalanda.database;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the one helper of the app, so that the database is created once, at the first screen.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final SQLiteOpenHelper databaseHelper;

    private DatabaseManager(SQLiteOpenHelper helper) {
        databaseHelper = helper;
    }

    /**
     * Only the first helper passed is kept, and later calls do nothing. Opening it writable here
     * creates the tables at once.
     */
    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new DatabaseManager(helper);
            instance.databaseHelper.getWritableDatabase();
        }
    }
}
