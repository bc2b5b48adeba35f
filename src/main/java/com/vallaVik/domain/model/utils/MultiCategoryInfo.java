/*
 * Holds one category group: its Realm category ids, the approved, not-approved and icon resources,
 * its name and description string ids, and a selection flag that picks the text colour. Instances
 * start unselected, and setSelected and setUnSelected switch the flag.
 */
package com.vallaVik.domain.model.utils;

import com.vallaVik.R;

import java.util.ArrayList;
import java.util.List;

public class MultiCategoryInfo {

    private List<Integer> ids;
    private int approvedID;
    private int notApprovedID;
    private int imageResourceId;
    private int categoryNameId;
    private int categoryDescriptionId;
    private boolean selected;

    public MultiCategoryInfo(int[] ids, int approvedID, int notApprovedID, int imageResourceId, int categoryNameId, int categoryDescriptionId) {
        // Copies the array into a new list, so later writes to the caller's array do not reach
        // this object.
        this.ids = new ArrayList<>();
        for (int id : ids) {
            this.ids.add(id);
        }
        this.approvedID = approvedID;
        this.notApprovedID = notApprovedID;
        this.imageResourceId = imageResourceId;
        this.categoryNameId = categoryNameId;
        this.categoryDescriptionId = categoryDescriptionId;
        this.selected = false;
    }

    public List<Integer> getIds() {
        // Returns the stored list itself, so a caller that changes it changes this object's ids.
        return ids;
    }

    public int getApprovedID() {
        return approvedID;
    }

    public int getNotApprovedID() {
        return notApprovedID;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public int getCategoryNameId() {
        return categoryNameId;
    }

    public int getCategoryDescriptionId() {
        return categoryDescriptionId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected() {
        this.selected = true;
    }

    public void setUnSelected() {
        this.selected = false;
    }

    public int getTextColorId() {
        int color;
        if (this.selected) {
            color = R.color.pilotoBlue;
        } else {
            color = R.color.darkGrey;
        }

        return color;
    }
}
