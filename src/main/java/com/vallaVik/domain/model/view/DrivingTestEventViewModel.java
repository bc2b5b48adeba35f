/*
 * One finished driving test's category, date and pass or fail result, stored by the shared event
 * base.
 */
package com.vallaVik.domain.model.view;

public class DrivingTestEventViewModel extends EventViewModelImpl {

    public DrivingTestEventViewModel(String category, String date, boolean isCorrect) {
        super(category, date, isCorrect);
    }
}
