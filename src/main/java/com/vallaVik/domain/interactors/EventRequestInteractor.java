/*
 * Declares the events-listing interactor; its callback receives only a listing and has no failure
 * method.
 */
package com.vallaVik.domain.interactors;

import com.vallaVik.domain.interactors.base.Interactor;
import com.vallaVik.domain.model.view.EventsListingViewModel;

public interface EventRequestInteractor extends Interactor {
    interface Callback {
        void onMessageRetrieved(EventsListingViewModel eventsListing);


    }
}
