/*
 * Connects the login form fragment to its inflated layout. bind looks up thirteen views by
 * resource id in the given source, stores each in the matching fragment field, and wires three
 * click handlers and two text watchers back to fragment methods. unbind later clears those same
 * fields. bind must run after the layout is inflated, because every lookup is required and fails
 * when its id is absent. The fragment's click and text-change methods receive calls only through
 * the listeners attached here.
 */
package com.meltarix.portal.k9ui.login;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melletix.k9.R;
import com.meltarix.portal.k9ui.view.KeyboardRelativeLayout;

/**
 * The type parameter lets the same binder fill any subclass of the fragment, since it only touches
 * fields and methods that the subclass inherits.
 */
public class LoginFormFragment$$ViewBinder<T extends com.meltarix.portal.k9ui.login.LoginFormFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls follows one pattern: findRequiredView throws if the id is missing from
    // source, using the quoted text to name the field in the message, and castView converts the
    // view to the field's declared type, reporting a mismatch with the same text.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.keyboardRelativeLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.keyboardRelativeLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.welcome_text, "field 'welcomeLayout'");
    target.welcomeLayout = finder.castView(view, R.id.welcome_text, "field 'welcomeLayout'");
    view = finder.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'onRegisterClick'");
    target.registerButton = finder.castView(view, R.id.registerButton, "field 'registerButton'");
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a fast double tap calls onRegisterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRegisterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onLoginClick'");
    target.loginButton = finder.castView(view, R.id.loginButton, "field 'loginButton'");
    // The same debouncing guards the login click, which matters because onLoginClick starts an
    // account setup request and shows a progress dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.additionalText, "field 'additionalTextView' and method 'onAdditionalTextClick'");
    target.additionalTextView = finder.castView(view, R.id.additionalText, "field 'additionalTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onAdditionalTextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_welcome_line_one, "field 'welcomeTextViewOne'");
    target.welcomeTextViewOne = finder.castView(view, R.id.login_welcome_line_one, "field 'welcomeTextViewOne'");
    view = finder.findRequiredView(source, R.id.login_welcome_line_two, "field 'welcomeTextViewTwo'");
    target.welcomeTextViewTwo = finder.castView(view, R.id.login_welcome_line_two, "field 'welcomeTextViewTwo'");
    view = finder.findRequiredView(source, R.id.login_welcome_line_three, "field 'welcomeTextViewThree'");
    target.welcomeTextViewThree = finder.castView(view, R.id.login_welcome_line_three, "field 'welcomeTextViewThree'");
    // The email and password watchers both forward to the same fragment method, and only from
    // onTextChanged; the before and after callbacks are left empty, so any edit in either field
    // triggers one call.
    view = finder.findRequiredView(source, R.id.emailText, "field 'emailTextView' and method 'onTextChanged'");
    target.emailTextView = finder.castView(view, R.id.emailText, "field 'emailTextView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.passwdText, "field 'passwordTextView' and method 'onTextChanged'");
    target.passwordTextView = finder.castView(view, R.id.passwdText, "field 'passwordTextView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    // The two input layouts hold the error labels that the fragment's text-change method clears.
    view = finder.findRequiredView(source, R.id.textInputLayoutEmail, "field 'emailTextInputLayout'");
    target.emailTextInputLayout = finder.castView(view, R.id.textInputLayoutEmail, "field 'emailTextInputLayout'");
    view = finder.findRequiredView(source, R.id.textInputLayoutPassword, "field 'passwordTextInputLayout'");
    target.passwordTextInputLayout = finder.castView(view, R.id.textInputLayoutPassword, "field 'passwordTextInputLayout'");
  }

  /**
   * Drops each of the thirteen view references that bind assigned, so the fragment no longer holds
   * those views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.frameLayout = null;
    target.welcomeLayout = null;
    target.registerButton = null;
    target.loginButton = null;
    target.additionalTextView = null;
    target.welcomeTextViewOne = null;
    target.welcomeTextViewTwo = null;
    target.welcomeTextViewThree = null;
    target.emailTextView = null;
    target.passwordTextView = null;
    target.emailTextInputLayout = null;
    target.passwordTextInputLayout = null;
  }
}
