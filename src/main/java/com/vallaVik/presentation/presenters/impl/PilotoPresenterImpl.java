/*
 * Keeps an Analytics instance and forwards the chosen category name to it. It implements no
 * presenter interface and holds no other state.
 */
package com.vallaVik.presentation.presenters.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.repository.Analytics;
import com.vallaVik.presentation.presenters.base.AbstractPresenter;

public class PilotoPresenterImpl extends AbstractPresenter
{
    Analytics analytics;

    public PilotoPresenterImpl(Executor executor,
                               MainThread mainThread,
                               Analytics analytics) {
        super(executor, mainThread);
        this.analytics = analytics;
    }

    public void logChoosedCategory(String category) {
        analytics.logChoosedCategory(category);
    }

}
