/*
 * Generated Butter Knife binder that lets the superclass bind its views first, then finds the
 * required pgp_switch_root view and routes its clicks through a debouncing listener to
 * onPGPSwitchClicked; unbinding adds nothing beyond the superclass.
 */
package com.meltarix.portal.k9ui.fragment.compose;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melletix.k9.R;

// Generated code from Butter Knife. Do not modify!
public class EncryptedMailComposeFragment$$ViewBinder<T extends com.meltarix.portal.k9ui.fragment.compose.EncryptedMailComposeFragment> extends com.meltarix.portal.k9ui.fragment.compose.MailComposeFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the inflated layout lacks this id, so any layout this fragment
    // inflates must contain it.
    view = finder.findRequiredView(source, R.id.pgp_switch_root, "method 'onPGPSwitchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPGPSwitchClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
