/*
 * Shared base for recorded events, holding the category, date and correctness that EventViewModel
 * exposes. Its package-private constructor limits subclasses to this package.
 */
package com.vallaVik.domain.model.view;

import com.vallaVik.domain.repository.EventViewModel;

abstract class EventViewModelImpl implements EventViewModel {

    private String category;
    private String date;
    private boolean isCorrect;

    EventViewModelImpl(String category, String date, boolean isCorrect) {
        this.category = category;
        this.date = date;
        this.isCorrect = isCorrect;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public boolean isCorrect() {
        return isCorrect;
    }
}
