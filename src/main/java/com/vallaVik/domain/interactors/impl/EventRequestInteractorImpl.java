/*
 * Gathers answer and test statistics when run: four separate repository queries return counts of
 * correct answers, wrong answers, approved tests and not-approved tests. These are packed into one
 * EventsListingViewModel and posted to the callback. There is no failure path, since the callback
 * interface offers only a success method.
 */
package com.vallaVik.domain.interactors.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.interactors.EventRequestInteractor;
import com.vallaVik.domain.interactors.base.AbstractInteractor;
import com.vallaVik.domain.model.view.EventsListingViewModel;
import com.vallaVik.domain.repository.EventRepository;

/**
 * Collects the answer and test counts from the repository and posts them to the callback.
 */
public class EventRequestInteractorImpl extends AbstractInteractor implements EventRequestInteractor {

    private Callback callback;
    private EventRepository eventRepository;

    public EventRequestInteractorImpl(Executor threadExecutor,
                                      MainThread mainThread,
                                      Callback callback,
                                      EventRepository eventRepository) {
        super(threadExecutor, mainThread);

        this.callback = callback;
        this.eventRepository = eventRepository;
    }


    @Override
    public void run() {
        // The four counts come from four independent calls made one after another.
        int correctAnswers = eventRepository.listCorrectAnswersNumber();
        int wrongAnswers = eventRepository.listWrongAnswersNumber();
        int approvedTests = eventRepository.listApprovedTestsNumber();
        int notApprovedTests = eventRepository.listNotApprovedTestsNumber();

        // Counts are passed in the order correct, wrong, approved, not approved.
        final EventsListingViewModel eventsListing = new EventsListingViewModel(correctAnswers, wrongAnswers, approvedTests, notApprovedTests);

        postEventsListing(eventsListing);
    }

    /**
     * The listing is delivered to the callback on the main thread.
     */
    private void postEventsListing(final EventsListingViewModel eventsListing){
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessageRetrieved(eventsListing);
            }
        });
    }
}
