/*
 * Shows a non-cancelable progress dialog while it fetches a one-time token and then opens the
 * browser at the resulting jump URL. A newInstance factory packs the inputs into the arguments
 * Bundle and hands the OkHttpClient to Injection.INSTANCE. onCreate reads those arguments back and
 * validates them, then doOttJump runs an Rx chain. The chain fetches an access token for the
 * jump's scope, asks the OTT service for a token and substitutes it into the jump URL off the main
 * thread, then starts the browser on the main thread. Every failure path shows the same error
 * toast and dismisses the dialog; onDestroy disposes any running chain.
 */
package com.meltarix.portal.android.lib.ott;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.android.loginlogic.R;
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider;
import com.meltarix.portal.android.lib.rest.RequestsInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import timber.log.Timber;

/**
 * Helper class to display a progress dialog during login/sso processing.
 *
 */

public class OttJumpProgressFragment extends DialogFragment {
    public static final String TAG = "OTTJumpProgress";

    /**
     * Each key is written in newInstance and read back in onCreate; a key changed on one side only
     * reads as null or 0 rather than failing.
     */
    protected static final String ARGUMENTS_EXTRA_ACCOUNT = "account";
    protected static final String ARGUMENTS_EXTRA_BRAND = "brand";
    protected static final String ARGUMENTS_EXTRA_TARGET_OTT_JUMP = "ottJump";
    protected static final String ARGUMENTS_EXTRA_LOGINURL = "loginUrl";
    protected static final String ARGUMENTS_EXTRA_CHROMETAB_COLOR = "chromeTabColor";
    protected static final String ARGUMENTS_EXTRA_DIALOG_TITLE_RES = "titleRes";
    protected static final String ARGUMENTS_EXTRA_DIALOG_TEXT_RES = "textRes";
    protected static final String ARGUMENTS_EXTRA_THEME_RES = "theme";
    /**
     * Null until doOttJump subscribes, and it stays null if the fragment had no activity at that
     * point.
     */
    private Disposable disposable;
    /**
     * These are set in onCreate, which the DialogFragment lifecycle runs before onCreateDialog
     * reads them; themeRes is 0 whenever a public factory is used.
     */
    private int titleRes;
    private int textRes;
    private int themeRes;

    /**
     * The client is not stored in the Bundle: it goes to Injection.INSTANCE, and doOttJump reads
     * it back from there.
     */
    private static OttJumpProgressFragment newInstance(
            Account account,
            int brand,
            String loginUrl,
            OttJump targetOttJump,
            int chromeTabColor,
            int titleRes,
            int textRes,
            int theme,
            OkHttpClient client) {
        Injection.INSTANCE.setOkHttpClient(client);
        OttJumpProgressFragment ottJumpProgressFragment = new OttJumpProgressFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(ARGUMENTS_EXTRA_ACCOUNT, account);
        arguments.putInt(ARGUMENTS_EXTRA_BRAND, brand);
        arguments.putParcelable(ARGUMENTS_EXTRA_TARGET_OTT_JUMP, targetOttJump);
        arguments.putString(ARGUMENTS_EXTRA_LOGINURL, loginUrl);
        arguments.putInt(ARGUMENTS_EXTRA_CHROMETAB_COLOR, chromeTabColor);
        arguments.putInt(ARGUMENTS_EXTRA_THEME_RES, theme);
        arguments.putInt(ARGUMENTS_EXTRA_DIALOG_TITLE_RES, titleRes);
        arguments.putInt(ARGUMENTS_EXTRA_DIALOG_TEXT_RES, textRes);

        ottJumpProgressFragment.setArguments(arguments);
        // A retained instance survives configuration changes, so the running subscription and
        // fields are kept across a rotation instead of restarting the request.
        ottJumpProgressFragment.setRetainInstance(true);
        return ottJumpProgressFragment;
    }

    /**
     * Builds a new default OkHttpClient for every call and uses theme 0.
     */
    @Deprecated
    public static OttJumpProgressFragment newInstance(
            Account account,
            int brand,
            String loginUrl,
            OttJump targetOttJump,
            int chromeTabColor,
            int titleRes,
            int textRes) {
        return newInstance(account, brand, loginUrl, targetOttJump, chromeTabColor, titleRes, textRes, 0, new OkHttpClient.Builder().build());
    }

