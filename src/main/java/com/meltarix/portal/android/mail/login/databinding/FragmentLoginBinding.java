/*
 * Wraps the inflated login screen, whose root is a ScrollView, and exposes its child views as
 * final fields so callers avoid repeated lookups. Both inflate overloads inflate
 * R.layout.fragment_login and pass the root to bind, which looks up each child id in a fixed order
 * and builds the instance through the private constructor. bind throws a NullPointerException
 * naming the first required view it cannot find. As a result, every returned binding holds all ten
 * required views, and only the welcome text may be null. Instances keep no state beyond these view
 * references.
 */
package com.meltarix.portal.android.mail.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.android.mail.login.R;
import com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui.KeyboardListenerConstraintLayout;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ScrollView return type spares callers a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton backArrowImageButton;

  @NonNull
  public final ImageView loginBrandIconImageView;

  @NonNull
  public final TextInputEditText loginEmailEditText;

  @NonNull
  public final TextInputLayout loginEmailTextInputLayout;

  @NonNull
  public final MaterialButton loginForgotPasswordButton;

  @NonNull
  public final MaterialButton loginLoginButton;

  @NonNull
  public final TextInputEditText loginPasswordEditText;

  @NonNull
  public final TextInputLayout loginPasswordTextInputLayout;

  /**
   * This is the only field that may be null, because bind stores whatever the lookup returns
   * without checking it. Callers must test it before use.
   */
  @Nullable
  public final MaterialTextView loginWelcomeTextView;

  @NonNull
  public final MaterialButton removeAccountBtn;

  /**
   * Typed as KeyboardListenerConstraintLayout, so that class's own members can be reached without
   * a cast.
   */
  @NonNull
  public final KeyboardListenerConstraintLayout rootConstraintLayout;

  /**
   * Private, so instances come only from bind, which has already checked every required argument
   * for null.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton backArrowImageButton, @NonNull ImageView loginBrandIconImageView,
      @NonNull TextInputEditText loginEmailEditText,
      @NonNull TextInputLayout loginEmailTextInputLayout,
      @NonNull MaterialButton loginForgotPasswordButton,
      @NonNull MaterialButton loginLoginButton, @NonNull TextInputEditText loginPasswordEditText,
      @NonNull TextInputLayout loginPasswordTextInputLayout,
      @Nullable MaterialTextView loginWelcomeTextView, @NonNull MaterialButton removeAccountBtn,
      @NonNull KeyboardListenerConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.backArrowImageButton = backArrowImageButton;
    this.loginBrandIconImageView = loginBrandIconImageView;
    this.loginEmailEditText = loginEmailEditText;
    this.loginEmailTextInputLayout = loginEmailTextInputLayout;
    this.loginForgotPasswordButton = loginForgotPasswordButton;
    this.loginLoginButton = loginLoginButton;
    this.loginPasswordEditText = loginPasswordEditText;
    this.loginPasswordTextInputLayout = loginPasswordTextInputLayout;
    this.loginWelcomeTextView = loginWelcomeTextView;
    this.removeAccountBtn = removeAccountBtn;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout parameters are therefore not
    // built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit parent
    // without adding the view. It also makes inflate return the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When attachment is requested, the root is added as parent's last child before the views are
    // looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed required lookup breaks out of this block to the throw below and skips the return.
    // At that point id still holds the id that just failed.
    missingId: {
      id = R.id.backArrowImageButton;
      ImageButton backArrowImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImageButton == null) {
        break missingId;
      }

      id = R.id.loginBrandIconImageView;
      ImageView loginBrandIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginBrandIconImageView == null) {
        break missingId;
      }

      id = R.id.loginEmailEditText;
      TextInputEditText loginEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEditText == null) {
        break missingId;
      }

      id = R.id.loginEmailTextInputLayout;
      TextInputLayout loginEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.loginForgotPasswordButton;
      MaterialButton loginForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.loginLoginButton;
      MaterialButton loginLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginLoginButton == null) {
        break missingId;
      }

      id = R.id.loginPasswordEditText;
      TextInputEditText loginPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEditText == null) {
        break missingId;
      }

      id = R.id.loginPasswordTextInputLayout;
      TextInputLayout loginPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTextInputLayout == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      MaterialTextView loginWelcomeTextView = ViewBindings.findChildViewById(rootView, R.id.loginWelcomeTextView);

      // id is not updated for the welcome text lookup above. A missing welcome view therefore
      // neither breaks out nor appears in an error message.
      id = R.id.removeAccountBtn;
      MaterialButton removeAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountBtn == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      KeyboardListenerConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      // Reaching this line means all ten required lookups succeeded. The cast throws
      // ClassCastException if the view passed to bind is not a ScrollView.
      return new FragmentLoginBinding((ScrollView) rootView, backArrowImageButton,
          loginBrandIconImageView, loginEmailEditText, loginEmailTextInputLayout,
          loginForgotPasswordButton, loginLoginButton, loginPasswordEditText,
          loginPasswordTextInputLayout, loginWelcomeTextView, removeAccountBtn,
          rootConstraintLayout);
    }
    // Example: suppose loginPasswordEditText is absent. The first six lookups pass, id is set to
    // R.id.loginPasswordEditText, and its check breaks out. getResourceName then returns a name of
    // the form package:id/loginPasswordEditText.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers binding an unrelated view get this exception rather than a binding whose required
    // fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
