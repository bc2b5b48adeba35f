package com.vallaVik.domain.executor;

import com.vallaVik.domain.interactors.base.AbstractInteractor;

/**
 * This executor should be used from the presentation layer. It should be used to execute interactors
 * from the presentation layer on a separate thread.
 */
public interface Executor {
    /**
     * This method should call the interactor's run method and thus start the interactor. This should be called
     * on a background thread as interactors might do lengthy operations.
     *
     * @param interactor The interactor to run.
     */
    void execute(final AbstractInteractor interactor);
}
