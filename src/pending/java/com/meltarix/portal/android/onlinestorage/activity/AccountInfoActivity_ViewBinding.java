/*
 * Connects an AccountInfoActivity's views to its fields and click methods. The constructor finds
 * each view by id under the given root, stores it in a target field, and attaches listeners that
 * call logoutUser, startUpselling and finish. unbind reverses this once: it nulls the fields,
 * removes the listeners and drops its own references, and a second call throws.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  private AccountInfoActivity target;

  /**
   * These button views are kept only so unbind can remove the listeners set on them.
   */
  private View buttonLogoutView;

  private View buttonUpsellingView;

  private View buttonStorageCloseView;

  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Searches the whole window from the decor view, so the activity's layout must already be set;
    // required lookups fail when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    target.progressSpaceUsed = Utils.findRequiredViewAsType(source, R.id.progressBar_Space, "field 'progressSpaceUsed'", ProgressBar.class);
    target.nodes = Utils.findRequiredViewAsType(source, R.id.progressBar_nodes, "field 'nodes'", ProgressBar.class);
    target.spaceUsed = Utils.findRequiredViewAsType(source, R.id.TextView_storage_used_number, "field 'spaceUsed'", TextView.class);
    target.spaceFree = Utils.findRequiredViewAsType(source, R.id.TextView_storage_free_number, "field 'spaceFree'", TextView.class);
    target.spaceAll = Utils.findRequiredViewAsType(source, R.id.TextView_storage_overall_number, "field 'spaceAll'", TextView.class);
    target.filesAndFoldersCount = Utils.findRequiredViewAsType(source, R.id.text_files_and_folders_count, "field 'filesAndFoldersCount'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.TextView_account, "field 'username'", TextView.class);
    // Fetched as a plain View first so the same instance is cast into the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.button_logout, "field 'buttonLogout' and method 'logoutUser'");
    target.buttonLogout = Utils.castView(view, R.id.button_logout, "field 'buttonLogout'", Button.class);
    buttonLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logoutUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_upselling, "field 'buttonUpselling' and method 'startUpselling'");
    target.buttonUpselling = Utils.castView(view, R.id.button_upselling, "field 'buttonUpselling'", Button.class);
    buttonUpsellingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startUpselling();
      }
    });
    target.buttonAccountDetails = Utils.findRequiredViewAsType(source, R.id.button_account_details, "field 'buttonAccountDetails'", Button.class);
    // This button gets a listener but no field, so only its View is kept.
    view = Utils.findRequiredView(source, R.id.button_storage_close, "method 'finish'");
    buttonStorageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    AccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later unbind call hits the check above and throws.
    this.target = null;

    target.progressSpaceUsed = null;
    target.nodes = null;
    target.spaceUsed = null;
    target.spaceFree = null;
    target.spaceAll = null;
    target.filesAndFoldersCount = null;
    target.username = null;
    target.buttonLogout = null;
    target.buttonUpselling = null;
    target.buttonAccountDetails = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    buttonLogoutView.setOnClickListener(null);
    buttonLogoutView = null;
    buttonUpsellingView.setOnClickListener(null);
    buttonUpsellingView = null;
    buttonStorageCloseView.setOnClickListener(null);
    buttonStorageCloseView = null;
  }
}
