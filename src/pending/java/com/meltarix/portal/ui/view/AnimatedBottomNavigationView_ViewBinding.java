/*
 * Looks up the bottom navigation view by id in a source view and stores it in the target's field;
 * unbind clears that field, and a second unbind throws IllegalStateException.
 */
package com.meltarix.portal.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.alritor.mobile.android.mail.R;

public final class AnimatedBottomNavigationView_ViewBinding implements Unbinder {
  private AnimatedBottomNavigationView target;

  public AnimatedBottomNavigationView_ViewBinding(AnimatedBottomNavigationView target) {
    // The target itself is used as the view searched for the child.
    this(target, target);
  }

  public AnimatedBottomNavigationView_ViewBinding(AnimatedBottomNavigationView target,
      View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    AnimatedBottomNavigationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.bottomNavigationView = null;
  }
}