    /**
     * Same as the deprecated overload but with the caller's client; theme is still 0.
     */
    public static OttJumpProgressFragment newInstance(
            Account account,
            int brand,
            String loginUrl,
            OttJump targetOttJump,
            int chromeTabColor,
            int titleRes,
            int textRes,
            OkHttpClient okHttpClient) {
        return newInstance(account, brand, loginUrl, targetOttJump, chromeTabColor, titleRes, textRes, 0, okHttpClient);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is assumed non-null, so the fragment has to be created through a
        // newInstance factory.
        final Account account = getArguments().getParcelable(ARGUMENTS_EXTRA_ACCOUNT);
        // 4 marks a missing brand
        final int brand = getArguments().getInt(ARGUMENTS_EXTRA_BRAND, 4);
        final OttJump ottJump = getArguments().getParcelable(ARGUMENTS_EXTRA_TARGET_OTT_JUMP);
        final String loginUrl = getArguments().getString(ARGUMENTS_EXTRA_LOGINURL);
        // An absent colour reads as 0.
        final int chromeTabColor = getArguments().getInt(ARGUMENTS_EXTRA_CHROMETAB_COLOR);

        titleRes = getArguments().getInt(ARGUMENTS_EXTRA_DIALOG_TITLE_RES);
        textRes = getArguments().getInt(ARGUMENTS_EXTRA_DIALOG_TEXT_RES);
        themeRes = getArguments().getInt(ARGUMENTS_EXTRA_THEME_RES);

        // Invalid input never reaches the network: it only produces the toast and a dismiss.
        if (loginParametersValid(ottJump, account, loginUrl, brand)) {
            doOttJump(account, loginUrl, ottJump, chromeTabColor, brand);
        } else {
            showError();
            closeDialog();
        }
    }

    /**
     * Returns without subscribing when the fragment is detached, so no dialog close happens from
     * here in that case.
     */
    private void doOttJump(Account account, String loginUrl, OttJump ottJump, int chromeTabColor, int brand) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) return;

        // The interceptor is bound to the current activity, so the client is built per jump rather
        // than cached.
        OttClient ottClient = OttClient.Companion.of(
                Injection.INSTANCE.getOkHttpClient(),
                new RequestsInterceptor(fragmentActivity));
        OneTimeTokenProvider oneTimeTokenProvider = new OneTimeTokenProvider(ottClient);
        AccountManager accountManager = AccountManager.get(requireContext());
        AccessTokenProvider accessTokenProvider = AccessTokenProvider.newInstance(accountManager, account);

        // fromCallable defers both blocking calls until subscription, and subscribeOn moves them
        // onto the io scheduler, away from the main thread.
        disposable = Observable.fromCallable(() -> {
            String ottAccessToken = accessTokenProvider.getOttAccessTokenBlocking(
                    ottJump.getScope());

            OttRequest ottRequest = new OttRequest(
                    ottAccessToken,
                    ottJump.getServiceId(),
                    loginUrl,
                    brand);

            return oneTimeTokenProvider.createOneTimeToken(ottRequest);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(ottToken -> Uri.parse(ottJump.createJumpUrl().replace(OttJump.OTT_PLACEHOLDER, ottToken)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        jumpUri -> {
                            startBrowserActivity(new Intent(Intent.ACTION_VIEW, jumpUri), chromeTabColor);
                            closeDialog();
                        },
                        throwable -> {
                            // Reached for any failure in the token fetch, the OTT creation or the
                            // URL building.
                            showError();
                            closeDialog();
                            Timber.e(throwable, "Error while creating a jump.");
                        }
                );
    }

    /**
     *
     * Creates the intent which starts the browser activity.
     *
     * @param ottToken one time token obtained for the jump
     * @param jumpUrl url containing the OTT placeholder
     */
    @VisibleForTesting
    public Intent createBrowserIntent(String ottToken, String jumpUrl) {
        // A null or empty token leaves the placeholder in the URL unchanged.
        if (!TextUtils.isEmpty(ottToken)) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl.replace(OttJump.OTT_PLACEHOLDER, ottToken)));
        } else {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
        }
    }

    /**
     * Decides which kind of UI to use to launch the url and starts the Activity.
     *
     * @param intent    intent to start the UI.
     * @param toolbarColor color of the custom tab toolbar.
     */
    @VisibleForTesting
    public void startBrowserActivity(Intent intent, @ColorInt int toolbarColor) {
        try {
            Context context = getContext();
            // After detachment there is no context to start from, so the user only gets the error.
            if (context != null && isAdded()) {
                Bundle bundle = new Bundle();
                // The session key must be present, even with a null value, for a browser to treat
                // this as a Custom Tab; the toolbar extra then colours its toolbar.
                bundle.putString("android.support.customtabs.extra.SESSION", null);
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                showError();
            }

        } catch (ActivityNotFoundException ex) {
            Timber.w(ex, "Could not find browser to open link");
            showError();
        }
    }

    private void closeDialog() {
        // Results can arrive after the activity saved its state, hence dismissAllowingStateLoss
        // and the isAdded guard.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // With a retained instance this runs on real removal, not on rotation, so the request is
        // cancelled only when the fragment is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * @return dialog which is used to show progress of the ott jump.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View progressLayout = LayoutInflater.from(getActivity()).inflate(R.layout.progressbar_with_text_right, null);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity(), themeRes);
        builder.setTitle(titleRes);

        TextView txtMessage = progressLayout.findViewById(R.id.txtMessage);
        txtMessage.setText(textRes);

        builder.setView(progressLayout);
        // Neither back nor an outside touch closes the dialog; only closeDialog does.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void showError() {
        Toast.makeText(getContext(), R.string.error_ott_jump, Toast.LENGTH_LONG).show();
    }

    private boolean loginParametersValid(OttJump ottJump, Account account, String loginUrl, int brand) {
        // Brand 4 is rejected along with any missing account, jump or login URL.
        return account != null && ottJump != null && loginUrl != null && brand != 4;
    }
}
