/*
 * Binds the pdf_page_layout layout: a LinearLayout root holding one PhotoView with id pdfPageView.
 * inflate creates the root detached, optionally adds it to parent, and calls bind, which finds the
 * PhotoView by id and either returns the holder or throws naming the missing id. The holder stores
 * only the references bind found.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.meltarix.portal.mail.R;

public final class PdfPageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * PhotoView from the com.github.chrisbanes.photoview library, found under the root by id
   * pdfPageView.
   */
  @NonNull
  public final PhotoView pdfPageView;

  private PdfPageLayoutBinding(@NonNull LinearLayout rootView, @NonNull PhotoView pdfPageView) {
    this.rootView = rootView;
    this.pdfPageView = pdfPageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPageLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource id that is reported.
    int id;
    // With only one required child, a break here always reports pdfPageView.
    missingId: {
      id = R.id.pdfPageView;
      PhotoView pdfPageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails otherwise even though the child was found.
      return new PdfPageLayoutBinding((LinearLayout) rootView, pdfPageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
