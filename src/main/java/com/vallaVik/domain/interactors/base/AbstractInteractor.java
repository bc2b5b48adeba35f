package com.vallaVik.domain.interactors.base;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;

/**
 * Base of every interactor: execute() hands it to the executor, which calls run() off the UI
 * thread, and results go back to the UI through mMainThread.
 */
public abstract class AbstractInteractor implements Interactor {

    protected Executor mThreadExecutor;
    protected MainThread mMainThread;

    public AbstractInteractor(Executor threadExecutor, MainThread mainThread) {
        mThreadExecutor = threadExecutor;
        mMainThread = mainThread;
    }

    /**
     * The interactor's work, called by the executor on a background thread.
     */
    public abstract void run();

    @Override
    public void execute() {
        mThreadExecutor.execute(this);
    }
}
