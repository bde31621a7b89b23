/*
 * Shows a list of identities in a spinner, one row per identity, with getView reusing a recycled
 * row when one is given and otherwise inflating identity_item.
 */
package com.meltarix.portal.k9ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melletix.k9.Identity;
import com.melletix.k9.R;

import java.util.List;

public class IdentitySpinnerAdapter extends BaseAdapter {

    private List<Identity> identities;

    public IdentitySpinnerAdapter(List<Identity> identities) {
        this.identities = identities;
    }

    @Override
    public int getCount() {
        return identities.size();
    }

    @Override
    public Identity getItem(int position) {
        return identities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with attachToRoot false because the spinner adds the returned
            // view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.identity_item, parent, false);
        }

        Identity identity = getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(identity.getName() + " <" + identity.getEmail() + ">");

        return convertView;
    }
}
