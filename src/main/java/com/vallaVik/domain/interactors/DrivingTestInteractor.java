/*
 * Declares the driving-test interactor and its callback, which receives either the built test or
 * an error message.
 */
package com.vallaVik.domain.interactors;

import com.vallaVik.domain.interactors.base.Interactor;
import com.vallaVik.domain.model.view.TestViewModel;

public interface DrivingTestInteractor extends Interactor {
    interface Callback {
        void onTestLoaded(TestViewModel test);
        void onTestLoadingFailed(String errorMessage);
    }
}
