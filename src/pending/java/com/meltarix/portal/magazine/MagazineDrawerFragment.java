/*
 * Shows the magazine section's navigation drawer, a category list under a toolbar that has a
 * settings button. onCreateView binds the views and wires the toolbar, and onDestroyView clears
 * them. onActivityCreated fills the list and handles taps, which depends on listView already being
 * bound. A tapped category's tag goes to the current main fragment only if it is a
 * MagazineFragment, and the drawer then closes. The settings button opens
 * MagazinePreferenceActivity.
 */
package com.meltarix.portal.magazine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.NavigationDrawerFragmentApi;
import com.meltarix.portal.magazine.categories.MagazineCategoriesListAdapter;
import com.meltarix.portal.magazine.categories.MagazineCategoryProvider;
import com.meltarix.portal.magazine.preferences.MagazinePreferenceActivity;

import de.alritor.mobile.android.mail.R;

public class MagazineDrawerFragment extends Fragment implements NavigationDrawerFragmentApi {

    public static final String TAG = MagazineDrawerFragment.class.getCanonicalName();

    private ImageButton settingsButton;
    private ListView listView;
    private TextView toolbarLogoTextView;

    /**
     * Sets an empty argument bundle; nothing reads arguments in this class.
     */
    public  static MagazineDrawerFragment newInstance() {
        MagazineDrawerFragment fragment = new MagazineDrawerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_magazine_drawer, container, false);

        settingsButton = rootView.findViewById(R.id.toolbarSettingsImageButton);
        listView = rootView.findViewById(R.id.magazine_drawer_list);
        toolbarLogoTextView = rootView.findViewById(R.id.toolbarLogoTextView);

        // Must run after the lookups above, since it dereferences settingsButton and
        // toolbarLogoTextView.
        initNavigationDrawerToolbar();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references keeps the destroyed view hierarchy from being held by a
        // fragment instance that outlives it.
        settingsButton =  null;
        listView = null;
        toolbarLogoTextView = null;
    }

    private void initNavigationDrawerToolbar() {
        settingsButton.setOnClickListener(this::onSettingIconClicked);
        toolbarLogoTextView.setText(R.string.magazine_navigation_drawer_title);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The category list is rebuilt from the provider each time the activity is created.
        final MagazineCategoriesListAdapter magazineCategoriesListAdapter = new MagazineCategoriesListAdapter(requireActivity(),
                MagazineCategoryProvider.getMagazineCategories());
        listView.setAdapter(magazineCategoriesListAdapter);
        // A zero height hides the dividers between categories.
        listView.setDividerHeight(0);

        // Forwards the tapped category to the magazine, if it is the current main fragment
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The host activity must implement HostActivityApi, otherwise this cast throws
            // ClassCastException.
            final HostActivityApi activity = (HostActivityApi) requireActivity();
            final Fragment currentMainFragment = activity.getCurrentMainFragment();
            if (currentMainFragment instanceof MagazineFragment) {
                ((MagazineFragment) currentMainFragment).magazineDrawerClickedForCategory((String) view.getTag(R.id.category_tag));
            }
            // The drawer closes on every tap, even when the category was not forwarded.
            activity.closeDrawer();
        });
    }

    /**
     * Used as the settings button's click handler, and the clicked view is ignored.
     */
    public void onSettingIconClicked(View view) {
        startActivity(new Intent(getContext(), MagazinePreferenceActivity.class));
    }
}
