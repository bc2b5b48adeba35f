/*
 * Records one answer event: run passes the stored EventViewModel to the repository's
 * registerAnswer. No callback is held and nothing is posted to the main thread, so neither success
 * nor failure is reported back to the caller.
 */
package com.vallaVik.domain.interactors.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.interactors.base.AbstractInteractor;
import com.vallaVik.domain.repository.EventRepository;
import com.vallaVik.domain.repository.EventViewModel;

/**
 * Registers a single answer event in the repository.
 */
public class EventRegisterQuestionInteractorImpl extends AbstractInteractor {
    private EventRepository eventRepository;
    /**
     * The event to record, fixed at construction; running this instance twice registers the same
     * event twice.
     */
    private EventViewModel eventViewModel;

    public EventRegisterQuestionInteractorImpl(Executor threadExecutor,
                                         MainThread mainThread,
                                         EventRepository eventRepository,
                                         EventViewModel eventViewModel) {
        super(threadExecutor, mainThread);

        this.eventRepository = eventRepository;
        this.eventViewModel = eventViewModel;
    }


    @Override
    public void run() {
        eventRepository.registerAnswer(eventViewModel);
    }

}
