/*
 * Settings screen that shows the saved category as a button and offers a privacy-policy link. The
 * button's image comes from the presenter and its label is the category string. Tapping the
 * category opens CategorySelectionActivity, and tapping the link opens PrivacyPolicyWebView. The
 * presenter view callbacks are empty, and back always navigates up to the parent activity.
 */
package com.vallaVik.presentation.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.core.content.res.ResourcesCompat;

import com.vallaVik.PilotoApplication;
import com.vallaVik.R;
import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.presentation.presenters.SettingsPresenter;
import com.vallaVik.presentation.presenters.impl.SettingsPresenterImpl;
import com.vallaVik.threading.MainThreadImpl;

public class SettingsActivity extends PilotoActivity implements
        SettingsPresenter.View {

    private SettingsPresenterImpl settingsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settingsPresenter = new SettingsPresenterImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                ((PilotoApplication)getApplication()).getAnalytics(),
                this
        );
        // Read after super.onCreate, which creates the preferences repository that getCategory
        // uses.
        final String category = getCategory();
        Button categoryButton = findViewById(R.id.categoryButton);
        ImageView imageView = findViewById(R.id.categoryButtonImage);
        // The presenter maps the category string to a drawable resource id; the null third
        // argument loads it without a theme.
        imageView.setImageDrawable(ResourcesCompat.getDrawable(
                getResources(), settingsPresenter.getImageResourceId(category), null));
        TextView categoryText = findViewById(R.id.categoryButtonName);
        categoryText.setText(category);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categorySelection = new Intent(SettingsActivity.this, CategorySelectionActivity.class);
                // This screen always passes an empty LOAD_FLAG extra.
                categorySelection.putExtra(CategorySelectionActivity.LOAD_FLAG,"");
                startActivity(categorySelection);
            }
        });
        TextView privacyPolicyTextView = findViewById(R.id.privacyPolicyButton);
        privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain explicit intent; the privacy screen gets no extras.
                Intent privacyPolicy = new Intent(SettingsActivity.this, PrivacyPolicyWebView.class);
                startActivity(privacyPolicy);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is handled as up navigation to the parent activity declared for this screen, not as
        // a plain finish.
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void hideProgress() {

    }
}
