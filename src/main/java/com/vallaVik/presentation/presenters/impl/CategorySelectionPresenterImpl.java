/*
 * Serves the category selection screen with stateless helpers. It turns a driving license name
 * into its list of category info and sends category picks to analytics, keeping no state between
 * calls.
 */
package com.vallaVik.presentation.presenters.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.utils.MultiCategoryInfo;
import com.vallaVik.domain.repository.Analytics;
import com.vallaVik.presentation.presenters.base.AbstractPresenter;

import java.util.List;

public class CategorySelectionPresenterImpl extends AbstractPresenter
{
    private Analytics analytics;

    public CategorySelectionPresenterImpl(Executor executor,
                                          MainThread mainThread,
                                          Analytics analytics) {
        super(executor, mainThread);
        this.analytics = analytics;
    }

    /**
     * Nothing is cached: each call builds a new MultiCategory from the given name, so repeated
     * calls with the same name repeat the work.
     */
    public List<MultiCategoryInfo> getMultiCategoryInfoList(String drivingLicenseName) {
        return new MultiCategory(drivingLicenseName).getMultiCategoryInfoList();
    }

    public void logCategoryPick() {
        analytics.logCategoryPick();
    }


}
