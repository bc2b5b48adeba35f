/*
 * Tests how RealmDatabase upgrades the default Realm's schema: each test first opens the default
 * configuration at one schema version, then constructs RealmDatabase with a higher one. Going from
 * 0 to 1 must add the QuestionEvent and DrivingTestEvent classes, which EventRepositoryImpl can
 * then write to and count; going from 1 to 2 must leave the schema unchanged.
 */
package com.vallaVik.storage.realm.migration;

import com.vallaVik.domain.model.view.QuestionEventViewModel;
import com.vallaVik.storage.EventRepositoryImpl;
import com.vallaVik.storage.realm.RealmDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashSet;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

import static com.vallaVik.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    @Test
    public void aVersionZeroDatabaseGainsTheEventClasses() {
        Realm.init(context());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(0).build());
        // This open creates the file at version 0 without a QuestionEvent class, so the next open
        // at version 1 is an upgrade that runs a migration.
        assertNull(Realm.getDefaultInstance().getSchema().get("QuestionEvent"));

        new RealmDatabase(context(), 1);
        RealmSchema schema = Realm.getDefaultInstance().getSchema();

        // Set equality ignores order, so only the field names are checked.
        assertEquals(new LinkedHashSet<>(Arrays.asList("isCorrect", "skipped", "theme", "category", "date")),
                schema.get("QuestionEvent").getFieldNames());
        assertEquals(new LinkedHashSet<>(Arrays.asList("approved", "category", "date")),
                schema.get("DrivingTestEvent").getFieldNames());

        // opened again at version 1, nothing is migrated twice, and the repository works on it
        EventRepositoryImpl events = new EventRepositoryImpl();
        events.registerAnswer(new QuestionEventViewModel("Sinais", "AM", true, false, "d"));
        assertEquals(1, events.listCorrectAnswersNumber());
    }

    @Test
    public void onlyVersionZeroIsChanged() {
        Realm.init(context());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(1).build());
        Realm.getDefaultInstance();

        new RealmDatabase(context(), 2);

        assertNull(Realm.getDefaultInstance().getSchema().get("QuestionEvent"));
    }
}
