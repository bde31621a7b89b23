/*
 * Shows every country with a known dialling code in a RecyclerView built in code. The list comes
 * from the platform's ISO country codes, each turned into a Country with its dialling code, a flag
 * for the device's own country and a localised name. A tap passes that Country to the listener and
 * pops the fragment off the back stack. The screen title is the string resource given to
 * newInstance.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.data.Country;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.CountryPickerAdapter;
import com.meltarix.portal.mobilemessenger.library.utils.CountryIsoToPhone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Lists the countries with their dialling codes; the one picked goes to the listener and the picker
 * closes.
 */
public class CountryPickerFragment extends Fragment {

    static final String ARG_TITLE = "title";

    public interface CountryPickerListener {
        void onSelectCountry(Country country);
    }

    @Inject
    InputMethodManager inputMethodManager;

    /**
     * A plain field, not part of the arguments. While it is null, a pick only closes the picker.
     */
    private CountryPickerListener countryPickerListener;

    /**
     * The title is stored as a resource id in the arguments, so it survives recreation.
     */
    public static CountryPickerFragment newInstance(@StringRes int title) {
        CountryPickerFragment fragment = new CountryPickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCountryPickerListener(CountryPickerListener countryPickerListener) {
        this.countryPickerListener = countryPickerListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new CountryPickerAdapter(inflater.getContext(), inflater, loadCountries(), country -> {
            if (countryPickerListener != null) {
                countryPickerListener.onSelectCountry(country);
            }
            // Closes the picker even when no listener is set.
            getParentFragmentManager().popBackStack();
        }));
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides any keyboard still open, using this view's window token.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // requireArguments throws if the fragment was created without arguments, so it should come
        // from newInstance.
        requireActivity().setTitle(requireArguments().getInt(ARG_TITLE));
    }

    private static List<Country> loadCountries() {
        // Country of the default locale, compared with each ISO code to flag the user's own
        // country.
        String ownCountry = Locale.getDefault().getCountry();
        List<Country> countries = new ArrayList<>();
        for (String iso : Locale.getISOCountries()) {
            String dialCode = CountryIsoToPhone.toCountryCodePhone(iso);
            // Codes without a dialling code are left out.
            if (dialCode != null) {
                Country country = new Country(dialCode, iso, iso.equals(ownCountry));
                // The name is in the default locale's language, for example Germany or Deutschland
                // for DE.
                country.setName(new Locale("", iso).getDisplayCountry());
                countries.add(country);
            }
        }
        return countries;
    }
}
