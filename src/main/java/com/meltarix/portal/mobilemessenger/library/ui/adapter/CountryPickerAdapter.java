/*
 * Shows preferred countries, one separator row and then the other countries, split by
 * Country.preferred while keeping input order within each group. With p preferred countries,
 * positions 0 to p-1 are preferred, position p is the separator and p+1 onward map to the other
 * list. Tapping a country row passes that Country to the listener.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.Country;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.CountryPickerFragment;

import java.util.ArrayList;
import java.util.List;

public class CountryPickerAdapter extends RecyclerView.Adapter<CountryPickerAdapter.ViewHolder> {

    static final int VIEW_TYPE_COUNTRY = 0;
    static final int VIEW_TYPE_SEPARATOR = 1;
    private final LayoutInflater layoutInflater;
    private final List<Country> preferredCountries;
    private final List<Country> otherCountries;
    final CountryPickerFragment.CountryPickerListener countryPickerListener;
    /**
     * Format for dial codes that lack a leading plus.
     */
    private final String dialCodeFormat;

    public CountryPickerAdapter(Context context, LayoutInflater layoutInflater, List<Country> countries,
                                CountryPickerFragment.CountryPickerListener countryPickerListener) {
        this.layoutInflater = layoutInflater;
        preferredCountries = new ArrayList<>();
        otherCountries = new ArrayList<>();
        initCountries(countries);
        this.countryPickerListener = countryPickerListener;
        dialCodeFormat = context.getString(R.string.msg_registrationcountry_phone_format);
    }

    /**
     * Clears both groups before splitting again; nothing here notifies the RecyclerView.
     */
    void setCountries(List<Country> countries) {
        preferredCountries.clear();
        otherCountries.clear();
        initCountries(countries);
    }

    private void initCountries(List<Country> countries) {
        for (Country country : countries) {
            if (country.preferred) {
                preferredCountries.add(country);
            } else {
                otherCountries.add(country);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the separator sits between the preferred countries and the other countries.
        return position == preferredCountries.size() ? VIEW_TYPE_SEPARATOR : VIEW_TYPE_COUNTRY;
    }

    @Override
    public int getItemCount() {
        // One extra item for the separator, present even when both lists are empty; 2 preferred
        // plus 5 others gives 8 items.
        return preferredCountries.size() + otherCountries.size() + 1;
    }

    /**
     * Example with 2 preferred: positions 0 and 1 are preferred, 2 is the separator and returns
     * null, 3 maps to otherCountries index 0.
     */
    private Country getCountry(int position) {
        if (position < preferredCountries.size()) {
            return preferredCountries.get(position);
        } else if (position > preferredCountries.size()) {
            return otherCountries.get(position - preferredCountries.size() - 1);
        } else {
            return null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_COUNTRY:
                return new ViewHolder(layoutInflater.inflate(R.layout.row_country, parent, false));
            case VIEW_TYPE_SEPARATOR:
                return new ViewHolder(layoutInflater.inflate(R.layout.row_country_other, parent, false));
            default:
                throw new IllegalArgumentException("Invalid view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Separator rows get no data or click listener.
        if (getItemViewType(position) != VIEW_TYPE_SEPARATOR) {
            Country country = getCountry(position);
            holder.countryIcon.setImageResource(country.getIconRes());
            holder.countryName.setText(country.getName());
            renderDialCode(country.dialCode, holder.countryCode);
            holder.itemView.setOnClickListener(view -> {
                // The listener is checked at click time, so a null listener makes taps do nothing.
                if (countryPickerListener != null) {
                    countryPickerListener.onSelectCountry(country);
                }
            });
        }
    }

    /**
     * Null or empty codes show "-", codes already starting with "+" are shown as they are, and any
     * other code, such as "1", is passed through dialCodeFormat.
     */
    private void renderDialCode(String dialCode, TextView textView) {
        if (TextUtils.isEmpty(dialCode)) {
            textView.setText("-");
        } else if (dialCode.startsWith("+")) {
            textView.setText(dialCode);
        } else {
            textView.setText(String.format(dialCodeFormat, dialCode));
        }
    }

    /**
     * Looks up a row's icon, name and code views once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView countryIcon;
        TextView countryName;
        TextView countryCode;

        ViewHolder(View itemView) {
            super(itemView);
            countryIcon = (ImageView) itemView.findViewById(R.id.country_icon);
            countryName = (TextView) itemView.findViewById(R.id.country_name);
            countryCode = (TextView) itemView.findViewById(R.id.country_code);
        }
    }
}
