/*
 * Binds the bottom-sheet navigation layout to typed references: inflate loads the layout and
 * passes its root to bind, which looks up the five menu items by ID and hands them, with the root,
 * to the private constructor. Callers then read the public fields. A layout missing any menu item
 * makes bind throw rather than return a partial binding.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.BottomSheetItem;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudBottomNavigationDialogBinding implements ViewBinding {
  /**
   * Same object as bottomSheetNavigationRoot, since bind passes the cast root view for both;
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetNavigationRoot;

  @NonNull
  public final BottomSheetItem menuImportDocument;

  @NonNull
  public final BottomSheetItem menuImportPhoto;

  @NonNull
  public final BottomSheetItem menuNewFolder;

  @NonNull
  public final BottomSheetItem menuScanDocument;

  @NonNull
  public final BottomSheetItem menuTakePhoto;

  private CloudBottomNavigationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetNavigationRoot, @NonNull BottomSheetItem menuImportDocument,
      @NonNull BottomSheetItem menuImportPhoto, @NonNull BottomSheetItem menuNewFolder,
      @NonNull BottomSheetItem menuScanDocument, @NonNull BottomSheetItem menuTakePhoto) {
    this.rootView = rootView;
    this.bottomSheetNavigationRoot = bottomSheetNavigationRoot;
    this.menuImportDocument = menuImportDocument;
    this.menuImportPhoto = menuImportPhoto;
    this.menuNewFolder = menuNewFolder;
    this.menuScanDocument = menuScanDocument;
    this.menuTakePhoto = menuTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudBottomNavigationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudBottomNavigationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand, so bind receives the root either way.
    // Passing attachToParent true with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.cloud_bottom_navigation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudBottomNavigationDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first missing view.
    // Lookups follow field order: for example, without menu_new_folder the two import items are
    // found, id holds R.id.menu_new_folder, and control jumps to the message below.
    missingId: {
      // Throws ClassCastException if the root passed in is not a LinearLayout.
      LinearLayout bottomSheetNavigationRoot = (LinearLayout) rootView;
      id = R.id.menu_import_document;
      BottomSheetItem menuImportDocument = ViewBindings.findChildViewById(rootView, id);
      if (menuImportDocument == null) {
        break missingId;
      }

      id = R.id.menu_import_photo;
      BottomSheetItem menuImportPhoto = ViewBindings.findChildViewById(rootView, id);
      if (menuImportPhoto == null) {
        break missingId;
      }

      id = R.id.menu_new_folder;
      BottomSheetItem menuNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (menuNewFolder == null) {
        break missingId;
      }

      id = R.id.menu_scan_document;
      BottomSheetItem menuScanDocument = ViewBindings.findChildViewById(rootView, id);
      if (menuScanDocument == null) {
        break missingId;
      }

      id = R.id.menu_take_photo;
      BottomSheetItem menuTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (menuTakePhoto == null) {
        break missingId;
      }

      return new CloudBottomNavigationDialogBinding((LinearLayout) rootView,
          bottomSheetNavigationRoot, menuImportDocument, menuImportPhoto, menuNewFolder,
          menuScanDocument, menuTakePhoto);
    }
    // Converts the numeric ID to its package:id/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
