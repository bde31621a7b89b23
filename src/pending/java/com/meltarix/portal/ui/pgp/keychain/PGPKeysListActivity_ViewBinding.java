/*
 * Binds the activity's coordinatorLayout field to the key_list_coordinator view and clears it
 * again on unbind.
 */
package com.meltarix.portal.ui.pgp.keychain;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class PGPKeysListActivity_ViewBinding implements Unbinder {
  private PGPKeysListActivity target;

  public PGPKeysListActivity_ViewBinding(PGPKeysListActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PGPKeysListActivity_ViewBinding(PGPKeysListActivity target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.key_list_coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PGPKeysListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
  }
}
