/*
 * Sends the home screen's clicks to the Navigator by target class and routes error messages to the
 * same Navigator for display. Analytics is used only in the constructor, to log the home view, and
 * is not kept.
 */
package com.vallaVik.presentation.presenters.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.repository.Analytics;
import com.vallaVik.presentation.presenters.HomePresenter;
import com.vallaVik.presentation.presenters.base.AbstractPresenter;

public class HomePresenterImpl extends AbstractPresenter implements HomePresenter
{
    private Navigator navigator;

    public HomePresenterImpl(Executor executor,
                             MainThread mainThread,
                             Navigator navigator,
                            Analytics analytics) {
        super(executor, mainThread);
        this.navigator = navigator;
        analytics.logHomeViewed();
    }

    @Override
    public void click(Class clazz) {
        // The class is passed through unchanged, and the presenter checks nothing about it.
        navigator.navigate(clazz);
    }

    @Override
    public void resume() { }

    @Override
    public void pause() { }

    @Override
    public void stop() { }

    @Override
    public void destroy() { }

    @Override
    public void onError(String message) {
        navigator.displayError(message);
    }

}
