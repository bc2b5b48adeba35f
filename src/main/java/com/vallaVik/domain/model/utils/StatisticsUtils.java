/*
 * Records practice and test outcomes as events. Each event goes through an interactor that is
 * built with the shared thread executor, the main thread and a new EventRepositoryImpl, then
 * executed. Every event is stamped with the current Date as text and tagged with the category name
 * last stored by MultiCategory's name constructor, which is null if none has run. calcPercentage
 * turns counts into whole percentages.
 */
package com.vallaVik.domain.model.utils;

import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.domain.interactors.impl.EventRegisterMultipleQuestionImpl;
import com.vallaVik.domain.interactors.impl.EventRegisterQuestionInteractorImpl;
import com.vallaVik.domain.interactors.impl.EventRegisterTestInteractorImpl;
import com.vallaVik.domain.model.view.DrivingTestEventViewModel;
import com.vallaVik.domain.model.view.QuestionEventViewModel;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.storage.EventRepositoryImpl;
import com.vallaVik.threading.MainThreadImpl;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class StatisticsUtils {

    public static void storeAnswersStatistics(QuestionViewModel questionViewModel, boolean isCorrect, boolean skipAnswer) {
        String date = new Date().toString();
        new EventRegisterQuestionInteractorImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                new EventRepositoryImpl(),
                new QuestionEventViewModel(questionViewModel.getQuestionTheme(), MultiCategory.getCategoryName(), isCorrect, skipAnswer, date)
        ).execute();
    }

    public static void storeTestStatistics(boolean isCorrect, Map<QuestionViewModel, List<Boolean>> questionResults) {
        String date = new Date().toString();
        new EventRegisterTestInteractorImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                new EventRepositoryImpl(),
                new DrivingTestEventViewModel(MultiCategory.getCategoryName(), date, isCorrect)
        ).execute();

        // After the single pass or fail test event, the per-question answer lists in the map are
        // handed to a separate interactor.
        storeMultipleAnswersStatistics(questionResults);
    }

    private static void storeMultipleAnswersStatistics(Map<QuestionViewModel, List<Boolean>> questionResults) {

        new EventRegisterMultipleQuestionImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                new EventRepositoryImpl(),
                questionResults
        ).execute();
    }

    public static int calcPercentage(int part, int total) {
        // A zero part or a zero total returns 0 before any division.
        if (part == 0) return 0;
        if (total == 0) return 0;

        float result = (float) part / total;
        // Rounds to the nearest whole percent: 7 of 9 gives 0.777…, then 77.78, then 78.
        return Math.round(result * 100);
    }
}
