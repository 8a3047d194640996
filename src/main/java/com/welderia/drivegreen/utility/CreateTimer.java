/*
 * Wraps a 30-second CountDownTimer that posts 0 to a LiveData when it runs out, so observers learn
 * the wait ended. Starting again cancels any running timer first, and cancelTimer stops it and
 * clears the reference.
 */
package com.welderia.drivegreen.utility;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.CountDownTimer;

import com.welderia.drivegreen.view.fragment.navigation.home.ViewController;
import com.welderia.drivegreen.view.viewmodel.navigation.home.EcoChargeViewModel;

public class CreateTimer<T extends ViewModel> {

    /**
     * Null whenever no countdown is held; cancelTimer resets it.
     */
    CountDownTimer mTimer = null;

    private final MutableLiveData<Integer> checkTimerFinishedLiveData = new MutableLiveData<>();

    private T mViewModel;

    public CreateTimer(T viewModel) {
        this.mViewModel = viewModel;
    }


    public MutableLiveData<Integer> getCheckTimerFinishedLiveData() {
        return checkTimerFinishedLiveData;
    }

    public void startTimer(final ViewController<? extends ViewModel> viewController) {
        // Cancelling first keeps at most one countdown alive, so only the latest start posts a
        // result.
        cancelTimer();
        mTimer = new CountDownTimer(30 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (mTimer != null) {
                    // postValue hands the 0 to observers on the main thread.
                    checkTimerFinishedLiveData.postValue(0);
                    if (viewController.getViewModel() instanceof EcoChargeViewModel) {
                    }
                }
                if (mTimer != null) {
                    // Clears mTimer after finishing, so a later cancelTimer call does nothing.
                    cancelTimer();
                }
            }
        }.start();
    }

    public void cancelTimer() {

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
