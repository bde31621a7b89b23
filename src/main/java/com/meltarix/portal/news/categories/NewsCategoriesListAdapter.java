/*
 * Binds a list of NewsCategory items to rows of the row_news_categories_list layout. Each row
 * shows the category's name and carries the category's relative URL as a view tag under the
 * category_tag key, so code holding the row can read it back. Rows the list hands back for reuse
 * are refilled instead of being inflated again.
 */
package com.meltarix.portal.news.categories;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.alritor.mobile.android.mail.R;

import java.util.List;

/**
 * ArrayAdapter for news categories.
 */
public class NewsCategoriesListAdapter extends ArrayAdapter<NewsCategory> {

    private final LayoutInflater inflater;


    public NewsCategoriesListAdapter(final Activity context, final List<NewsCategory> categorieList) {
        super(context, R.layout.row_news_categories_list, categorieList);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (null == convertView) {
            // A row is inflated only when no recycled view is passed in; a recycled row keeps its
            // view tree, and only its text and tag are overwritten below.
            convertView = this.inflater.inflate(R.layout.row_news_categories_list, null);
        }
        final NewsCategory category = getItem(position);

        final TextView textView = convertView.findViewById(R.id.txt_category);
        textView.setText(category.getCategoryName());

        convertView.setTag(R.id.category_tag, category.getRelativeUrl());

        return convertView;
    }
}
