/*
 * Maps a category name to an image resource id for the settings screen; its View declares no
 * methods.
 */
package com.vallaVik.presentation.presenters;

import com.vallaVik.presentation.presenters.base.BasePresenter;
import com.vallaVik.presentation.ui.BaseView;

public interface SettingsPresenter extends BasePresenter {

    int getImageResourceId(String category);

    interface View extends BaseView {

    }
}
