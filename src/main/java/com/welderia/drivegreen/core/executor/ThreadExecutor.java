package com.welderia.drivegreen.core.executor;

import java.util.concurrent.Executor;

/**
 * Executor implementation can be based on different frameworks or techniques of asynchronous
 * operation handling.
 */
public interface ThreadExecutor extends Executor {
}
