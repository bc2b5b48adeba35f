/*
 * Picks quiz questions from Realm, limited to the themes of the categories a MultiCategory
 * selects. getRandomQuestion takes one theme at an index supplied by the MultiCategory, then a
 * random question within it. getNQuestions pools the questions of all those themes and draws
 * distinct random positions from the pool. Both wrap the chosen Realm objects in view models
 * before closing the Realm.
 */
package com.vallaVik.storage;

import com.vallaVik.domain.model.realm.Category;
import com.vallaVik.domain.model.realm.Question;
import com.vallaVik.domain.model.realm.Theme;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.domain.repository.QuestionsRepository;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class QuestionsRepositoryImpl implements QuestionsRepository{

    @Override
    public QuestionViewModel getRandomQuestion(MultiCategory category) {
        Random random = new Random();

        Realm realm = Realm.getDefaultInstance();

        RealmResults<Category> categories = category.getCategoryQuery(realm).findAll();

        RealmList<Theme> themesList = category.getThemesList(categories);

        // The index must lie within themesList, or the get below throws.
        int selectedThemeId = category.getRandomThemeIndex();


        RealmResults<Question> questions = realm.where(Question.class).
                equalTo("questionTheme.id", themesList.get(selectedThemeId).getId()).findAll();

        // nextInt throws IllegalArgumentException if the chosen theme has no questions.
        int selectedQuestion = random.nextInt(questions.size());

        QuestionViewModel viewQuestion = new QuestionViewModel(questions.get(selectedQuestion));

        realm.close();

        return viewQuestion;
    }

    @Override
    public List<QuestionViewModel> getNQuestions(MultiCategory category, int questionNumber) {
        Random random = new Random();

        int selectedQuestion = 0;

        Realm realm = Realm.getDefaultInstance();

        RealmResults<Category> categories = category.getCategoryQuery(realm).findAll();

        RealmList<Theme> themesList = category.getThemesList(categories);

        // The theme ids are gathered into an array so that one in() query matches questions of any
        // of these themes.
        Integer[] ids = new Integer[themesList.size()];

        for(int i =0; i < themesList.size(); i++) {
            ids[i] = themesList.get(i).getId();
        }

        RealmResults<Question> questions = realm.where(Question.class).
                in("questionTheme.id", ids).findAll();

        int questionsNumber = questions.size();

        // Sub list de numeros aleatorios.
        Map<Integer,Integer> numbers = new HashMap<>();

        // Draws distinct indices until questionNumber are found, e.g. 30 from a pool of 40; a
        // smaller pool gives all of its questions.
        while (selectedQuestion < Math.min(questionNumber, questionsNumber)) {
            // With 40 questions, each draw is a position from 0 to 39.
            int nextRandom = random.nextInt(questionsNumber);

            if (!numbers.containsKey(nextRandom)) {
                // The map serves as a set of drawn positions, so a repeated draw is discarded and
                // drawn again.
                numbers.put(nextRandom, nextRandom);

                selectedQuestion++;
            }
        }

        List<QuestionViewModel> viewsQuestion = new LinkedList<>();

        // The list follows the HashMap's key order, not the order in which positions were drawn.
        for (Integer selectedNumber : numbers.keySet()) {
            viewsQuestion.add(new QuestionViewModel(questions.get(selectedNumber)));
        }

        realm.close();

        return viewsQuestion;
    }
}
