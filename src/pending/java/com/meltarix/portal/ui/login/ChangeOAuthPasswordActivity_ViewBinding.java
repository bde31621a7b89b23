/*
 * Binds ChangeOAuthPasswordActivity's annotated view fields and its submit click handler to views
 * found under a layout root, and clears them again in unbind. The single-argument constructor uses
 * the window's decor view as the root, so it has to run after setContentView. Each lookup throws
 * if the id is missing or has the wrong view type, and names the field in its message.
 */
package com.meltarix.portal.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class ChangeOAuthPasswordActivity_ViewBinding implements Unbinder {
  private ChangeOAuthPasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the submit button.
   */
  private View view2131362035;

  public ChangeOAuthPasswordActivity_ViewBinding(ChangeOAuthPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeOAuthPasswordActivity_ViewBinding(final ChangeOAuthPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.change_password_email, "field 'email'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.change_password_password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_password_submit, "field 'submit' and method 'clickSubmit'");
    target.submit = Utils.castView(view, R.id.change_password_submit, "field 'submit'", Button.class);
    view2131362035 = view;
    // The debouncing listener drops repeat clicks that arrive together, so a quick double tap
    // calls clickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChangeOAuthPasswordActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.submit = null;
    target.toolbar = null;

    view2131362035.setOnClickListener(null);
    view2131362035 = null;
  }
}
