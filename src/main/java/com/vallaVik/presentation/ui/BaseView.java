/*
 * Callbacks that any view gives its presenter so that progress and errors can be shown.
 */
package com.vallaVik.presentation.ui;

public interface BaseView {

    void showProgress();

    void hideProgress();

    void showError(String message);
}
