/*
 * Hands each interactor to a fixed pool of background threads, shared app-wide through the lazily
 * created instance that getInstance returns. execute returns at once, and the interactor's run()
 * happens later on a pool thread.
 */
package com.vallaVik.domain.executor.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.interactors.base.AbstractInteractor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each interactor's run() on one of a small pool of background threads.
 */
public class ThreadExecutor implements Executor {

    /**
     * At most three interactors run at the same time; further ones wait in the pool's queue.
     */
    private static final int POOL_SIZE = 3;

    private static ThreadExecutor sThreadExecutor;

    private ExecutorService mThreadPool;

    private ThreadExecutor() {
        mThreadPool = Executors.newFixedThreadPool(POOL_SIZE);
    }

    @Override
    public void execute(final AbstractInteractor interactor) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                interactor.run();
            }
        });
    }

    public static synchronized Executor getInstance() {
        if (sThreadExecutor == null) {
            sThreadExecutor = new ThreadExecutor();
        }
        return sThreadExecutor;
    }
}
