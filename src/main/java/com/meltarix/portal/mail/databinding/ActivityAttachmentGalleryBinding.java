/*
 * Connects the attachment gallery layout, whose root is a ProtectionLayout, to typed fields for
 * the bottom action bar, the preview pager and the toolbar. inflate creates the view tree and
 * passes it to bind. bind resolves the children in order and either returns a complete binding or
 * throws, naming the first ID it could not find.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.insets.ProtectionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.meltarix.portal.mail.R;

public final class ActivityAttachmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ProtectionLayout rootView;

  @NonNull
  public final ComposeView attachmentBrowserBottomActionBar;

  @NonNull
  public final ViewPager2 attachmentPreviewFragmentPager;

  /**
   * Refers to the same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final ProtectionLayout imageBrowserRoot;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAttachmentGalleryBinding(@NonNull ProtectionLayout rootView,
      @NonNull ComposeView attachmentBrowserBottomActionBar,
      @NonNull ViewPager2 attachmentPreviewFragmentPager, @NonNull ProtectionLayout imageBrowserRoot,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.attachmentBrowserBottomActionBar = attachmentBrowserBottomActionBar;
    this.attachmentPreviewFragmentPager = attachmentPreviewFragmentPager;
    this.imageBrowserRoot = imageBrowserRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ProtectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it; when
    // it is false, the returned root is left unattached.
    View root = inflater.inflate(R.layout.activity_attachment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attachment_browser_bottom_action_bar;
      ComposeView attachmentBrowserBottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBrowserBottomActionBar == null) {
        break missingId;
      }

      id = R.id.attachment_preview_fragment_pager;
      ViewPager2 attachmentPreviewFragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewFragmentPager == null) {
        break missingId;
      }

      // This comes from the cast root instead of a lookup, because findChildViewById searches only
      // the views below rootView and would not match the root itself. It therefore has no null
      // check and does not update id.
      ProtectionLayout imageBrowserRoot = (ProtectionLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAttachmentGalleryBinding((ProtectionLayout) rootView,
          attachmentBrowserBottomActionBar, attachmentPreviewFragmentPager, imageBrowserRoot,
          toolbar);
    }
    // This line is reached only by break, so id holds the last lookup tried; a missing toolbar,
    // for example, gives a message built from the resource name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
