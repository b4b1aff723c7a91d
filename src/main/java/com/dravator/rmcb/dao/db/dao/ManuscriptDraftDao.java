package com.dravator.rmcb.dao.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dravator.rmcb.dao.db.model.ManuscriptDraftEntity;

import java.util.List;

/** The drafts box table. */
@Dao
public interface ManuscriptDraftDao {

    /** Saves a draft (id 0: a new row; else replaces that row) and returns its id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ManuscriptDraftEntity draft);

    /** The drafts saved under userId, newest first. */
    @Query("SELECT * FROM manuscript_draft_table WHERE userId = :userId ORDER BY id DESC")
    LiveData<List<ManuscriptDraftEntity>> getDraftsByUserId(String userId);

    @Query("DELETE FROM manuscript_draft_table WHERE id = :id")
    void delete(long id);
}
