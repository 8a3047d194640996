/*
 * Measures elapsed wall-clock time and reports it to a listener through messages posted to a
 * Handler. The Handler is built at field initialisation and bound to the constructing thread's
 * Looper, so callbacks run on that thread. start and stop record timestamps and post messages.
 * handleMessage delivers onStart, re-posts a one-second update tick that reports elapsed
 * milliseconds, and on stop delivers onStop and cancels pending ticks.
 */
package com.welderia.drivegreen.utility;

import android.os.Handler;
import android.os.Message;

public class StopWatch implements Handler.Callback{

  private static final int MSG_STOP_WATCH_START = 1001;
  private static final int MSG_STOP_WATCH_UPDATE = 1002;
  private static final int MSG_STOP_WATCH_STOP = 1003;

  private static final long STOP_WATCH_UPDATE_DELAY = 1000;

  private long mStartTime = 0;
  private long mStopTime = 0;
  private boolean mIsRunning = false;

  private StopWatchListener mStopWatchListener;
  private Handler mHandler = new Handler(this);


  public void setStopWatchListener(StopWatchListener stopWatchListener) {
    mStopWatchListener = stopWatchListener;
  }

  public void start() {
    mStartTime = System.currentTimeMillis();
    mIsRunning = true;
    mHandler.sendEmptyMessage(MSG_STOP_WATCH_START);
    // Only the first tick is scheduled here. Each later tick is re-posted by handleMessage itself.
    mHandler.sendEmptyMessageDelayed(MSG_STOP_WATCH_UPDATE, STOP_WATCH_UPDATE_DELAY);
  }

  public void stop() {
    mStopTime = System.currentTimeMillis();
    mIsRunning = false;
    mHandler.sendEmptyMessage(MSG_STOP_WATCH_STOP);
  }

  @Override
  public boolean handleMessage(Message msg) {
    // With no listener, every message is dropped and the update tick is not re-posted. The ticking
    // chain then ends, and setting a listener later does not restart it until start is called
    // again.
    if (mStopWatchListener == null) {
      return false;
    }

    switch (msg.what){

      case MSG_STOP_WATCH_START:
        mStopWatchListener.onStart(mStartTime);
        break;

      case MSG_STOP_WATCH_UPDATE:
        mStopWatchListener.onUpdate(getElapsedTime());
        mHandler.sendEmptyMessageDelayed(MSG_STOP_WATCH_UPDATE, STOP_WATCH_UPDATE_DELAY);
        break;

      case MSG_STOP_WATCH_STOP:
        mStopWatchListener.onStop(mStopTime);
        // Removing queued ticks ends the once-a-second chain, so onUpdate stops after onStop.
        mHandler.removeMessages(MSG_STOP_WATCH_UPDATE);
        break;

      default:
        return false;
    }

    return true;
  }

  /**
   * While running, the result is measured against the current clock; after stop it is frozen.
   * Example: started at 10,000 ms and stopped at 25,500 ms gives 15,500.
   */
  private long getElapsedTime() {
    long time;
    if (mIsRunning) {
      time = System.currentTimeMillis() - mStartTime;
    } else {
      time = mStopTime - mStartTime;
    }
    return time;
  }

  public interface StopWatchListener {
    void onStart(long startTime);
    void onStop(long stopTime);
    void onUpdate(long time);
  }
}
