package com.vallaVik.domain.model.realm;

import io.realm.RealmObject;

/**
 * When the question data was last updated: the "ts" of the data file.
 */
public class Metadata extends RealmObject {

    private long lastTimeUpdate;

    public void setLastTimeUpdate(long lastTimeUpdate) {
        this.lastTimeUpdate = lastTimeUpdate;
    }
}
