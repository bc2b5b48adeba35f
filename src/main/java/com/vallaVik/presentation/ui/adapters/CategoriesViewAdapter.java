/*
 * Builds the rows of the category selection list, one per MultiCategoryInfo, each showing an
 * image, a name and a description. The row whose localized name equals the saved category is
 * marked as selected. Tapping a row saves that name as the category and tells
 * CategorySelectionActivity the selection is done, passing whether this is the first choice. The
 * context is cast to PilotoActivity when rows are built and to CategorySelectionActivity on click,
 * so it must be an instance of both.
 */
package com.vallaVik.presentation.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.vallaVik.R;
import com.vallaVik.domain.model.utils.MultiCategoryInfo;
import com.vallaVik.presentation.ui.activities.CategorySelectionActivity;
import com.vallaVik.presentation.ui.activities.PilotoActivity;

import java.util.List;

public class CategoriesViewAdapter extends ArrayAdapter<MultiCategoryInfo> {

    public CategoriesViewAdapter(Context context, List<MultiCategoryInfo> multiCategoriesInfo) {
        // Resource id 0 is passed because getView inflates its own row layout rather than letting
        // ArrayAdapter do it.
        super(context, 0, multiCategoriesInfo);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        MultiCategoryInfo category = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // convertView is ignored, so each call inflates a new row and binds a new listener.
        View v = inflater.inflate(
                R.layout.category_selection_row, parent, false);
        Button button = v.findViewById(R.id.categoryButton);
        button.setOnClickListener(checkBoxOnClickListener(category));
        ImageView categoryImage = v.findViewById(R.id.categoryImage);
        categoryImage.setImageResource(category.getImageResourceId());
        TextView categoryName = v.findViewById(R.id.categoryName);
        // setText with an int treats it as a string resource id.
        categoryName.setText(category.getCategoryNameId());
        ImageView checkBox = v.findViewById(R.id.checkBox);
        ImageView checkBoxBackground = v.findViewById(R.id.checkBoxBackground);
        String currentCategory = ((PilotoActivity)getContext()).getCategory();
        // Selection is matched by the displayed string, because saveCategory below stores the
        // localized name text, not an id.
        if (getStringById(category.getCategoryNameId()).equals(currentCategory)) {
           checkBox.setVisibility(View.VISIBLE);
           // setSelected is called only on the matching row; rows that do not match are not
           // cleared here.
           category.setSelected();
           categoryName.setTextColor(getColorById(category.getTextColorId()));
           checkBoxBackground.setImageDrawable(getDrawableById(R.drawable.selected_checkbox));
        } else {
            checkBox.setVisibility(View.INVISIBLE);
            checkBoxBackground.setImageDrawable(getDrawableById(R.drawable.unselect_checkbox));
        }
        TextView categoryDescription = v.findViewById(R.id.categoryDescription);
        categoryDescription.setText(category.getCategoryDescriptionId());
        return v;
    }

    private View.OnClickListener checkBoxOnClickListener(final MultiCategoryInfo category) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is computed before saving, because saving overwrites it. An empty saved
                // category means none was chosen before, so FIRST_TIME is passed.
                String initialFlag = ((PilotoActivity)getContext()).getCategory().equals("") ? CategorySelectionActivity.FIRST_TIME : "";
                ((PilotoActivity)getContext()).saveCategory(getStringById(category.getCategoryNameId()));
                ((CategorySelectionActivity) getContext()).onSelectionFinish(initialFlag);
            }
        };
    }

    private int getColorById(final int colorCodeId) {
        return ContextCompat.getColor(getContext(), colorCodeId);
    }

    private String getStringById(final int stringId) {
        return getContext().getResources().getString(stringId);
    }

    private Drawable getDrawableById(final int drawableId) {
        return ResourcesCompat.getDrawable(getContext().getResources(), drawableId, null);
    }

}
