package com.vallaVik.domain.model.realm;

import io.realm.RealmObject;

/**
 * One finished driving test. The fields are the ones Migration creates and EventRepositoryImpl
 * queries.
 */
public class DrivingTestEvent extends RealmObject {

    private boolean approved;
    private String category;
    private String date;

    public DrivingTestEvent(String category, boolean approved, String date) {
        this.category = category;
        this.approved = approved;
        this.date = date;
    }
}
