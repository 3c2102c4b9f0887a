/*
 * Room database holding the single User table. getInstance builds it on first use under
 * double-checked locking and returns that same object after that.
 */
package com.prironex.android.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prironex.android.dao.UserDao;
import com.prironex.android.entity.User;

/**
 * The app's local database. One instance per process; callers also query it on the main thread.
 */
@Database(entities = {User.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    // Marked volatile so a thread that skips the lock still sees a fully built instance.
    private static volatile AppDataBase instance;

    public abstract UserDao getUserDao();

    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    // Uses the application context so the instance does not keep an activity
                    // alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "app_database")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
