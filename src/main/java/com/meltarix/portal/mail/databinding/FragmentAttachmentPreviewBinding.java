/*
 * Binds the attachment preview screen, a FrameLayout root holding ten required children. These
 * include a PhotoView, a plain ImageView, two ConstraintLayouts, a MaterialButton, two
 * MaterialTextViews, a FastScroller, a ProgressBar and a ViewPager2. Any layout inflated through
 * this binding must contain all ten IDs under its root, even views a given screen state never
 * shows. bind checks them in a fixed order and throws at the first one missing, naming its
 * resource.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class FragmentAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout attachmentPreviewImageNoThumb;

  /**
   * PhotoView comes from the chrisbanes PhotoView library and is an ImageView subclass with
   * built-in pinch zoom.
   */
  @NonNull
  public final PhotoView attachmentPreviewImageView;

  @NonNull
  public final ImageView attachmentPreviewImageViewFallback;

  @NonNull
  public final MaterialButton attachmentUnsupportedButton;

  @NonNull
  public final MaterialTextView attachmentUnsupportedDescription;

  @NonNull
  public final MaterialTextView attachmentUnsupportedTextview;

  /**
   * FastScroller comes from the futuremind recyclerviewfastscroll library. This class only holds
   * it and does not connect it to pdfView or any other view.
   */
  @NonNull
  public final FastScroller dragScrollBar;

  @NonNull
  public final ConstraintLayout pdfDownloadProgress;

  @NonNull
  public final ProgressBar pdfDownloadProgressImage;

  /**
   * Although named for PDFs, this is a ViewPager2. This class sets no adapter on it, so it shows
   * nothing until a caller supplies one.
   */
  @NonNull
  public final ViewPager2 pdfView;

  private FragmentAttachmentPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout attachmentPreviewImageNoThumb,
      @NonNull PhotoView attachmentPreviewImageView,
      @NonNull ImageView attachmentPreviewImageViewFallback,
      @NonNull MaterialButton attachmentUnsupportedButton,
      @NonNull MaterialTextView attachmentUnsupportedDescription,
      @NonNull MaterialTextView attachmentUnsupportedTextview, @NonNull FastScroller dragScrollBar,
      @NonNull ConstraintLayout pdfDownloadProgress,
      @NonNull ProgressBar pdfDownloadProgressImage, @NonNull ViewPager2 pdfView) {
    this.rootView = rootView;
    this.attachmentPreviewImageNoThumb = attachmentPreviewImageNoThumb;
    this.attachmentPreviewImageView = attachmentPreviewImageView;
    this.attachmentPreviewImageViewFallback = attachmentPreviewImageViewFallback;
    this.attachmentUnsupportedButton = attachmentUnsupportedButton;
    this.attachmentUnsupportedDescription = attachmentUnsupportedDescription;
    this.attachmentUnsupportedTextview = attachmentUnsupportedTextview;
    this.dragScrollBar = dragScrollBar;
    this.pdfDownloadProgress = pdfDownloadProgress;
    this.pdfDownloadProgressImage = pdfDownloadProgressImage;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so the caller always gets the
    // FrameLayout back. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_attachment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentPreviewBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The ten checks run in the order listed, and the first failure wins. If both the fallback
      // ImageView and pdfView were missing, the message would name
      // attachment_preview_image_view_fallback, because that check comes earlier.
      id = R.id.attachment_preview_image_no_thumb;
      // findChildViewById is generic and takes its type from this variable. A view with the right
      // ID but a different class throws ClassCastException here rather than reaching the
      // missing-view exception.
      ConstraintLayout attachmentPreviewImageNoThumb = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewImageNoThumb == null) {
        break missingId;
      }

      id = R.id.attachment_preview_image_view;
      PhotoView attachmentPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewImageView == null) {
        break missingId;
      }

      id = R.id.attachment_preview_image_view_fallback;
      ImageView attachmentPreviewImageViewFallback = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewImageViewFallback == null) {
        break missingId;
      }

      id = R.id.attachment_unsupported_button;
      MaterialButton attachmentUnsupportedButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentUnsupportedButton == null) {
        break missingId;
      }

      id = R.id.attachment_unsupported_description;
      MaterialTextView attachmentUnsupportedDescription = ViewBindings.findChildViewById(rootView, id);
      if (attachmentUnsupportedDescription == null) {
        break missingId;
      }

      id = R.id.attachment_unsupported_textview;
      MaterialTextView attachmentUnsupportedTextview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentUnsupportedTextview == null) {
        break missingId;
      }

      id = R.id.drag_scroll_bar;
      FastScroller dragScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (dragScrollBar == null) {
        break missingId;
      }

      // pdf_download_progress and pdf_download_progress_image are separate IDs, one for a
      // ConstraintLayout and one for a ProgressBar, and both must be present.
      id = R.id.pdf_download_progress;
      ConstraintLayout pdfDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pdfDownloadProgress == null) {
        break missingId;
      }

      id = R.id.pdf_download_progress_image;
      ProgressBar pdfDownloadProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfDownloadProgressImage == null) {
        break missingId;
      }

      id = R.id.pdfView;
      ViewPager2 pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // All ten children were found by this point. The root must still be a FrameLayout, or the
      // cast throws ClassCastException.
      return new FragmentAttachmentPreviewBinding((FrameLayout) rootView,
          attachmentPreviewImageNoThumb, attachmentPreviewImageView,
          attachmentPreviewImageViewFallback, attachmentUnsupportedButton,
          attachmentUnsupportedDescription, attachmentUnsupportedTextview, dragScrollBar,
          pdfDownloadProgress, pdfDownloadProgressImage, pdfView);
    }
    // The ID left in id is the one whose check broke out, so exactly one missing view is named,
    // however many are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
