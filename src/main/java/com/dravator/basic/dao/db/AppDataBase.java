package com.dravator.basic.dao.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dravator.basic.dao.db.entities.ServiceData;

import vi.ServiceDao;

/**
 * The news client's local database (the user's services); one instance per process. The first
 * page reads it on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {ServiceData.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    private static volatile AppDataBase instance;

    public abstract ServiceDao serviceDao();

    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "news.db")
                            .allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }
}
