/*
 * Shows the category choices, which the presenter builds, in a list, and handles what happens
 * after a pick. When the intent's LOAD_FLAG extra is FIRST_TIME, this screen is part of the first
 * run: the back key does nothing, so the user must pick a category. When a pick ends with
 * FIRST_TIME, the screen logs the pick and opens the home screen on a fresh task. Any other value
 * navigates up to the parent screen instead.
 */
package com.vallaVik.presentation.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import com.vallaVik.PilotoApplication;
import com.vallaVik.R;
import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.presentation.presenters.impl.CategorySelectionPresenterImpl;
import com.vallaVik.presentation.ui.adapters.CategoriesViewAdapter;
import com.vallaVik.threading.MainThreadImpl;

public class CategorySelectionActivity extends PilotoActivity {

    //Extras
    public static final String LOAD_FLAG = "flag";

    //Flags
    public static final String FIRST_TIME = "first_time_loading";


    /**
     * Built in onCreate before the list adapter, because the adapter's rows come from this
     * presenter.
     */
    private CategorySelectionPresenterImpl categorySelectionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_selection);

        categorySelectionPresenter = new CategorySelectionPresenterImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                ((PilotoApplication) getApplication()).getAnalytics());

        // Replaces the default action bar contents with a custom centered label layout.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_centered_label);

        ListView list = findViewById(R.id.categoriesList);
        // The adapter receives this activity and the presenter's row data for the current
        // category.
        list.setAdapter(new CategoriesViewAdapter(this ,categorySelectionPresenter
                .getMultiCategoryInfoList(getCategory())));
    }

    @Override
    public void onBackPressed() {
        // The intent must carry LOAD_FLAG, because the extra is dereferenced directly. On the
        // first run the press is swallowed, so back cannot leave before a category is chosen.
        if(!getIntent().getStringExtra(LOAD_FLAG).equals(FIRST_TIME))
            super.onBackPressed();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    /**
     * Only the literal FIRST_TIME value takes the first-run branch; any other string returns to
     * the parent screen.
     */
    public void onSelectionFinish(String category) {
        if(category.equals(FIRST_TIME)) {
            // The pick is logged only on the first-run path, before the home screen is started.
            categorySelectionPresenter.logCategoryPick();
            Intent intent = new Intent(this, HomeActivity.class);
            //clear history stack so the user doesn't come back here
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            NavUtils.navigateUpFromSameTask(this);
        }
    }
}
