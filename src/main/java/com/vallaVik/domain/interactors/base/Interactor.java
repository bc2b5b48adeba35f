package com.vallaVik.domain.interactors.base;

/**
 * This is the main interactor interface. All operations defined in the interactors package extend this interface.
 * <p/>
 * Interactors can be executed and this is generally done by an {@link com.vallaVik.domain.executor.Executor} implementation.
 * Because a lot of interactors present in the app interact with a repository which should be only accessed
 * on a background thread, all the interactors should be executed on a background (non UI) thread. This behavior
 * is guaranteed by the {@link com.vallaVik.domain.executor.Executor} when used from the presentation layer.
 */
public interface Interactor {

    /**
     * Starts the interactor. The impl classes put their work in run(), and most hand their results
     * to MainThread.
     */
    void execute();
}
