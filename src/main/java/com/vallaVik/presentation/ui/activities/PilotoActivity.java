/*
 * Base activity that locks the screen to portrait, removes the action bar's elevation, and builds
 * a preferences repository and an analytics presenter in onCreate. It then lets subclasses and
 * adapters save and read the chosen category. Subclasses must call super.onCreate before
 * getCategory or saveCategory, because both use the repository created there.
 */
package com.vallaVik.presentation.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallaVik.PilotoApplication;
import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.domain.repository.SharedPreferencesRepository;
import com.vallaVik.presentation.presenters.impl.PilotoPresenterImpl;
import com.vallaVik.storage.SharedPreferencesRepositoryImpl;
import com.vallaVik.threading.MainThreadImpl;

public class PilotoActivity extends AppCompatActivity {

    private SharedPreferencesRepository sharedPreferencesRepo;
    private PilotoPresenterImpl pilotoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getSupportActionBar returns null when the theme has no action bar, so this line relies
        // on a theme that provides one.
        getSupportActionBar().setElevation(0);
        sharedPreferencesRepo = new SharedPreferencesRepositoryImpl(this);
        pilotoPresenter = new PilotoPresenterImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                ((PilotoApplication)getApplication()).getAnalytics()
        );
    }

    public void saveCategory(final String chosenCategory) {
        sharedPreferencesRepo.saveCategory(chosenCategory);
        // The category is persisted first and the choice is then sent to analytics.
        pilotoPresenter.logChoosedCategory(chosenCategory);
    }

    public String getCategory() {
        return sharedPreferencesRepo.getCategory();
    }
}
