/*
 * Fetches the event listing through a new interactor on each request and passes the result or the
 * error message to the view. Of the lifecycle calls, only resume does any work; pause, stop and
 * destroy are empty.
 */
package com.vallaVik.presentation.presenters.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.interactors.EventRequestInteractor;
import com.vallaVik.domain.interactors.impl.EventRequestInteractorImpl;
import com.vallaVik.domain.model.view.EventsListingViewModel;
import com.vallaVik.domain.repository.EventRepository;
import com.vallaVik.presentation.presenters.EventHandlerPresenter;
import com.vallaVik.presentation.presenters.base.AbstractPresenter;

/**
 * Requests the event listing at construction and again on resume, so progress shown on resume is
 * cleared by either the result or an error.
 */
public class EventHandlerPresenterImpl extends AbstractPresenter implements EventHandlerPresenter,
        EventRequestInteractor.Callback
{
    private EventHandlerPresenter.View mView;
    private EventRepository eventRepository;

    public EventHandlerPresenterImpl(Executor executor,
                                     MainThread mainThread,
                                     EventHandlerPresenter.View view,
                                     EventRepository eventRepository) {
        super(executor, mainThread);
        mView = view;
        this.eventRepository = eventRepository;
        // This first request runs without showProgress, unlike the request started from resume.
        fetchStatistics();
    }

    @Override
    public void fetchStatistics() {
        // Each call builds and executes its own interactor with this presenter as the callback, so
        // onMessageRetrieved or onError follows.
        new EventRequestInteractorImpl(mExecutor, mMainThread, this, eventRepository).execute();
    }

    @Override
    public void resume() {
        mView.showProgress();
        fetchStatistics();
    }

    @Override
    public void pause() { }

    @Override
    public void stop() { }

    @Override
    public void destroy() { }

    @Override
    public void onError(String message) {
       mView.hideProgress();
        mView.showError(message);
    }

    @Override
    public void onMessageRetrieved(EventsListingViewModel result) {
        // Progress is hidden before the listing is shown, matching the onError path.
        mView.hideProgress();
        mView.displayStatistics(result);
    }
}
