package com.vallaVik.domain.executor;

/**
 * This thread is used to move operations from a background thread to the main/UI thread. This is useful
 * for example when an interactor operation has finished (Using the repository pattern) and we want to
 * notify the UI (on the UI thread of course).
 */
public interface MainThread {
    /**
     * Make runnable operation run in the main thread.
     *
     * @param runnable The runnable to run.
     */
    void post(final Runnable runnable);
}
