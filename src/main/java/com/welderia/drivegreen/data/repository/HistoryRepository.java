/*
 * Serves charge session history by starting a network fetch and at once returning the sessions
 * held by ChargeSessionLocalAPI as LiveData. The fetch is watched until it leaves the loading
 * state. Its outcome is posted to the caller's LiveData as a status code, and fetched sessions are
 * then saved locally on the ThreadExecutor, which also runs the bulk delete.
 */
package com.welderia.drivegreen.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.ChargeSession;
import com.welderia.drivegreen.data.local.charge_session.ChargeSessionLocalAPI;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.history.HistoryNetApi;
import com.welderia.drivegreen.data.net.model.response.history.status.ChargeSessionHistoryStatus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HistoryRepository implements HistoryDataSource {
    private static final int TOKEN_CHECK_TRY_COUNT = 5;
    private final HistoryNetApi mHistoryNetApi;
    private final ChargeSessionLocalAPI mHistoryLocalApi;
    private final ThreadExecutor mThreadExecutor;

    LiveData<AwsTokens> newTokenLiveData;

    @Inject
    HistoryRepository(HistoryNetApi historyNetApi, ChargeSessionLocalAPI historyLocalApi, ThreadExecutor threadExecutor) {
        mHistoryNetApi = historyNetApi;
        mHistoryLocalApi = historyLocalApi;
        mThreadExecutor = threadExecutor;
    }

    @Override
    public LiveData<List<ChargeSession>> getChargeSessionHistory(MutableLiveData<Resource<ChargeSessionHistoryStatus>> histories, String status, String accessToken, String cpId) {
        // network check
        getChargeSessionHistoryFromNetwork(histories, status, accessToken, cpId);
        // return the locally stored sessions

        return mHistoryLocalApi.getAllChargeSessions();
    }

    @Override
    public void deleteAllRecords() {
        // Queued on the executor, so the call returns before the rows are deleted.
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mHistoryLocalApi.deleteAll();
            }
        });
    }

    private void getChargeSessionHistoryFromNetwork(MutableLiveData<Resource<ChargeSessionHistoryStatus>> histories, String status, String accessToken, String cpId) {
        final LiveData<Resource<List<ChargeSession>>> sessionsFromNetwork = mHistoryNetApi.getChargeSessionHistory(status, accessToken, cpId);

        // observeForever needs no lifecycle owner, so the observer stays attached until the
        // removeObserver call below runs.
        sessionsFromNetwork.observeForever(new Observer<Resource<List<ChargeSession>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<ChargeSession>> listResource) {
                if (listResource != null) {
                    // Loading updates are skipped and leave the observer attached; the first other
                    // status detaches it, so later emissions go unhandled.
                    if ("loading".equals(listResource.getStatus()))
                        return;
                    sessionsFromNetwork.removeObserver(this);
                    // A success with null data, or any other status string, ends the observation
                    // without posting anything to histories.
                    if ("success".equals(listResource.getStatus()) && listResource.getData() != null) {

                        // Success is posted before the local insert is queued, so callers may see
                        // "200" before the sessions are stored.
                        histories.postValue(Resource.success(new ChargeSessionHistoryStatus("200")));
                        mThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                mHistoryLocalApi.addAllChargeSessions(listResource.getData());
                            }
                        });
                    } else if ("error".equals(listResource.getStatus())) {
                        // Errors are also wrapped in Resource.success; only the "401" status code
                        // tells them apart from a success.
                        histories.postValue(Resource.success(new ChargeSessionHistoryStatus("401")));
                    }

                }
            }
        });
    }
}
