/*
 * Room access to the chargesession table through ChargeSessionLocalAPI: saving replaces the whole
 * table, and reading returns LiveData that follows it.
 */
package com.welderia.drivegreen.data.local.charge_session;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.welderia.drivegreen.data.entity.ChargeSession;

import java.util.List;

@Dao
public abstract class ChargeSessionDao implements ChargeSessionLocalAPI {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertAllChargeSessions(List<ChargeSession> chargeSessions);

    @Override
    public void addAllChargeSessions(List<ChargeSession> chargeSessions) {
        addAllChargeSessionsTransaction(chargeSessions);
    }

    /**
     * The delete and insert run as one transaction, so readers see either the old set or the new
     * one and never an empty table in between; a failed insert rolls back the delete.
     */
    @Transaction
    void addAllChargeSessionsTransaction(List<ChargeSession> chargeSessions) {
        deleteAllChargeSessions();
        insertAllChargeSessions(chargeSessions);
    }

    @Query("SELECT * FROM chargesession")
    abstract LiveData<List<ChargeSession>> getChargeSessions();

    @Override
    public LiveData<List<ChargeSession>> getAllChargeSessions() {
        return getChargeSessions();
    }

    @Query("DELETE FROM chargesession")
    abstract void deleteAllChargeSessions();

    /**
     * Runs the same statement as deleteAllChargeSessions, but is public and returns how many rows
     * were removed.
     */
    @Query("DELETE FROM chargesession")
    public abstract int deleteAll();
}
