/*
 * Declares the contract for fetching charge-session history as LiveData holding a Resource that
 * wraps a list of ChargeSession.
 */
package com.welderia.drivegreen.data.net.api.history;

import android.arch.lifecycle.LiveData;

import com.welderia.drivegreen.data.entity.ChargeSession;
import com.welderia.drivegreen.data.net.Resource;

import java.util.List;

public interface HistoryNetApi {

    LiveData<Resource<List<ChargeSession>>> getChargeSessionHistory(String chargeBoxId, String idTag, String token);
}
