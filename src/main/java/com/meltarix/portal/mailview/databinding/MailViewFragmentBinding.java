/*
 * Binds the mail_view_fragment layout to typed fields. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up each required child by id, wraps the
 * message header in its own binding and hands everything to the private constructor. The fields
 * are final and set once, so an instance always reflects the single tree it was bound to. If a
 * required id is absent, bind throws rather than returning a partial binding.
 */
package com.meltarix.portal.mailview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.ui.EmptyView;
import com.meltarix.portal.mailview.R;
import com.meltarix.portal.mailview.ui.MessageScrollView;
import com.meltarix.portal.mailview.ui.MessageWebView;

public final class MailViewFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout attachmentListContainer;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final View attachmentsSeparator;

  @NonNull
  public final LinearLayout layLoading;

  @NonNull
  public final RelativeLayout layMVFcontainer;

  /**
   * A nested binding over the header view, not a view itself; reach the header's views through its
   * fields.
   */
  @NonNull
  public final ElementMessageHeaderBinding layMessageHeader;

  @NonNull
  public final ComposeView mailViewBottomOverlay;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final CoordinatorLayout mailViewCoordinator;

  @NonNull
  public final EmptyView mailViewLoadingFailed;

  @NonNull
  public final FrameLayout mailViewLoadingFailedContainer;

  @NonNull
  public final MessageWebView messageView;

  @NonNull
  public final ComposeView progressDialogComposeView;

  @NonNull
  public final ComposeView recategorizationComposeView;

  @NonNull
  public final MessageScrollView scrollView;

  @NonNull
  public final View signatureDivider;

  @NonNull
  public final FrameLayout smartHeaderAdContainer;

  @NonNull
  public final FrameLayout smartInboxView;

  @NonNull
  public final MaterialTextView txtLoadingProgress;

  @NonNull
  public final MaterialTextView txtMailEmptyText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field holds a real
   * view.
   */
  private MailViewFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout attachmentListContainer, @NonNull RecyclerView attachmentsRecyclerView,
      @NonNull View attachmentsSeparator, @NonNull LinearLayout layLoading,
      @NonNull RelativeLayout layMVFcontainer, @NonNull ElementMessageHeaderBinding layMessageHeader,
      @NonNull ComposeView mailViewBottomOverlay, @NonNull CoordinatorLayout mailViewCoordinator,
      @NonNull EmptyView mailViewLoadingFailed,
      @NonNull FrameLayout mailViewLoadingFailedContainer, @NonNull MessageWebView messageView,
      @NonNull ComposeView progressDialogComposeView,
      @NonNull ComposeView recategorizationComposeView, @NonNull MessageScrollView scrollView,
      @NonNull View signatureDivider, @NonNull FrameLayout smartHeaderAdContainer,
      @NonNull FrameLayout smartInboxView, @NonNull MaterialTextView txtLoadingProgress,
      @NonNull MaterialTextView txtMailEmptyText) {
    this.rootView = rootView;
    this.attachmentListContainer = attachmentListContainer;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.attachmentsSeparator = attachmentsSeparator;
    this.layLoading = layLoading;
    this.layMVFcontainer = layMVFcontainer;
    this.layMessageHeader = layMessageHeader;
    this.mailViewBottomOverlay = mailViewBottomOverlay;
    this.mailViewCoordinator = mailViewCoordinator;
    this.mailViewLoadingFailed = mailViewLoadingFailed;
    this.mailViewLoadingFailedContainer = mailViewLoadingFailedContainer;
    this.messageView = messageView;
    this.progressDialogComposeView = progressDialogComposeView;
    this.recategorizationComposeView = recategorizationComposeView;
    this.scrollView = scrollView;
    this.signatureDivider = signatureDivider;
    this.smartHeaderAdContainer = smartHeaderAdContainer;
    this.smartInboxView = smartInboxView;
    this.txtLoadingProgress = txtLoadingProgress;
    this.txtMailEmptyText = txtMailEmptyText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This is the top of the bound tree and the same object as mailViewCoordinator.
    return rootView;
  }

  @NonNull
  public static MailViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding it yet. Attaching is done separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mail_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the new tree whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static MailViewFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    // Ids are checked in a fixed order and the first absent one ends the search, so if both
    // layLoading and messageView are missing, the error names layLoading.
    missingId: {
      id = R.id.attachment_list_container;
      // findChildViewById searches the root's descendants, not the root itself.
      FrameLayout attachmentListContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentListContainer == null) {
        break missingId;
      }

      id = R.id.attachmentsRecyclerView;
      RecyclerView attachmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.attachmentsSeparator;
      View attachmentsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsSeparator == null) {
        break missingId;
      }

      id = R.id.layLoading;
      LinearLayout layLoading = ViewBindings.findChildViewById(rootView, id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layMVFcontainer;
      RelativeLayout layMVFcontainer = ViewBindings.findChildViewById(rootView, id);
      if (layMVFcontainer == null) {
        break missingId;
      }

      id = R.id.layMessageHeader;
      View layMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (layMessageHeader == null) {
        break missingId;
      }
      // The header's own bind checks its views here, so an exception from it stops the remaining
      // lookups.
      ElementMessageHeaderBinding binding_layMessageHeader = ElementMessageHeaderBinding.bind(layMessageHeader);

      id = R.id.mail_view_bottom_overlay;
      ComposeView mailViewBottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mailViewBottomOverlay == null) {
        break missingId;
      }

      // The coordinator is the root, which a descendant search cannot return, so it is cast
      // directly; a root of any other type fails here with ClassCastException.
      CoordinatorLayout mailViewCoordinator = (CoordinatorLayout) rootView;

      id = R.id.mail_view_loading_failed;
      EmptyView mailViewLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (mailViewLoadingFailed == null) {
        break missingId;
      }

      id = R.id.mail_view_loading_failed_container;
      FrameLayout mailViewLoadingFailedContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailViewLoadingFailedContainer == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageWebView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.progress_dialog_compose_view;
      ComposeView progressDialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogComposeView == null) {
        break missingId;
      }

      id = R.id.recategorization_compose_view;
      ComposeView recategorizationComposeView = ViewBindings.findChildViewById(rootView, id);
      if (recategorizationComposeView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MessageScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signatureDivider;
      View signatureDivider = ViewBindings.findChildViewById(rootView, id);
      if (signatureDivider == null) {
        break missingId;
      }

      id = R.id.smart_header_ad_container;
      FrameLayout smartHeaderAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (smartHeaderAdContainer == null) {
        break missingId;
      }

      id = R.id.smart_inbox_view;
      FrameLayout smartInboxView = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxView == null) {
        break missingId;
      }

      id = R.id.txtLoadingProgress;
      MaterialTextView txtLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingProgress == null) {
        break missingId;
      }

      id = R.id.txtMailEmptyText;
      MaterialTextView txtMailEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (txtMailEmptyText == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and mailViewCoordinator
      // end up as one object.
      return new MailViewFragmentBinding((CoordinatorLayout) rootView, attachmentListContainer,
          attachmentsRecyclerView, attachmentsSeparator, layLoading, layMVFcontainer,
          binding_layMessageHeader, mailViewBottomOverlay, mailViewCoordinator, mailViewLoadingFailed,
          mailViewLoadingFailedContainer, messageView, progressDialogComposeView,
          recategorizationComposeView, scrollView, signatureDivider, smartHeaderAdContainer,
          smartInboxView, txtLoadingProgress, txtMailEmptyText);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
