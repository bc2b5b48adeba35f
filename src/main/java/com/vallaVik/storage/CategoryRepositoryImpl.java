/*
 * Reads the categories a MultiCategory selects from the default Realm and returns them as view
 * models. The Realm is opened and closed within this one call.
 */
package com.vallaVik.storage;

import com.vallaVik.domain.model.realm.Category;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.CategoryViewModel;
import com.vallaVik.domain.repository.CategoryRepository;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CategoryRepositoryImpl implements CategoryRepository{

    @Override
    public List<CategoryViewModel> getCategory(MultiCategory category) {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<Category> realmCategories = category.getCategoryQuery(realm).findAll();

        List<CategoryViewModel> viewCategories = new ArrayList<>();

        // Each view model is built before close() because Realm results can no longer be read once
        // their instance is closed.
        for (Category cat : realmCategories) {
            viewCategories.add(new CategoryViewModel(cat));
        }

        realm.close();

        return viewCategories;
    }
}
