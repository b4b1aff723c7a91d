/*
 * Declares the Room database with its one drafts entity, and hands out a single instance built
 * lazily on first request.
 */
package com.dravator.rmcb.dao.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dravator.rmcb.dao.db.dao.ManuscriptDraftDao;
import com.dravator.rmcb.dao.db.model.ManuscriptDraftEntity;

/** The work module's local database (the drafts box); one instance per process. */
@Database(entities = {ManuscriptDraftEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile makes a fully built instance visible to other threads that pass the unlocked check.
    private static volatile AppDatabase instance;

    public abstract ManuscriptDraftDao manuscriptDraftDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // The second check inside the lock stops two racing callers from both building a
                // database.
                if (instance == null) {
                    // Built on the application context, so no activity or screen context is kept.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "rmcb.db").build();
                }
            }
        }
        return instance;
    }
}
