/*
 * ButterKnife binder that copies the five lock-screen views from the inflated layout into a
 * LockScreenActivity's fields and clears them again. bind looks each id up with findRequiredView,
 * which fails with the quoted field name when the view is absent, and castView then casts it to
 * the field's declared type. It must run after the layout is inflated. unbind sets all five fields
 * to null so the activity stops holding the views.
 */
package com.meltarix.portal.k9ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melletix.k9.R;

import me.philio.pinentry.PinEntryView;

public class LockScreenActivity$$ViewBinder<T extends LockScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_edit_text, "field 'pinEditText'");
    target.pinEditText = finder.castView(view, R.id.password_edit_text, "field 'pinEditText'");
    view = finder.findRequiredView(source, R.id.fingerprint_icon, "field 'fingerPrintImage'");
    target.fingerPrintImage = finder.castView(view, R.id.fingerprint_icon, "field 'fingerPrintImage'");
    view = finder.findRequiredView(source, R.id.pin_text, "field 'pinInfoText'");
    target.pinInfoText = finder.castView(view, R.id.pin_text, "field 'pinInfoText'");
    view = finder.findRequiredView(source, R.id.fallback_link, "field 'fallbackLink'");
    target.fallbackLink = finder.castView(view, R.id.fallback_link, "field 'fallbackLink'");
    view = finder.findRequiredView(source, R.id.text_pin_error, "field 'textPinError'");
    target.textPinError = finder.castView(view, R.id.text_pin_error, "field 'textPinError'");
  }

  @Override public void unbind(T target) {
    target.pinEditText = null;
    target.fingerPrintImage = null;
    target.pinInfoText = null;
    target.fallbackLink = null;
    target.textPinError = null;
  }
}
