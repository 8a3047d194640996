package com.welderia.drivegreen.core.executor;

import android.annotation.SuppressLint;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.DefaultTaskExecutor;
import android.support.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the jobs on one background thread, in the order given: the repositories queue a delete
 * before the inserts that rebuild a table, and read the table back through Room's LiveData right
 * after. Room's LiveData queries therefore run on this thread too, after the writes queued before
 * them. Jobs wait in an unbounded queue; the idle thread ends after KEEP_ALIVE_SECONDS.
 */
public class JobExecutor implements ThreadExecutor {
    private static final int POOL_SIZE = 1;
    private static final int KEEP_ALIVE_SECONDS = 10;
    private static final AtomicInteger sThreadCount = new AtomicInteger();

    private final ThreadPoolExecutor mThreadPoolExecutor;

    // RestrictedApi is suppressed because ArchTaskExecutor is internal to the architecture library.
    @SuppressLint("RestrictedApi")
    public JobExecutor() {
        mThreadPoolExecutor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                runnable -> new Thread(runnable, "job_executor_" + sThreadCount.incrementAndGet()));
        mThreadPoolExecutor.allowCoreThreadTimeOut(true);
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                execute(runnable);
            }
        });
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }
}
