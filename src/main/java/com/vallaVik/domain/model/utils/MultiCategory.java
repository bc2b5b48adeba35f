/*
 * Maps six category-group names to their Realm category ids and resource ids, then turns a chosen
 * group into a Realm query for its categories, a merged theme list and a random theme pick. The
 * name constructor looks the group up in a map and records the name in a static field that
 * StatisticsUtils reads when it stores events. The no-argument constructor only builds the list of
 * all groups. getThemesList must run before getRandomThemeIndex, because it stores the theme count
 * that bounds the draw.
 */
package com.vallaVik.domain.model.utils;

import com.vallaVik.R;
import com.vallaVik.domain.model.realm.Category;
import com.vallaVik.domain.model.realm.Theme;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MultiCategory {

    /**
     * Shared by all instances: set only by the name constructor and read through getCategoryName.
     */
    private static String categoryName;

    private List<MultiCategoryInfo> multiCategoryInfoList;
    private MultiCategoryInfo multiCategoryInfo;
    private int themesSize;


    public MultiCategory(String name) {
        Map<String, MultiCategoryInfo> map = fillWithCategories();
        // A name that is not one of the six map keys yields null here. getCategoryQuery and the
        // resource getters then throw NullPointerException, while categoryName is still recorded.
        this.multiCategoryInfo = map.get(name);
        this.themesSize = 0;
        MultiCategory.categoryName = name;
    }

    /**
     * One Category by its id, for the questions of that category alone. The recorded name stays
     * as it is.
     */
    public MultiCategory(int categoryId) {
        this.multiCategoryInfo = new MultiCategoryInfo(new int[]{categoryId}, 0, 0, 0, 0, 0);
    }

    public MultiCategory() {
        // The returned map is discarded and multiCategoryInfo stays null, so on this instance
        // getCategoryQuery and the three resource getters throw NullPointerException.
        fillWithCategories();
    }

    private Map<String, MultiCategoryInfo> fillWithCategories() {
        // Builds a fresh list on each call, in the order B/B1, A/B, A/A1, AM, C/C1, D/D1.
        multiCategoryInfoList = new ArrayList<>();
        final MultiCategoryInfo B = new MultiCategoryInfo(new int[]{1}, R.mipmap.aprovado_bb1, R.mipmap.reprovado_bb1, R.mipmap.bb1, R.string.b, R.string.b_desc);
        final MultiCategoryInfo AB = new MultiCategoryInfo(new int[]{1, 4}, R.mipmap.aprovado_ab, R.mipmap.reprovado_ab, R.mipmap.ab, R.string.ab, R.string.ab_desc);
        final MultiCategoryInfo A = new MultiCategoryInfo(new int[]{4}, R.mipmap.aprovado_aa1, R.mipmap.reprovado_aa1, R.mipmap.aa1, R.string.a, R.string.a_desc);
        final MultiCategoryInfo AM = new MultiCategoryInfo(new int[]{2}, R.mipmap.aprovado_ciclomotores, R.mipmap.reprovado_ciclomotores, R.mipmap.ciclomotores, R.string.ciclomotores, R.string.ciclomotores_desc);
        final MultiCategoryInfo C = new MultiCategoryInfo(new int[]{3}, R.mipmap.aprovado_cc1, R.mipmap.reprovado_cc1, R.mipmap.cc1, R.string.c, R.string.c_desc);
        final MultiCategoryInfo D = new MultiCategoryInfo(new int[]{5}, R.mipmap.aprovado_dd1, R.mipmap.reprovado_dd1, R.mipmap.dd1, R.string.d, R.string.d_desc);
        multiCategoryInfoList.add(B);
        multiCategoryInfoList.add(AB);
        multiCategoryInfoList.add(A);
        multiCategoryInfoList.add(AM);
        multiCategoryInfoList.add(C);
        multiCategoryInfoList.add(D);

        // Key "A/B" combines ids 1 and 4, the same ids as "B/B1" and "A/A1" together.
        return new HashMap<String, MultiCategoryInfo>() {{
            put("A/B", AB);
            put("B/B1", B);
            put("A/A1", A);
            put("AM", AM);
            put("C/C1", C);
            put("D/D1", D);
        }};
    }


    public RealmQuery<Category> getCategoryQuery(Realm realm) {
        // Joins one equalTo per id with or() between them: ids [1, 4] give id == 1 OR id == 4, and
        // a single id gives one plain condition.
        RealmQuery<Category> queryBuilder = realm.where(Category.class);
        for (int i = 0; i < multiCategoryInfo.getIds().size(); i++) {
            if (i + 1 == multiCategoryInfo.getIds().size()) {
                queryBuilder.equalTo("id", multiCategoryInfo.getIds().get(i));
            } else {
                queryBuilder.equalTo("id", multiCategoryInfo.getIds().get(i)).or();
            }
        }

        return queryBuilder;
    }

    public RealmList<Theme> getThemesList(RealmResults<Category> filteredCategories) {
        RealmList<Theme> realmThemes = new RealmList<>();
        for (Category category : filteredCategories) {
            realmThemes.addAll(category.getThemes());
        }
        // Kept so that getRandomThemeIndex can bound its draw by the size of the last list built.
        this.themesSize = realmThemes.size();

        return realmThemes;
    }

    public int getRandomThemeIndex() {
        Random random = new Random();
        // Returns 0 to themesSize − 1. With themesSize 0, before getThemesList or after an empty
        // result, nextInt throws IllegalArgumentException.
        return random.nextInt(themesSize);
    }

    public int getApprovedID() {
        return multiCategoryInfo.getApprovedID();
    }

    public int getNotApprovedID() {
        return multiCategoryInfo.getNotApprovedID();
    }

    public int getImageResourceId() {
        return multiCategoryInfo.getImageResourceId();
    }

    public List<MultiCategoryInfo> getMultiCategoryInfoList() {
        return multiCategoryInfoList;
    }

    public static String getCategoryName() {
        return categoryName;
    }

    public static String getCategoryDescription(String category) {
        String[] split = category.split("/");
        // Yields "Categoria A e Categoria B" for "A/B" and "Categoria B e Subcategoria B1" for
        // "B/B1". Names other than "AM" need a slash, or split[1] is out of bounds.
        String letter = category.equalsIgnoreCase("A/B") ? "C" : "Subc";

        return category.equalsIgnoreCase("AM") ? "Ciclomotores" : String.format("Categoria %s e %sategoria %s", split[0], letter, split[1]);
    }
}
