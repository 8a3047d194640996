/*
 * Fetches one charger's charge-session history between a start and end date and wipes stored
 * history. The caller passes a MutableLiveData for the request's status, while the sessions arrive
 * as a separate LiveData list.
 */
package com.welderia.drivegreen.data;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.welderia.drivegreen.data.entity.ChargeSession;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.history.status.ChargeSessionHistoryStatus;

import java.util.List;

public interface HistoryDataSource {
    LiveData<List<ChargeSession>> getChargeSessionHistory(MutableLiveData<Resource<ChargeSessionHistoryStatus>> resourceLiveData, String serviceId, String startDate, String endDate);
    void deleteAllRecords();
}
