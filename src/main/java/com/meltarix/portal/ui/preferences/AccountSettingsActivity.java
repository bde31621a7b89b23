/*
 * Shows one account's settings by placing an AccountSettingsFragment, built from the account UUID
 * in the launching intent, into the layout's fragment container. When the removal dialog confirms,
 * the view model removes the account. Its removal-progress LiveData then drives a progress dialog
 * and, once progress turns false, closes the activity with RESULT_OK. A marker saved in
 * onSaveInstanceState tells onCreate whether the fragment manager will restore the fragment on its
 * own.
 */
package com.meltarix.portal.ui.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.android.lib.view.ViewExtension;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.commons.util.extension.LooksEdgeToEdge;
import com.meltarix.portal.android.mail.compose.ui.dialog.ProgressDialogFragment;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.dialog.ConfirmRemovalAccountDialogFragment;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModel;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModelFactory;
import com.meltarix.portal.util.viewmodel.EventObserver;

import javax.inject.Inject;

/**
 * Hosts the {@link AccountSettingsFragment} and provides the host activity functionality for the account settings.
 */
public class AccountSettingsActivity extends BaseMaterialSettingsActivity implements ConfirmRemovalAccountDialogFragment.AccountRemovalConfirmationListener {

    public static final String ANALYTICS_SCREEN_NAME_ACCOUNT_SETTINGS = "account_settings";
    public static final String NO_MATCHING_ACCOUNT = "no_matching_account";
    private static final String ROTATION = "screen_rotating";
    private static final int ROTATION_VALUE = 5;
    @Inject
    AccountSettingsViewModelFactory viewModelFactory;
    @Inject
    DayAndNightModeHelper dayAndNightModeHelper;
    private AccountSettingsViewModel viewModel;
    private ProgressDialogFragment progressDialogFragment;
    AccountSettingsFragment fragment;
    String accountUuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withfragmentcontainer);
        // Injection must run before the view model is built below, because ViewModelProvider is
        // given the injected viewModelFactory.
        ComponentProvider.getApplicationComponent().inject(this);

        EdgeToEdge.enable(this, LooksEdgeToEdge.brandedStatusBar(this));
        LooksEdgeToEdge.updateNavBarContrastForOrientation(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AccountSettingsViewModel.class);

        // "ACCOUNT_UUID" wins when both extras are present. With neither extra, accountUuid stays
        // null and the fragment is created with null.
        if (getIntent().hasExtra("ACCOUNT_UUID")) {
            accountUuid = getIntent().getStringExtra("ACCOUNT_UUID");
        } else if (getIntent().hasExtra("uuid")) {
            accountUuid = getIntent().getStringExtra("uuid");
        }

        setupToolbar();
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A new fragment instance is built on every onCreate, but the transactions below add it
        // only when the marker check allows.
        fragment = AccountSettingsFragment.newInstance(accountUuid);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState != null) {
            // getInt returns 0 for a missing key, so a bundle without the marker still gets the
            // new fragment. onSaveInstanceState always writes 5, so a restored activity skips the
            // replace and keeps the fragment the fragment manager restored, together with its
            // state.
            if (!(savedInstanceState.getInt(ROTATION) == ROTATION_VALUE)) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            }
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
        observeLiveData();
        adjustInsets();
    }

    /**
     * Applies display-cutout and system-bar insets as padding to the fragment container, on the
     * sides chosen by insetsSidesHorizontal(). This goes with the edge-to-edge window enabled in
     * onCreate.
     */
    private void adjustInsets() {
        ViewExtension.setPaddingInsetUpdateListener(
                findViewById(R.id.fragment_container),
                WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.systemBars(),
                ViewExtension.insetsSidesHorizontal());
    }

    private void observeLiveData() {
        viewModel.getAccountRemovalProgress().observe(this, new EventObserver<>(this::accountRemovalProgress));
    }

    /**
     * true shows a progress dialog tagged "progressdialog". false dismisses it and finishes with
     * RESULT_OK. The null check covers a false that arrives when this instance never showed a
     * dialog, for example after recreation.
     */
    private void accountRemovalProgress(boolean progress) {
        if (progress) {
            progressDialogFragment = ProgressDialogFragment.newInstance(R.string.account_settings_removing_account);
            progressDialogFragment.show(getSupportFragmentManager(), "progressdialog");
        } else {
            if (progressDialogFragment != null) {
                progressDialogFragment.dismiss();
            }
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written on every save, so every restored onCreate reads 5 from this key.
        outState.putInt(ROTATION, ROTATION_VALUE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only when the instance held in fragment is attached. isAdded() is
        // false for an instance that onCreate built but did not add.
        if (fragment != null && fragment.isAdded()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getScreenName() {
        return ANALYTICS_SCREEN_NAME_ACCOUNT_SETTINGS;
    }

    @Override
    public void onAccountRemovalConfirmed(String accountUuid) {
        // Uses the UUID the dialog passes back, not the accountUuid field. Progress then arrives
        // through the observer registered in onCreate.
        viewModel.removeAccount(accountUuid);
    }

    /**
     * Removal starts only on confirmation, so canceling needs no action.
     */
    @Override
    public void onAccountRemovalCanceled(String accountUuid) {

    }
}
