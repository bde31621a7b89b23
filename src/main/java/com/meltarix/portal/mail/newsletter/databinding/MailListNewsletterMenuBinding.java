/*
 * Inflates the mail_list_newsletter_menu layout into a parent the caller supplies and exposes its
 * message text and switch. Here the root is the parent itself, so getRoot returns the container
 * that received the inflated children. bind searches that container for both ids.
 */
package com.meltarix.portal.mail.newsletter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.newsletter.R;

public final class MailListNewsletterMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView newsletterMenuMessage;

  @NonNull
  public final SwitchMaterial newsletterMenuSwitch;

  private MailListNewsletterMenuBinding(@NonNull View rootView,
      @NonNull MaterialTextView newsletterMenuMessage,
      @NonNull SwitchMaterial newsletterMenuSwitch) {
    this.rootView = rootView;
    this.newsletterMenuMessage = newsletterMenuMessage;
    this.newsletterMenuSwitch = newsletterMenuSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListNewsletterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflation, because this layout can only be inflated
    // into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent. That is
    // why bind then runs on parent and not on a separate view.
    inflater.inflate(R.layout.mail_list_newsletter_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static MailListNewsletterMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The message is looked up before the switch. The first one absent breaks out with id set to
    // it, so the exception names only that id.
    missingId: {
      id = R.id.newsletter_menu_message;
      MaterialTextView newsletterMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (newsletterMenuMessage == null) {
        break missingId;
      }

      id = R.id.newsletter_menu_switch;
      SwitchMaterial newsletterMenuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newsletterMenuSwitch == null) {
        break missingId;
      }

      return new MailListNewsletterMenuBinding(rootView, newsletterMenuMessage,
          newsletterMenuSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
