/*
 * Gives the settings screen the image resource for a license type, building a new MultiCategory
 * from the type on each call. It also logs the settings view once at construction. onError and
 * every lifecycle call have empty bodies, so errors reported to this presenter are dropped.
 */
package com.vallaVik.presentation.presenters.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.repository.Analytics;
import com.vallaVik.presentation.presenters.SettingsPresenter;
import com.vallaVik.presentation.presenters.base.AbstractPresenter;

public class SettingsPresenterImpl extends AbstractPresenter implements SettingsPresenter
{
    private Analytics analytics;

    public SettingsPresenterImpl(Executor executor,
                                 MainThread mainThread,
                                 Analytics analytics,
                                 View settingsView) {
        super(executor, mainThread);
        this.analytics = analytics;
        analytics.logSettingsViewed();
    }

   @Override
    public int getImageResourceId(String licenseType) {
        // Nothing is cached, so repeated calls with the same type rebuild the MultiCategory each
        // time.
        return new MultiCategory(licenseType).getImageResourceId();
    }


    @Override
    public void onError(String message) {

    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }
}
