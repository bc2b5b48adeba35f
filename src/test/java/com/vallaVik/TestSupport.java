package com.vallaVik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.vallaVik.storage.SharedPreferencesRepositoryImpl;
import com.vallaVik.storage.realm.RealmDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: waiting for the interactors' background work, the app's state as a
 * user leaves it, and the rows of a list.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper's due work until the condition holds, while the interactors work on
     * ThreadExecutor's threads.
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /**
     * The database as LaunchActivity leaves it.
     */
    public static void initDatabase() {
        new RealmDatabase(context(), 1);
    }

    public static void saveCategory(String category) {
        new SharedPreferencesRepositoryImpl(context()).saveCategory(category);
    }

    public static String savedCategory() {
        return new SharedPreferencesRepositoryImpl(context()).getCategory();
    }

    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static Intent waitForNextStartedActivity(Activity activity) {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static List<String> analyticsLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The host's part of NavUtils.navigateUpFromSameTask, which Robolectric does not carry out:
     * start the parent and finish.
     */
    @Implements(Activity.class)
    public static class ShadowNavigateUpActivity extends ShadowActivity {

        @RealObject
        private Activity activity;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            activity.startActivity(upIntent);
            activity.finish();
            return true;
        }
    }
}
