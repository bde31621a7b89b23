/*
 * Shows magazine categories in a list view. Each row's text is bound to the category name, and the
 * category's relative URL is stored on the row as a view tag.
 */
package com.meltarix.portal.magazine.categories;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.alritor.mobile.android.mail.R;

import java.util.List;

public class MagazineCategoriesListAdapter extends ArrayAdapter<MagazineCategory> {
    private final LayoutInflater inflater;

    public MagazineCategoriesListAdapter(Activity context, List<MagazineCategory> categorieList) {
        super(context, R.layout.row_magazine_categories_list, categorieList);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Reuses a recycled row when the list passes one and inflates a new row only when none is
        // given.
        if (row == null) {
            row = inflater.inflate(R.layout.row_magazine_categories_list, null);
        }
        MagazineCategory category = getItem(position);
        TextView txtTitle = (TextView) row.findViewById(R.id.txt_category);
        txtTitle.setText(category.getName());
        // Stored under the category_tag key, so code holding the row can read the URL back with
        // getTag(R.id.category_tag).
        row.setTag(R.id.category_tag, category.getRelativeUrl());
        return row;
    }


}
