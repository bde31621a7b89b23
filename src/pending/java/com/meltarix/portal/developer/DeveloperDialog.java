/*
 * Login helper dialog: a spinner lists the entries of testUsers, and its selection callback stores
 * the chosen user in tmpUser. The button then posts a FillLoginForm event with that user's e-mail
 * and password on the default EventBus and dismisses the dialog, so any subscriber can fill the
 * login form. The adapter is built in onCreate, which the fragment lifecycle runs before
 * onCreateDialog attaches it to the spinner.
 */
package com.meltarix.portal.developer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meltarix.portal.developer.events.FillLoginForm;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeveloperDialog extends DialogFragment {

	TestUser tmpUser;
	Spinner testUserSpinner;
	TestUserSpinnerAdapter adapter;
	/**
	 * The adapter receives this same list instance and takes its entries and count from it, not
	 * from the ArrayAdapter's own storage.
	 */
	final List<TestUser> testUsers = new ArrayList<>();
	public static final String TAG = "DeveloperDialog";

	public static DeveloperDialog newInstance() {
		return new DeveloperDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new TestUserSpinnerAdapter(getActivity(), testUsers);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		LayoutInflater inflaterHelper = getActivity().getLayoutInflater();

		// Inflated with a null root because the view is handed to the dialog through setView
		// rather than attached to a parent here.
		View view = inflaterHelper.inflate(R.layout.loginhelper_dialog, null, false);

		initTestUserSpinner(view);
		initButtons(view);

		builder.setView(view);
		builder.setTitle(R.string.loginhelper_button_label);
		return builder.create();
	}

	private void initButtons(final View view) {
		Button loginHelperButton = (Button) view.findViewById(R.id.loginHelperButton);
		loginHelperButton.setOnClickListener(v -> {
			// tmpUser is set only by the spinner selection callback; with no selection it is null
			// and the click does nothing.
			if (tmpUser == null) {
				return;
			}
			String eMail = tmpUser.eMail;
			String pW = tmpUser.pW;
			EventBus.getDefault().post(new FillLoginForm(eMail, pW));
			DeveloperDialog.this.dismiss();
		});
	}

	public void initTestUserSpinner(final View inflaterHelper) {
		testUserSpinner = (Spinner) inflaterHelper.findViewById(R.id.testUserSpinner);
		testUserSpinner.setAdapter(adapter);

		testUserSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
				// position indexes testUsers directly, which lines up because the adapter's
				// getCount reports the size of the same list.
				tmpUser = testUsers.get(position);
			}

			@Override
			public void onNothingSelected(final AdapterView<?> adapterView) {
				// unused
			}
		});
	}

	/**
	 * Renders each TestUser as a row showing the e-mail and a pay mail icon. getView and
	 * getDropDownView share one layout, so the closed and open spinner look the same.
	 */
	private static class TestUserSpinnerAdapter extends ArrayAdapter<String> {
		final List<TestUser> loginhelperList;
		final LayoutInflater inflater;

		public TestUserSpinnerAdapter(Activity context, final List<TestUser> loginhelperList) {
			super(context, R.layout.loginhelper_spinner);
			this.loginhelperList = loginhelperList;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, prnt);
		}

		@Override
		public int getCount() {
			// Overriding the count makes the list the source of rows. The superclass is never
			// given items, so without this the spinner would show nothing.
			return loginhelperList.size();
		}

		public View getCustomView(int position, ViewGroup parent) {
			// A new view is inflated on every call and the recycled view is ignored, so hiding the
			// icon below cannot carry over to another row.
			View view = inflater.inflate(R.layout.loginhelper_spinner, parent, false);
			TestUser temp = loginhelperList.get(position);
			TextView mail = (TextView) view.findViewById(R.id.loginhelper_spinner_text);
			ImageView payMailIcon = (ImageView) view.findViewById(R.id.loginhelper_paymail_icon);
			if (!temp.payMailer) {
				payMailIcon.setVisibility(View.GONE);
			}
			mail.setText(temp.eMail);
			return view;
		}
	}

	private static class TestUser {
		public final String eMail;
		public final String pW;
		public final boolean payMailer;

		public TestUser(String eMail, String pW, boolean payMailer) {
			this.eMail = eMail;
			this.pW = pW;
			this.payMailer = payMailer;
		}
	}
}
