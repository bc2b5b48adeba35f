/*
 * Records quiz outcomes in Realm and counts them back for statistics. A single answer or a driving
 * test is written between an explicit begin and commit. A batch of answers is written inside one
 * executeTransaction call. The four count methods each run one equality query on a boolean field
 * and return the size of the result. Every method opens the default Realm and closes it before
 * returning, so the default configuration must already be set.
 */
package com.vallaVik.storage;

import com.vallaVik.domain.model.realm.DrivingTestEvent;
import com.vallaVik.domain.model.realm.QuestionEvent;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.QuestionEventViewModel;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.domain.repository.EventRepository;
import com.vallaVik.domain.repository.EventViewModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class EventRepositoryImpl implements EventRepository{

    @Override
    public void registerAnswer(EventViewModel event) {
        Realm realm = Realm.getDefaultInstance();
        // The cast requires a QuestionEventViewModel; any other EventViewModel throws
        // ClassCastException here.
        QuestionEventViewModel questionEvent = (QuestionEventViewModel) event;

        realm.beginTransaction();

        // The view model's values are copied into a Realm model object, since only model objects
        // can be inserted.
        QuestionEvent realmQuestionEvent = new QuestionEvent(
                questionEvent.getTheme(), questionEvent.getCategory(), questionEvent.isCorrect(),
                questionEvent.isSkipped(), questionEvent.getDate());

        // insertOrUpdate must run inside the open transaction; the write only becomes visible at
        // commitTransaction below.
        realm.insertOrUpdate(realmQuestionEvent);

        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void registerMultipleAnswer(final Map<QuestionViewModel, List<Boolean>> questionResults) {
        Realm realm = Realm.getDefaultInstance();

        // executeTransaction commits when execute returns and cancels if it throws, so one bad
        // entry leaves none of the batch stored.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Each value list holds the correct flag at index 0 and the answered flag at index
                // 1, so it needs at least two entries; an unanswered question is stored as skipped.
                for (QuestionViewModel question : questionResults.keySet()) {

                    List<Boolean> questionResult = questionResults.get(question);

                    // The category comes from MultiCategory.getCategoryName() rather than from the
                    // question, and the date is the current time as Date.toString(). For example,
                    // a result of [true, true] stores a correct, not skipped event.
                    QuestionEventViewModel questionEvent = new QuestionEventViewModel(question.getQuestionTheme(),
                            MultiCategory.getCategoryName(), questionResult.get(0), !questionResult.get(1), new Date().toString());

                    QuestionEvent realmQuestionEvent = new QuestionEvent(
                            questionEvent.getTheme(), questionEvent.getCategory(), questionEvent.isCorrect(),
                            questionEvent.isSkipped(), questionEvent.getDate());

                    realm.insertOrUpdate(realmQuestionEvent);
                }
            }
        });

        // This close runs only after executeTransaction has returned, so the batch is already
        // committed.
        realm.close();
    }

    @Override
    public void registerDrivingTest(EventViewModel event) {
            Realm realm = Realm.getDefaultInstance();

            realm.beginTransaction();

            // The event's correct flag is stored as approved, the field the two test counts below
            // filter on.
            DrivingTestEvent realmDrivingEvent = new DrivingTestEvent(
                    event.getCategory(), event.isCorrect(), event.getDate());

            realm.insertOrUpdate(realmDrivingEvent);

            realm.commitTransaction();
            realm.close();
    }

    @Override
    public int listCorrectAnswersNumber() {
        int correctAnswers = 0;

        Realm realm = Realm.getDefaultInstance();

        // "isCorrect" is the field name created in Migration; a different name here would not
        // match the stored field.
        RealmResults<QuestionEvent> realmEvents = realm.where(QuestionEvent.class).
                equalTo("isCorrect",true).findAll();

        correctAnswers = realmEvents.size();

        realm.close();

        return correctAnswers;
    }

    @Override
    public int listWrongAnswersNumber() {
        int wrongAnswers = 0;

        Realm realm = Realm.getDefaultInstance();

        // Skipped answers that were stored with a false correct flag are counted here as wrong.
        RealmResults<QuestionEvent> realmEvents = realm.where(QuestionEvent.class).
                equalTo("isCorrect",false).findAll();

        wrongAnswers = realmEvents.size();

        realm.close();

        return wrongAnswers;
    }

    @Override
    public int listApprovedTestsNumber() {

        int approvedTests = 0;

        Realm realm = Realm.getDefaultInstance();

        // Counts driving tests whose approved flag, taken from isCorrect when registered, is true.
        RealmResults<DrivingTestEvent> realmEvents = realm.where(DrivingTestEvent.class).
                equalTo("approved",true).findAll();

        approvedTests = realmEvents.size();

        realm.close();

        return approvedTests;
    }

    @Override
    public int listNotApprovedTestsNumber() {
        int notApprovedTests = 0;

        Realm realm = Realm.getDefaultInstance();

        RealmResults<DrivingTestEvent> realmEvents = realm.where(DrivingTestEvent.class).
                equalTo("approved",false).findAll();

        notApprovedTests = realmEvents.size();

        realm.close();

        return notApprovedTests;
    }
}
