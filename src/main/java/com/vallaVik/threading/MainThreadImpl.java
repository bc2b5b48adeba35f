package com.vallaVik.threading;

import android.os.Handler;
import android.os.Looper;

import com.vallaVik.domain.executor.MainThread;

/**
 * Posts runnables to the main looper, so interactor results reach the UI on its own thread.
 */
public class MainThreadImpl implements MainThread {

    private static MainThread sMainThread;

    private Handler mHandler;

    private MainThreadImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public static synchronized MainThread getInstance() {
        if (sMainThread == null) {
            sMainThread = new MainThreadImpl();
        }
        return sMainThread;
    }
}
