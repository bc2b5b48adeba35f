package com.vallaVik.storage.realm.transaction;

import android.content.Context;

import com.google.gson.Gson;
import com.vallaVik.R;
import com.vallaVik.domain.model.realm.Answer;
import com.vallaVik.domain.model.realm.Category;
import com.vallaVik.domain.model.realm.Metadata;
import com.vallaVik.domain.model.realm.Question;
import com.vallaVik.domain.model.realm.Theme;
import com.vallaVik.storage.gson.JsonDatabase;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills an empty Realm from the raw db JSON resource.
 */
public class InitialDataTransaction implements Realm.Transaction {

    private Context context;

    public InitialDataTransaction(Context context) {
        this.context = context;
    }

    @Override
    public void execute(Realm realm) {
        Gson gson = new Gson();

        // Any failure is only printed and execute returns normally; since nothing is inserted
        // before fillDatabase, a parse failure leaves the Realm empty.
        try {
            // Abro el archivo
            InputStream inputStream = context.getResources().openRawResource(R.raw.db);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

            // Tomo cada uno de los nodos en objetos GSON.
            JsonDatabase jDatabase = gson.fromJson(br, JsonDatabase.class);

            Metadata metadata = new Metadata();
            // Metadata keeps the file's ts as its last update time.
            metadata.setLastTimeUpdate(jDatabase.getTs());

            // Tomo las Colecciones de Categorias, Temas, Preguntas y Respuestas
            HashMap<Integer,Category> categories = new HashMap<>();
            HashMap<Integer,Theme> themes = new HashMap<>();
            HashMap<Integer,Question> questions = new HashMap<>();
            HashMap<Integer,Answer> answers = new HashMap<>();

            // Cargo todas las categorias en cada uno de los temas.
            fillWithCategories(categories, jDatabase);
            // Order matters: themes look up categories by id, so categories must exist first;
            // category theme lists and questions then look up themes.
            fillWithThemes(themes, categories, jDatabase);

            // Cargo a cada una de las categorias con el subconjunto de sus temas.
            fillThemesForEveryCategory(themes, categories, jDatabase);

            fillQuestionAndAnswers(themes, answers, questions, jDatabase);

            fillDatabase(realm, metadata, categories, themes, questions, answers);

            inputStream.close();
            br.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void fillWithCategories(Map<Integer,Category> categories, JsonDatabase jDatabase) {

        for (com.vallaVik.storage.gson.Category jCategory : jDatabase.getCategories()) {

            Category category = new Category();
            category.setId(jCategory.getId());
            category.setName(jCategory.getName());
            category.setQuestionsNumber(jCategory.getQuestionsNumber());
            category.setDuration(jCategory.getDuration());
            category.setAllowedErrors(jCategory.getAllowedErrors());

            // Keyed by id so that themes can resolve their category ids.
            categories.put(category.getId(), category);
        }
    }

    private void fillWithThemes(Map<Integer,Theme> themes,
                                Map<Integer,Category>categories, JsonDatabase jDatabase) {
        // Cargo los temas con las categorias a las que pertenece.
        for (com.vallaVik.storage.gson.Theme jTheme : jDatabase.getThemes()) {
            Theme theme = new Theme();
            theme.setId(jTheme.getId());
            theme.setName(jTheme.getName());

            RealmList<Category> jCategories = new RealmList<>();

            // Cargo en el tema las categorías en las que aparece.
            for (Integer jCategoryId : jTheme.getCategories()) {
                // Every listed category id must be in the map; HashMap.get returns null for an
                // unknown id.
                jCategories.add(categories.get(jCategoryId));
            }

            theme.setCategories(jCategories);
            themes.put(theme.getId(), theme);
        }
    }

    private void fillThemesForEveryCategory(Map<Integer,Theme> themes,
                                            Map<Integer,Category> categories, JsonDatabase jsonDatabase) {
        // Cargo a cada una de las categorías con sus temas correspondientes.
        for (com.vallaVik.storage.gson.Category jsonCategory : jsonDatabase.getCategories()) {
            RealmList<Theme> categoryThemesRef = new RealmList<>();

            // Solo guardo las referencias de cada tema.
            for (Integer themeId : jsonCategory.getThemes()) {
                categoryThemesRef.add(themes.get(themeId));
            }

            // Each JSON category id must already be in the map, or this throws
            // NullPointerException.
            categories.get(jsonCategory.getId()).setThemes(categoryThemesRef);
        }
    }

    private void fillQuestionAndAnswers(Map<Integer,Theme>themes,
                                        Map<Integer,Answer> answers,
                                        Map<Integer,Question> questions,
                                        JsonDatabase jsonDatabase) {

        // Cargo a las preguntas junto con la referencia a su tema y sus respuestas.
        for (com.vallaVik.storage.gson.Question jsonQuestion : jsonDatabase.getQuestions()) {

            Question question = new Question();
            question.setId(jsonQuestion.getId());
            question.setText(jsonQuestion.getText());
            question.setPicturePath(jsonQuestion.getPicture());

            // Guardo la referencia del tema.
            question.setQuestionTheme(themes.get(jsonQuestion.getTheme()));

            // Cargo en una lista todas las respuestas de la pregunta.
            RealmList<Answer> questionAnswers = new RealmList<>();

            //Guardo las respuestas como refs. de la preguntas
            for (com.vallaVik.storage.gson.Answer jsonAnswer : jsonQuestion.getAnswers()) {
                Answer answer = new Answer();

                answer.setId(jsonAnswer.getId());
                answer.setText(jsonAnswer.getText());
                answer.setCorrect(jsonAnswer.getIsCorrect());
                // Each answer points back to its question, and the question lists its answers, so
                // the two reference each other.
                answer.setQuestion(question);

                questionAnswers.add(answer);
                answers.put(answer.getId(), answer);
            }

            question.setAnswers(questionAnswers);
            questions.put(question.getId(), question);
        }
    }

    private void fillDatabase(Realm realm, Metadata metadata, Map<Integer, Category> categories,
                              Map<Integer, Theme> themes, Map<Integer, Question> questions,
                              Map<Integer, Answer> answers) {

        // Categories and themes reference each other, as do questions and answers; all of them are
        // inserted within the one initial transaction.
        realm.insertOrUpdate(metadata);
        realm.insertOrUpdate(categories.values());
        realm.insertOrUpdate(themes.values());
        realm.insertOrUpdate(questions.values());
        realm.insertOrUpdate(answers.values());
    }
}
