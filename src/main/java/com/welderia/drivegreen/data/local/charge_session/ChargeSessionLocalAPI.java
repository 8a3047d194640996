/*
 * Storage contract for charge sessions: replace the stored list, observe it as LiveData, and
 * delete all rows, returning how many were removed.
 */
package com.welderia.drivegreen.data.local.charge_session;

import android.arch.lifecycle.LiveData;

import com.welderia.drivegreen.data.entity.ChargeSession;

import java.util.List;

public interface ChargeSessionLocalAPI {
    void addAllChargeSessions(List<ChargeSession> chargeSessions);

    LiveData<List<ChargeSession>> getAllChargeSessions();

    int deleteAll();
}
