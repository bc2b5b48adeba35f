/*
 * Home-screen presenter: a click names a target activity class, and its Navigator can navigate
 * there or display an error message.
 */
package com.vallaVik.presentation.presenters;

import com.vallaVik.presentation.presenters.base.BasePresenter;
import com.vallaVik.presentation.ui.BaseView;

public interface HomePresenter extends BasePresenter {

    interface Navigator extends BaseView {
        void navigate(Class activityClass);

        void displayError(String message);
    }

    void click(Class activityClass);
}
