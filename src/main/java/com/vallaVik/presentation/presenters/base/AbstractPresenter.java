package com.vallaVik.presentation.presenters.base;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;

/**
 * Holds the executor and main thread that presenters hand to the interactors they start.
 */
public abstract class AbstractPresenter {

    protected Executor mExecutor;
    protected MainThread mMainThread;

    public AbstractPresenter(Executor executor, MainThread mainThread) {
        mExecutor = executor;
        mMainThread = mainThread;
    }
}
