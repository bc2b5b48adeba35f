/*
 * Loads statistics on request and hands them to its View as an EventsListingViewModel for display.
 */
package com.vallaVik.presentation.presenters;

import com.vallaVik.domain.model.view.EventsListingViewModel;
import com.vallaVik.presentation.presenters.base.BasePresenter;
import com.vallaVik.presentation.ui.BaseView;

public interface EventHandlerPresenter extends BasePresenter {

    void fetchStatistics();

    interface View extends BaseView {
        void displayStatistics(EventsListingViewModel states);
    }
}
