/*
 * Checks the settings screen, with ShadowNavigateUpActivity installed, for a saved category D/D1.
 * It shows the category name and image, logs a "Settings" analytics entry, opens category
 * selection and the privacy policy, and returns to home on back. A separate test checks that
 * PrivacyPolicyWebView loads its page into the WebView.
 */
package com.vallaVik.presentation.ui.activities;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaVik.R;
import com.vallaVik.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.vallaVik.TestSupport.analyticsLog;
import static com.vallaVik.TestSupport.saveCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowNavigateUpActivity.class)
public class SettingsActivityTest {

    @Test
    public void showsTheCategoryAndOpensSelectionAndThePrivacyPolicy() {
        saveCategory("D/D1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertEquals("D/D1", ((TextView) settings.findViewById(R.id.categoryButtonName)).getText().toString());
        // getCreatedFromResId shows that the image was made from the dd1 mipmap matching the saved
        // category.
        assertEquals(R.mipmap.dd1, shadowOf(((ImageView) settings.findViewById(R.id.categoryButtonImage))
                .getDrawable()).getCreatedFromResId());
        assertTrue(analyticsLog().contains("Settings"));

        settings.findViewById(R.id.categoryButton).performClick();
        // Intents are read in click order, each read removing one from the queue.
        Intent selection = shadowOf(settings).getNextStartedActivity();
        assertEquals(CategorySelectionActivity.class.getName(), selection.getComponent().getClassName());
        settings.findViewById(R.id.privacyPolicyButton).performClick();
        assertEquals(PrivacyPolicyWebView.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.onBackPressed();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsThePolicyPage() {
        PrivacyPolicyWebView policy = Robolectric.buildActivity(PrivacyPolicyWebView.class).setup().get();

        // The shadow WebView records the last URL passed to it, so the page is checked without any
        // network.
        assertEquals("https://privacy-policy.example/politica_privacidade_android.html",
                shadowOf((WebView) policy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
