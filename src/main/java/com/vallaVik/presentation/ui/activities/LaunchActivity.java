/*
 * Launch screen. It locks portrait, migrates stored preferences, then initializes the database
 * through an interactor on the thread executor. When the interactor reports completion, the screen
 * routes to category selection in first-run mode if no category is stored, and to the home screen
 * otherwise.
 */
package com.vallaVik.presentation.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.vallaVik.R;
import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.domain.interactors.InitDatabaseInteractor;
import com.vallaVik.domain.interactors.impl.InitDatabaseInteractorImpl;
import com.vallaVik.domain.repository.SharedPreferencesRepository;
import com.vallaVik.storage.SharedPreferencesRepositoryImpl;
import com.vallaVik.threading.MainThreadImpl;

public class LaunchActivity extends Activity {

    SharedPreferencesRepository sharedPreferencesRepo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sharedPreferencesRepo = new SharedPreferencesRepositoryImpl(this);
        // Runs before the database work starts, so the category read in the callback comes from
        // migrated preferences.
        sharedPreferencesRepo.migrate();
        runDatabaseOperations();
    }

    private void runDatabaseOperations() {
        new InitDatabaseInteractorImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                new InitDatabaseInteractor.Callback() {
                    @Override
                    public void didInitDatabase() {
                        Intent intent;

                        // An empty stored category means none has been chosen. The FIRST_TIME flag
                        // makes CategorySelectionActivity block the back key until a pick is made.
                        if(sharedPreferencesRepo.getCategory().equals("")) {
                            intent = new Intent(LaunchActivity.this, CategorySelectionActivity.class);
                            intent.putExtra(CategorySelectionActivity.LOAD_FLAG, CategorySelectionActivity.FIRST_TIME);

                        } else {
                            intent = new Intent(LaunchActivity.this, HomeActivity.class);
                        }

                        // This activity is not finished here. The first-run path clears the task
                        // when it reaches home.
                        startActivity(intent);
                    }
                }
        ).execute();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
}
