/*
 * Realm row for a question theme: id, name and the categories it belongs to, the reverse side of
 * Category.themes; Question points to one theme through questionTheme.
 */
package com.vallaVik.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A question theme and the categories it appears in.
 */
public class Theme extends RealmObject {

    private int id;
    private String name;
    private RealmList<Category> categories;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategories(RealmList<Category> categories) {
        this.categories = categories;
    }
}
