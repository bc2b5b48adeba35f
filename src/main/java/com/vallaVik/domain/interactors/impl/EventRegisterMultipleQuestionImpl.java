/*
 * Saves a batch of answer results when run by handing a map from questions to lists of Boolean
 * results to the event repository in a single registerMultipleAnswer call. It holds no callback
 * and posts nothing to the main thread, so the caller receives no completion or failure notice.
 */
package com.vallaVik.domain.interactors.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.interactors.base.AbstractInteractor;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.domain.repository.EventRepository;

import java.util.List;
import java.util.Map;

public class EventRegisterMultipleQuestionImpl extends AbstractInteractor {
    private EventRepository eventRepository;
    /**
     * Stored as received in the constructor and passed on unchanged; each run registers this same
     * map again.
     */
    private Map<QuestionViewModel, List<Boolean>> questionResults;

    public EventRegisterMultipleQuestionImpl(Executor threadExecutor,
                                             MainThread mainThread,
                                             EventRepository eventRepository,
                                             Map<QuestionViewModel, List<Boolean>> questionResults) {
        super(threadExecutor, mainThread);

        this.eventRepository = eventRepository;
        this.questionResults = questionResults;
    }


    @Override
    public void run() {
        eventRepository.registerMultipleAnswer(questionResults);
    }

}
