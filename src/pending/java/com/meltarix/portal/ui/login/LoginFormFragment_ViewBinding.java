/*
 * Connects a LoginFormFragment to its inflated layout. The constructor looks up each required view
 * under the given source and stores it in the fragment's fields. It also attaches listeners that
 * forward clicks and text edits to the fragment's handler methods. Views that get a listener are
 * also kept in this object's own fields, so unbind can later detach exactly those listeners.
 * unbind may run only once after construction, and it leaves the fragment's view fields null, so
 * the handlers must not run afterwards.
 */
package com.meltarix.portal.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.meltarix.portal.ui.view.KeyboardRelativeLayout;

import de.alritor.mobile.android.mail.R;

public class LoginFormFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its marker that bindings
     * are already cleared.
     */
    private LoginFormFragment target;
    private View view7f0b04b0;
    private View view7f0b0343;
    private View view7f0b036d;
    private View view7f0b026d;
    private View view7f0b01ff;
    /**
     * Kept because removeTextChangedListener matches by instance, so unbind can remove this
     * watcher only through this same reference.
     */
    private TextWatcher view7f0b01ffTextWatcher;
    private View view7f0b044b;
    private TextWatcher view7f0b044bTextWatcher;

    /**
     * Every lookup is required: a missing id under source, or a view of another class, makes
     * ButterKnife throw. The quoted field and method names only feed that error message.
     */
    public LoginFormFragment_ViewBinding(final LoginFormFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.keyboardRelativeLayout, "field 'frameLayout'", KeyboardRelativeLayout.class);
        target.welcomeLayout = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeLayout'", LinearLayout.class);
        // Looked up untyped first so the raw view can be stored in view7f0b04b0 for unbind, while
        // castView type-checks the copy given to the fragment field.
        view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'onRegisterClick'");
        target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", Button.class);
        view7f0b04b0 = view;
        // The debouncing listener drops taps that follow an accepted one too quickly, so a fast
        // double tap calls onRegisterClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRegisterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onLoginClick'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
        view7f0b0343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginClick();
            }
        });
        // This view and forgotPasswordText share onAdditionalTextClick and pass the clicked view,
        // so the handler must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.manualSetupText, "field 'manualSetupTextView' and method 'onAdditionalTextClick'");
        target.manualSetupTextView = Utils.castView(view, R.id.manualSetupText, "field 'manualSetupTextView'", TextView.class);
        view7f0b036d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAdditionalTextClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgotPasswordText, "field 'forgotPasswordTextView' and method 'onAdditionalTextClick'");
        target.forgotPasswordTextView = Utils.castView(view, R.id.forgotPasswordText, "field 'forgotPasswordTextView'", TextView.class);
        view7f0b026d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAdditionalTextClick(clicked);
            }
        });
        target.welcomeTextViewOne = Utils.findRequiredViewAsType(source, R.id.login_welcome_line_one, "field 'welcomeTextViewOne'", TextView.class);
        target.welcomeTextViewTwo = Utils.findRequiredViewAsType(source, R.id.login_welcome_line_two, "field 'welcomeTextViewTwo'", TextView.class);
        target.welcomeTextViewThree = Utils.findRequiredViewAsType(source, R.id.login_welcome_line_three, "field 'welcomeTextViewThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.emailText, "field 'emailTextView' and method 'onTextChanged'");
        target.emailTextView = Utils.castView(view, R.id.emailText, "field 'emailTextView'", TextView.class);
        view7f0b01ff = view;
        // Only the during-change callback forwards; the before and after callbacks do nothing. The
        // handler gets no arguments, so the fragment must read the field contents itself.
        view7f0b01ffTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0b01ffTextWatcher);
        // The password field forwards to the same onTextChanged as the email field, so one typed
        // character in either field causes exactly one call.
        view = Utils.findRequiredView(source, R.id.passwdText, "field 'passwordTextView' and method 'onTextChanged'");
        target.passwordTextView = Utils.castView(view, R.id.passwdText, "field 'passwordTextView'", TextView.class);
        view7f0b044b = view;
        view7f0b044bTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0b044bTextWatcher);
        target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutEmail, "field 'emailTextInputLayout'", TextInputLayout.class);
        target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutPassword, "field 'passwordTextInputLayout'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        LoginFormFragment target = this.target;
        // Makes a second unbind fail loudly instead of acting on a fragment whose fields are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so even if a later step throws, another unbind call still
        // trips the guard above.
        this.target = null;

        target.toolbar = null;
        target.frameLayout = null;
        target.welcomeLayout = null;
        target.registerButton = null;
        target.loginButton = null;
        target.manualSetupTextView = null;
        target.forgotPasswordTextView = null;
        target.welcomeTextViewOne = null;
        target.welcomeTextViewTwo = null;
        target.welcomeTextViewThree = null;
        target.emailTextView = null;
        target.passwordTextView = null;
        target.emailTextInputLayout = null;
        target.passwordTextInputLayout = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the fragment, so the views no longer reach it.
        view7f0b04b0.setOnClickListener(null);
        view7f0b04b0 = null;
        view7f0b0343.setOnClickListener(null);
        view7f0b0343 = null;
        view7f0b036d.setOnClickListener(null);
        view7f0b036d = null;
        view7f0b026d.setOnClickListener(null);
        view7f0b026d = null;
        ((TextView) view7f0b01ff).removeTextChangedListener(view7f0b01ffTextWatcher);
        // Nulled only after the remove call above, which needs this exact instance to find and
        // detach the watcher.
        view7f0b01ffTextWatcher = null;
        view7f0b01ff = null;
        ((TextView) view7f0b044b).removeTextChangedListener(view7f0b044bTextWatcher);
        // Same order as the email field: the watcher is detached first, then both references are
        // dropped.
        view7f0b044bTextWatcher = null;
        view7f0b044b = null;
    }
}
