/*
 * Binds the mail_view_fragment layout, rooted in a CoordinatorLayout, into one object. It holds
 * typed references to the message web view and its scroll view, the attachment list, the reply
 * button, the signature, loading and failure views, and two nested bindings. inflate builds the
 * view tree and bind resolves the references in a fixed order, throwing a NullPointerException
 * that names the first id it cannot find, so no binding is built with a missing view. The root
 * coordinator is stored twice, as rootView and as mailViewCoordinator.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.mail.maillist.ui.MailListEmptyView;
import com.meltarix.portal.ui.maildetails.MessageScrollView;
import com.meltarix.portal.ui.maildetails.MessageWebView;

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
  public final FloatingActionButton fabReply;

  /**
   * Holds the binding built over the view with id key_import_request, not that view itself.
   */
  @NonNull
  public final KeyFoundBinding keyImportRequest;

  @NonNull
  public final LinearLayout layLoading;

  @NonNull
  public final RelativeLayout layMVFcontainer;

  @NonNull
  public final ElementMessageHeaderBinding layMessageHeader;

  @NonNull
  public final LinearLayout layoutSignature;

  /**
   * The same CoordinatorLayout object as rootView; bind assigns it from the root without an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout mailViewCoordinator;

  @NonNull
  public final MailListEmptyView mailViewLoadingFailed;

  @NonNull
  public final FrameLayout mailViewLoadingFailedContainer;

  @NonNull
  public final MessageWebView messageView;

  @NonNull
  public final FrameLayout pgpContainerView;

  @NonNull
  public final MessageScrollView scrollView;

  @NonNull
  public final View signatureDivider;

  @NonNull
  public final FrameLayout smartInboxView;

  @NonNull
  public final MaterialTextView txtLoadingProgress;

  @NonNull
  public final MaterialTextView txtMailEmptyText;

  @NonNull
  public final MaterialTextView txtSignature;

  /**
   * Private, so instances come only from bind, which has already looked up or derived each
   * argument.
   */
  private MailViewFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout attachmentListContainer, @NonNull RecyclerView attachmentsRecyclerView,
      @NonNull View attachmentsSeparator, @NonNull FloatingActionButton fabReply,
      @NonNull KeyFoundBinding keyImportRequest, @NonNull LinearLayout layLoading,
      @NonNull RelativeLayout layMVFcontainer, @NonNull ElementMessageHeaderBinding layMessageHeader,
      @NonNull LinearLayout layoutSignature, @NonNull CoordinatorLayout mailViewCoordinator,
      @NonNull MailListEmptyView mailViewLoadingFailed,
      @NonNull FrameLayout mailViewLoadingFailedContainer, @NonNull MessageWebView messageView,
      @NonNull FrameLayout pgpContainerView, @NonNull MessageScrollView scrollView,
      @NonNull View signatureDivider, @NonNull FrameLayout smartInboxView,
      @NonNull MaterialTextView txtLoadingProgress, @NonNull MaterialTextView txtMailEmptyText,
      @NonNull MaterialTextView txtSignature) {
    this.rootView = rootView;
    this.attachmentListContainer = attachmentListContainer;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.attachmentsSeparator = attachmentsSeparator;
    this.fabReply = fabReply;
    this.keyImportRequest = keyImportRequest;
    this.layLoading = layLoading;
    this.layMVFcontainer = layMVFcontainer;
    this.layMessageHeader = layMessageHeader;
    this.layoutSignature = layoutSignature;
    this.mailViewCoordinator = mailViewCoordinator;
    this.mailViewLoadingFailed = mailViewLoadingFailed;
    this.mailViewLoadingFailedContainer = mailViewLoadingFailedContainer;
    this.messageView = messageView;
    this.pgpContainerView = pgpContainerView;
    this.scrollView = scrollView;
    this.signatureDivider = signatureDivider;
    this.smartInboxView = smartInboxView;
    this.txtLoadingProgress = txtLoadingProgress;
    this.txtMailEmptyText = txtMailEmptyText;
    this.txtSignature = txtSignature;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from any container and is not
   * attached.
   */
  @NonNull
  public static MailViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false and addView does the attaching, so the returned root is
    // the layout's own root and not the parent. With attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.mail_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this block
    // to the shared error path, where id still holds the id of the missing view. For example, if
    // fab_reply is absent, the three attachment lookups succeed and the break comes after id is
    // set to R.id.fab_reply. The exception message then names that resource, and later ids are
    // never looked up.
    missingId: {
      id = R.id.attachment_list_container;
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

      id = R.id.fab_reply;
      FloatingActionButton fabReply = ViewBindings.findChildViewById(rootView, id);
      if (fabReply == null) {
        break missingId;
      }

      id = R.id.key_import_request;
      // Looked up as a plain View because only its nested binding is kept; the null check comes
      // first, so a missing view is reported here under key_import_request.
      View keyImportRequest = ViewBindings.findChildViewById(rootView, id);
      if (keyImportRequest == null) {
        break missingId;
      }
      // Built at once, before the later lookups, so anything this call throws stops bind before
      // the remaining ids are checked.
      KeyFoundBinding binding_keyImportRequest = KeyFoundBinding.bind(keyImportRequest);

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
      // Same pattern as the key import view: the field keeps the binding built over the found
      // header view.
      ElementMessageHeaderBinding binding_layMessageHeader = ElementMessageHeaderBinding.bind(layMessageHeader);

      id = R.id.layoutSignature;
      LinearLayout layoutSignature = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignature == null) {
        break missingId;
      }

      // The coordinator field is the root itself, so there is no id to check and nothing here
      // breaks to the error path. The cast throws ClassCastException if the root is another view
      // type.
      CoordinatorLayout mailViewCoordinator = (CoordinatorLayout) rootView;

      id = R.id.mail_view_loading_failed;
      MailListEmptyView mailViewLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (mailViewLoadingFailed == null) {
        break missingId;
      }

      id = R.id.mail_view_loading_failed_container;
      FrameLayout mailViewLoadingFailedContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailViewLoadingFailedContainer == null) {
        break missingId;
      }

      id = R.id.messageView;
      // The generic lookup casts to the requested type, so a view with this id of another class
      // raises ClassCastException instead of reaching the null check.
      MessageWebView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.pgp_container_view;
      FrameLayout pgpContainerView = ViewBindings.findChildViewById(rootView, id);
      if (pgpContainerView == null) {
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

      id = R.id.txtSignature;
      MaterialTextView txtSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtSignature == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the two nested bindings are passed in
      // place of the raw views they were built from.
      return new MailViewFragmentBinding((CoordinatorLayout) rootView, attachmentListContainer,
          attachmentsRecyclerView, attachmentsSeparator, fabReply, binding_keyImportRequest,
          layLoading, layMVFcontainer, binding_layMessageHeader, layoutSignature,
          mailViewCoordinator, mailViewLoadingFailed, mailViewLoadingFailedContainer, messageView,
          pgpContainerView, scrollView, signatureDivider, smartInboxView, txtLoadingProgress,
          txtMailEmptyText, txtSignature);
    }
    // Converts the numeric id held at the break into its full resource name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
