/*
 * Shows a dialog with a spinner of test users and a login helper button. Choosing a spinner entry
 * stores that user in tmpUser. Clicking the button posts a FillLoginForm event with that user's
 * email and password on the default EventBus, then dismisses the dialog. This happens only when
 * the dialog belongs to a login screen. The dialog and its adapter read the same testUsers list,
 * so spinner positions map directly onto list indexes.
 */
package com.meltarix.portal.k9ui.developer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melletix.k9.R;
import com.meltarix.portal.k9ui.developer.events.FillLoginForm;
import com.meltarix.portal.k9ui.fragment.LoginFragment;
import com.meltarix.portal.k9ui.login.LoginFormFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeveloperDialog extends DialogFragment {

    public static final String TAG = "DeveloperDialog";

    /**
     * Argument key for the login-origin flag. Arguments survive fragment recreation, but the plain
     * fragment field does not, so the click handler falls back on this flag.
     */
    private static final String ARG_FROM_LOGIN = "fromLogin";

    boolean firstStart = true;

    Spinner testUserSpinner;
    TestUserSpinnerAdapter adapter;
    /**
     * The adapter is given this same list instance, so its count and rows always reflect whatever
     * entries this list holds.
     */
    final List<TestUser> testUsers = new ArrayList<>();

    /**
     * Null until the spinner reports a selection; the login button does nothing while it stays
     * null.
     */
    TestUser tmpUser;

    Fragment fragment;

    /**
     * The login check is done once, at creation time, and stored in the arguments bundle alongside
     * the fragment reference.
     */
    public static DeveloperDialog newInstance(Fragment fragment) {
        DeveloperDialog f = new DeveloperDialog();
        f.setFragment(fragment);
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_LOGIN,
                fragment instanceof LoginFragment || fragment instanceof LoginFormFragment);
        f.setArguments(args);
        return f;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter must exist before onCreateDialog runs, because initTestUserSpinner attaches
        // it to the spinner.
        adapter = new TestUserSpinnerAdapter(getActivity(), testUsers);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.loginhelper_dialog, null, false);

        // The spinner and button are wired on the inflated view before it is handed to the
        // builder.
        initTestUserSpinner(v);
        initButtons(v);

        builder.setView(v);
        builder.setTitle(R.string.loginhelper_button_label);
        // Create the AlertDialog object and return it
        return builder.create();

    }

    private void initButtons(View v) {
        Button loginButton = (Button) v.findViewById(R.id.loginHelperButton);
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The form is filled only when the dialog was opened from one of the two login
                // fragments and a test user is selected; otherwise the click does nothing.
                boolean fromLogin = fragment instanceof LoginFragment
                        || fragment instanceof LoginFormFragment
                        || (getArguments() != null && getArguments().getBoolean(ARG_FROM_LOGIN));
                if (fromLogin && tmpUser != null) {
                    EventBus.getDefault().post(new FillLoginForm(tmpUser.eMail, tmpUser.pW));
                    dismiss();
                }
            }
        });
    }

    public void initTestUserSpinner(View v) {


        testUserSpinner = (Spinner) v.findViewById(R.id.testUserSpinner);
        testUserSpinner.setAdapter(adapter);
        testUserSpinner
                .setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // The position indexes testUsers directly, which is valid because the
                        // adapter's getCount and rows come from the same list.
                        tmpUser = testUsers.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

    }

    private class TestUser {

        public final String eMail;
        public final String pW;
        public final boolean payMailer;

        public TestUser(String eMail, String pW, boolean payMailer) {
            this.eMail = eMail;
            this.pW = pW;
            this.payMailer = payMailer;
        }
    }


    /**
     * Extends ArrayAdapter<String> but does not use the superclass's own item storage. Instead it
     * overrides getCount and both view methods to read from the TestUser list.
     */
    private class TestUserSpinnerAdapter extends ArrayAdapter<String> {

        final List<TestUser> loginhelperList;
        final LayoutInflater inflater;


        public TestUserSpinnerAdapter(Activity activity,
                                      List<TestUser> objects) {
            super(activity, R.layout.loginhelper_spinner);
            this.loginhelperList = objects;
            this.inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent){
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            return getCustomView(position, convertView, parent);
        }

        @Override
        public int getCount() {
            return loginhelperList.size();
        }


        public View getCustomView(final int position, View convertView,
                                  ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. Both the closed
            // spinner and its drop-down rows use this layout.
            final View row = inflater.inflate(R.layout.loginhelper_spinner, parent, false);
            TestUser tmpUser = loginhelperList.get(position);
            TextView emailTxt = (TextView) row.findViewById(R.id.loginhelper_spinner_text);
            ImageView payMailIcon= (ImageView) row.findViewById(R.id.loginhelper_paymail_icon);
            // The pay-mail icon keeps its layout visibility for pay mailers and is removed from
            // layout (GONE) for all other users.
            if(!tmpUser.payMailer){
                payMailIcon.setVisibility(View.GONE);
            }
            emailTxt.setText(tmpUser.eMail);


            return row;
        }

    }

}
