/*
 * Declares the lifecycle calls every presenter gets from its screen, plus an error callback.
 */
package com.vallaVik.presentation.presenters.base;

public interface BasePresenter {
    void resume();
    void pause();
    void stop();
    void destroy();
   /*
                            Interactor callback methods
   */
    void onError(String message);
}
