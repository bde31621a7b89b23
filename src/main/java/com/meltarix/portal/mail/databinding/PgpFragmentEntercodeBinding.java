/*
 * Binds pgp_fragment_entercode: a ScrollView root whose descendants include thirteen views, each
 * exposed as a public final field. The inflate overloads inflate the layout detached, add it to
 * parent only when attachToParent is true, and hand the root to bind. bind looks up all thirteen
 * ids in a fixed order. If every view is found, it passes them all to the private constructor;
 * otherwise it stops at the first missing one and throws with its name. The fields are final, so
 * the holder never changes after construction.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.pgp.maskededittext.MaskedEditText;

public final class PgpFragmentEntercodeBinding implements ViewBinding {
  /**
   * A ScrollView root, so the whole layout scrolls as one when its content is taller than the
   * visible area.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView pgpBottomDescription;

  @NonNull
  public final MaterialButton pgpEnableEncryptionBtn;

  @NonNull
  public final MaterialButton pgpEnableInputBtn;

  /**
   * A ConstraintLayout Group, a helper that applies its visibility to the views it references;
   * bind finds it by id like any other child.
   */
  @NonNull
  public final Group pgpEnabledScannerViews;

  @NonNull
  public final ConstraintLayout pgpEnterCodeContainer;

  @NonNull
  public final MaterialTextView pgpManualEffectText;

  @NonNull
  public final MaterialTextView pgpOrText;

  @NonNull
  public final LinearLayout pgpRecoveryCodeLayout;

  @NonNull
  public final MaterialTextView pgpScanEffectText;

  @NonNull
  public final MaterialButton pgpScanQrCodeBtn;

  @NonNull
  public final MaterialTextView pgpTopDescription;

  /**
   * One of two MaskedEditText views; bind requires both pgp_txt_recovery_code and
   * pgp_txt_recovery_code2 to be present.
   */
  @NonNull
  public final MaskedEditText pgpTxtRecoveryCode;

  @NonNull
  public final MaskedEditText pgpTxtRecoveryCode2;

  /**
   * Parameters arrive in the same order in which bind looks them up, and each is stored unchanged;
   * because the constructor is private, instances come only from bind.
   */
  private PgpFragmentEntercodeBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView pgpBottomDescription,
      @NonNull MaterialButton pgpEnableEncryptionBtn, @NonNull MaterialButton pgpEnableInputBtn,
      @NonNull Group pgpEnabledScannerViews, @NonNull ConstraintLayout pgpEnterCodeContainer,
      @NonNull MaterialTextView pgpManualEffectText, @NonNull MaterialTextView pgpOrText,
      @NonNull LinearLayout pgpRecoveryCodeLayout, @NonNull MaterialTextView pgpScanEffectText,
      @NonNull MaterialButton pgpScanQrCodeBtn, @NonNull MaterialTextView pgpTopDescription,
      @NonNull MaskedEditText pgpTxtRecoveryCode, @NonNull MaskedEditText pgpTxtRecoveryCode2) {
    this.rootView = rootView;
    this.pgpBottomDescription = pgpBottomDescription;
    this.pgpEnableEncryptionBtn = pgpEnableEncryptionBtn;
    this.pgpEnableInputBtn = pgpEnableInputBtn;
    this.pgpEnabledScannerViews = pgpEnabledScannerViews;
    this.pgpEnterCodeContainer = pgpEnterCodeContainer;
    this.pgpManualEffectText = pgpManualEffectText;
    this.pgpOrText = pgpOrText;
    this.pgpRecoveryCodeLayout = pgpRecoveryCodeLayout;
    this.pgpScanEffectText = pgpScanEffectText;
    this.pgpScanQrCodeBtn = pgpScanQrCodeBtn;
    this.pgpTopDescription = pgpTopDescription;
    this.pgpTxtRecoveryCode = pgpTxtRecoveryCode;
    this.pgpTxtRecoveryCode2 = pgpTxtRecoveryCode2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PgpFragmentEntercodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgpFragmentEntercodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload passes a null parent and false, so the view is neither given
    // parent layout params nor attached; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.pgp_fragment_entercode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgpFragmentEntercodeBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource id that is reported.
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the view that failed,
    // and later lookups are skipped. If pgp_or_text is absent, the six lookups before it succeed,
    // the six after it never run, and the message names pgp_or_text.
    missingId: {
      id = R.id.pgp_bottom_description;
      MaterialTextView pgpBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (pgpBottomDescription == null) {
        break missingId;
      }

      id = R.id.pgp_enable_encryption_btn;
      MaterialButton pgpEnableEncryptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (pgpEnableEncryptionBtn == null) {
        break missingId;
      }

      id = R.id.pgp_enable_input_btn;
      MaterialButton pgpEnableInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (pgpEnableInputBtn == null) {
        break missingId;
      }

      id = R.id.pgp_enabled_scanner_views;
      Group pgpEnabledScannerViews = ViewBindings.findChildViewById(rootView, id);
      if (pgpEnabledScannerViews == null) {
        break missingId;
      }

      id = R.id.pgp_enter_code_container;
      ConstraintLayout pgpEnterCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pgpEnterCodeContainer == null) {
        break missingId;
      }

      id = R.id.pgp_manual_effect_text;
      MaterialTextView pgpManualEffectText = ViewBindings.findChildViewById(rootView, id);
      if (pgpManualEffectText == null) {
        break missingId;
      }

      id = R.id.pgp_or_text;
      MaterialTextView pgpOrText = ViewBindings.findChildViewById(rootView, id);
      if (pgpOrText == null) {
        break missingId;
      }

      id = R.id.pgp_recovery_code_layout;
      LinearLayout pgpRecoveryCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pgpRecoveryCodeLayout == null) {
        break missingId;
      }

      id = R.id.pgp_scan_effect_text;
      MaterialTextView pgpScanEffectText = ViewBindings.findChildViewById(rootView, id);
      if (pgpScanEffectText == null) {
        break missingId;
      }

      id = R.id.pgp_scan_qr_code_btn;
      MaterialButton pgpScanQrCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (pgpScanQrCodeBtn == null) {
        break missingId;
      }

      id = R.id.pgp_top_description;
      MaterialTextView pgpTopDescription = ViewBindings.findChildViewById(rootView, id);
      if (pgpTopDescription == null) {
        break missingId;
      }

      id = R.id.pgp_txt_recovery_code;
      MaskedEditText pgpTxtRecoveryCode = ViewBindings.findChildViewById(rootView, id);
      if (pgpTxtRecoveryCode == null) {
        break missingId;
      }

      id = R.id.pgp_txt_recovery_code2;
      MaskedEditText pgpTxtRecoveryCode2 = ViewBindings.findChildViewById(rootView, id);
      if (pgpTxtRecoveryCode2 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast still requires the root to be a
      // ScrollView.
      return new PgpFragmentEntercodeBinding((ScrollView) rootView, pgpBottomDescription,
          pgpEnableEncryptionBtn, pgpEnableInputBtn, pgpEnabledScannerViews, pgpEnterCodeContainer,
          pgpManualEffectText, pgpOrText, pgpRecoveryCodeLayout, pgpScanEffectText,
          pgpScanQrCodeBtn, pgpTopDescription, pgpTxtRecoveryCode, pgpTxtRecoveryCode2);
    }
    // Runs only after a break; the resource name makes the message identify the view by its id
    // name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
