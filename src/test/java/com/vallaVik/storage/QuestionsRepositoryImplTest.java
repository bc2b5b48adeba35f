/*
 * Checks that CategoryRepositoryImpl resolves a joint category name into its member categories.
 * Also checks that QuestionsRepositoryImpl draws distinct questions only from the category's
 * themes, caps a request at what exists, works from another thread, and keeps random picks within
 * the themes.
 */
package com.vallaVik.storage;

import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.CategoryViewModel;
import com.vallaVik.domain.model.view.QuestionViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static com.vallaVik.TestSupport.initDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuestionsRepositoryImplTest {

    private final QuestionsRepositoryImpl questions = new QuestionsRepositoryImpl();

    @Before
    public void setUp() {
        initDatabase();
    }

    private static Set<String> names(List<CategoryViewModel> categories) {
        Set<String> names = new HashSet<>();
        for (CategoryViewModel category : categories) {
            names.add(category.getName());
        }
        return names;
    }

    @Test
    public void aCategoryOfSeveralIdsQueriesThemAll() {
        CategoryRepositoryImpl categories = new CategoryRepositoryImpl();

        // "A/B" resolves to both B/B1 and A/A1, while "AM" resolves to itself alone.
        assertEquals(new HashSet<>(Arrays.asList("B/B1", "A/A1")), names(categories.getCategory(new MultiCategory("A/B"))));
        assertEquals(new HashSet<>(Arrays.asList("AM")), names(categories.getCategory(new MultiCategory("AM"))));
    }

    @Test
    public void questionsAreDrawnDistinctFromTheCategoryThemes() throws Exception {
        Set<String> themes = new HashSet<>(Arrays.asList("Sinalização", "Regras de trânsito"));
        Set<String> texts = new HashSet<>();
        for (QuestionViewModel question : questions.getNQuestions(new MultiCategory("B/B1"), 6)) {
            assertTrue(themes.contains(question.getQuestionTheme()));
            texts.add(question.getText());
        }
        // Six draws give six distinct texts, so no question repeats.
        assertEquals(6, texts.size());
        // Asking for 7 yields 6, so the request is capped at the questions available. The call
        // runs on a pool thread with a 10 s limit, so a hang or a thread error fails the test.
        assertEquals(6, CompletableFuture.supplyAsync(() -> questions.getNQuestions(new MultiCategory("B/B1"), 7))
                .get(10, TimeUnit.SECONDS).size());

        Set<String> jointThemes = new HashSet<>();
        for (QuestionViewModel question : questions.getNQuestions(new MultiCategory("A/B"), 9)) {
            jointThemes.add(question.getQuestionTheme());
        }
        // This theme is outside the B/B1 set, so the joint draw also reached A/A1.
        assertTrue(jointThemes.contains("Motociclos e ciclomotores"));

        // The picks are random, so 20 of them are checked, each within the B/B1 themes.
        for (int i = 0; i < 20; i++) {
            assertTrue(themes.contains(questions.getRandomQuestion(new MultiCategory("B/B1")).getQuestionTheme()));
        }
    }
}
