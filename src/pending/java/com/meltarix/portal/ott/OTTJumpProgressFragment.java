/*
 * Shows a loading dialog while a one-time token is fetched for an account and service, then opens
 * the target URL with that token inserted. newInstance packs the account UUID, URL and service ID
 * into the arguments, and onCreate reads them back and starts the request. On success the URL is
 * opened as a view intent with custom tab extras. On error the host activity is told through
 * OttJumpInterface if it implements it. Both paths end by closing the dialog.
 */
package com.meltarix.portal.ott;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melletix.k9.Account;
import com.melletix.k9.R;
import com.meltarix.portal.commands.ads.GetOneTimeTokenCommand;

import rx.functions.Action1;

public class OTTJumpProgressFragment extends DialogFragment {

    public static final String TAG = "OTTJumpProgress";
    protected static final String ARGUMENTS_EXTRA_ACCOUNT_UID = "accountUUID";
    protected static final String ARGUMENTS_EXTRA_SERVICEID = "serviceID";
    protected static final String ARGUMENTS_EXTRA_TARGET_URL = "targetURL";


    public static OTTJumpProgressFragment newInstance(Account account, OTTJump ottJump) {
        OTTJumpProgressFragment f = new OTTJumpProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENTS_EXTRA_ACCOUNT_UID, account.getUuid());
        args.putString(ARGUMENTS_EXTRA_TARGET_URL, ottJump.getJumpUrl());
        args.putString(ARGUMENTS_EXTRA_SERVICEID, ottJump.getServiceID());
        f.setArguments(args);
        // Retaining the instance keeps the fragment across configuration changes, so onCreate, and
        // with it the token request, is not run again on rotation.
        f.setRetainInstance(true);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String accountUid = getArguments().getString(ARGUMENTS_EXTRA_ACCOUNT_UID);
        final String targetUrl = getArguments().getString(ARGUMENTS_EXTRA_TARGET_URL);
        final String serviceID = getArguments().getString(ARGUMENTS_EXTRA_SERVICEID);
        doOttJump(accountUid, targetUrl, serviceID);
    }

    private void doOttJump(final String accountUid, final String targetUrl, final String serviceID) {
        final GetOneTimeTokenCommand command = new GetOneTimeTokenCommand(accountUid, serviceID);
        command.execute(new Action1<String>() {
            @Override
            public void call(String ott) {
                // The token can arrive after the fragment is detached; getResources and
                // startActivity would then fail, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                // Every occurrence of OTTJump.OTT_PLACEHOLDER in the URL is replaced by the token
                // before the string is parsed into a Uri.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl.replace(OTTJump.OTT_PLACEHOLDER, ott)));
                // custom tab extras so supporting browsers open the url in a styled custom tab
                Bundle extras = new Bundle();
                extras.putString("android.support.customtabs.extra.SESSION", null);
                extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR",  getResources().getColor(R.color.customChromeTabActionBarColor));
                intent.putExtras(extras);
                startActivity(intent);
                closeDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                FragmentActivity activity = getActivity();
                // An activity that does not implement the interface gets no error callback, but
                // the dialog is still closed.
                if (activity instanceof OttJumpInterface) {
                    ((OttJumpInterface)activity).showOTTError();
                }
                closeDialog();
            }
        });
    }

    private void closeDialog() {
        if (isAdded()) {
            // The callback may run after the state is saved, where a plain dismiss would throw;
            // the isAdded check skips a detached fragment.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.progressbar_with_text_right, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(R.string.txtLoading);
        final TextView textView = (TextView) dialogView.findViewById(R.id.txtMessage);
        textView.setText(R.string.txtLoading);
        final AlertDialog alertDialog = dialogBuilder.create();
        // Only outside touches are blocked; the dialog stays cancelable by other means, such as
        // the back key.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    public interface OttJumpInterface {
        void showOTTError();
    }
}
