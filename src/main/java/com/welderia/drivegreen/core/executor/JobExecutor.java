package com.welderia.drivegreen.core.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each job on a small pool of background threads. Jobs beyond the pool size wait in an
 * unbounded queue; idle threads end after KEEP_ALIVE_SECONDS.
 */
public class JobExecutor implements ThreadExecutor {
    private static final int POOL_SIZE = 3;
    private static final int KEEP_ALIVE_SECONDS = 10;
    private static final AtomicInteger sThreadCount = new AtomicInteger();

    private final ThreadPoolExecutor mThreadPoolExecutor;

    public JobExecutor() {
        mThreadPoolExecutor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                runnable -> new Thread(runnable, "job_executor_" + sThreadCount.incrementAndGet()));
        mThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }
}
