package com.vallaVik.domain.interactors.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.interactors.InitDatabaseInteractor;
import com.vallaVik.domain.interactors.base.AbstractInteractor;
import com.vallaVik.presentation.ui.activities.LaunchActivity;
import com.vallaVik.storage.realm.RealmDatabase;

import io.realm.Realm;

import java.lang.ref.WeakReference;

/**
 * Initializes the Realm database and notifies the callback when done.
 */
public class InitDatabaseInteractorImpl extends AbstractInteractor implements InitDatabaseInteractor {

    /**
     * The weak reference keeps this interactor from holding the activity alive once it is gone.
     */
    private WeakReference<LaunchActivity> launchActivity;
    private Callback callback;

    public InitDatabaseInteractorImpl(Executor threadExecutor,
                                      MainThread mainThread,
                                      LaunchActivity launchActivity,
                                      Callback callback) {
        super(threadExecutor, mainThread);

        this.launchActivity = new WeakReference<>(launchActivity);
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only init the database and notify the callback while the activity is still alive.
        // The activity is weakly referenced.
        if (launchActivity.get() != null){
            initDatabase();
            // The callback is invoked directly on the thread that runs this interactor, not posted
            // through mMainThread.
            callback.didInitDatabase();
        }

    }

    public void initDatabase(){
        new RealmDatabase(launchActivity.get(), 1);
        // Obtain the default instance once and close it right away
        Realm.getDefaultInstance().close();
    }
}
