/*
 * Binds the fragment_tnt_onboarding_permission layout to fifteen public fields: inflate builds the
 * tree, and bind finds fourteen views by id under the root ScrollView. Among them are three plain
 * Views, the features RecyclerView, the headline, a testimonial card with a TestimonialViewPager
 * and three page-indicator images, a visual area with placeholder image and VideoView, and a
 * constraint Group. The root itself is stored twice, as rootView and
 * onboardingPermissionScrollView. Lookups run in a fixed order and stop at the first failure,
 * which is reported by resource name; otherwise the constructor receives every view in one call.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.trackandtrace.ui.onboarding.TestimonialViewPager;

/**
 * getRoot is narrowed from View to ScrollView, so callers get the root with its concrete type
 * without casting.
 */
public final class FragmentTntOnboardingPermissionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed only as View, so the layout may use any view class for this id; callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View onboardingBottomBoarder;

  @NonNull
  public final View onboardingDividerAbove;

  @NonNull
  public final View onboardingDividerBelow;

  @NonNull
  public final RecyclerView onboardingFeaturesRecyclerView;

  @NonNull
  public final MaterialTextView onboardingPermissionHeadline;

  /**
   * Same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final ScrollView onboardingPermissionScrollView;

  @NonNull
  public final CardView onboardingPermissionTestimonialCardview;

  @NonNull
  public final TestimonialViewPager onboardingPermissionTestimonialViewPager;

  @NonNull
  public final FrameLayout onboardingPermissionVisualAreaContainer;

  @NonNull
  public final ImageView onboardingPermissionVisualAreaPlaceholder;

  @NonNull
  public final VideoView onboardingPermissionVisualAreaVideo;

  @NonNull
  public final ImageView onboardingTestimonialPageIndicatorCenter;

  @NonNull
  public final ImageView onboardingTestimonialPageIndicatorLeft;

  @NonNull
  public final ImageView onboardingTestimonialPageIndicatorRight;

  /**
   * A ConstraintLayout Group is itself a view found by id like the others; it is looked up last,
   * so it is reported as missing only when every earlier view exists.
   */
  @NonNull
  public final Group testimonialGroup;

  /**
   * Only assigns; all null checking happens in bind, and arguments must keep this exact order,
   * since neighbours share types, such as three ImageViews and three Views, and a swap would still
   * compile.
   */
  private FragmentTntOnboardingPermissionBinding(@NonNull ScrollView rootView,
      @NonNull View onboardingBottomBoarder, @NonNull View onboardingDividerAbove,
      @NonNull View onboardingDividerBelow,
      @NonNull RecyclerView onboardingFeaturesRecyclerView,
      @NonNull MaterialTextView onboardingPermissionHeadline,
      @NonNull ScrollView onboardingPermissionScrollView,
      @NonNull CardView onboardingPermissionTestimonialCardview,
      @NonNull TestimonialViewPager onboardingPermissionTestimonialViewPager,
      @NonNull FrameLayout onboardingPermissionVisualAreaContainer,
      @NonNull ImageView onboardingPermissionVisualAreaPlaceholder,
      @NonNull VideoView onboardingPermissionVisualAreaVideo,
      @NonNull ImageView onboardingTestimonialPageIndicatorCenter,
      @NonNull ImageView onboardingTestimonialPageIndicatorLeft,
      @NonNull ImageView onboardingTestimonialPageIndicatorRight, @NonNull Group testimonialGroup) {
    this.rootView = rootView;
    this.onboardingBottomBoarder = onboardingBottomBoarder;
    this.onboardingDividerAbove = onboardingDividerAbove;
    this.onboardingDividerBelow = onboardingDividerBelow;
    this.onboardingFeaturesRecyclerView = onboardingFeaturesRecyclerView;
    this.onboardingPermissionHeadline = onboardingPermissionHeadline;
    this.onboardingPermissionScrollView = onboardingPermissionScrollView;
    this.onboardingPermissionTestimonialCardview = onboardingPermissionTestimonialCardview;
    this.onboardingPermissionTestimonialViewPager = onboardingPermissionTestimonialViewPager;
    this.onboardingPermissionVisualAreaContainer = onboardingPermissionVisualAreaContainer;
    this.onboardingPermissionVisualAreaPlaceholder = onboardingPermissionVisualAreaPlaceholder;
    this.onboardingPermissionVisualAreaVideo = onboardingPermissionVisualAreaVideo;
    this.onboardingTestimonialPageIndicatorCenter = onboardingTestimonialPageIndicatorCenter;
    this.onboardingTestimonialPageIndicatorLeft = onboardingTestimonialPageIndicatorLeft;
    this.onboardingTestimonialPageIndicatorRight = onboardingTestimonialPageIndicatorRight;
    this.testimonialGroup = testimonialGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that onboardingPermissionScrollView holds.
    return rootView;
  }

  @NonNull
  public static FragmentTntOnboardingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTntOnboardingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only takes layout params from the parent; when
    // attachToParent is true, addView attaches the root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tnt_onboarding_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTntOnboardingPermissionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out with id still set to that lookup, skipping the constructor and
    // every later search; for example, a missing onboarding_divider_below leaves the last eleven
    // lookups unrun and the error names that id.
    missingId: {
      id = R.id.onboarding_bottom_boarder;
      // findChildViewById searches the root's children and their descendants, so an id placed on
      // the root itself would not be found here.
      View onboardingBottomBoarder = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBottomBoarder == null) {
        break missingId;
      }

      id = R.id.onboarding_divider_above;
      View onboardingDividerAbove = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDividerAbove == null) {
        break missingId;
      }

      id = R.id.onboarding_divider_below;
      View onboardingDividerBelow = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDividerBelow == null) {
        break missingId;
      }

      id = R.id.onboarding_features_recycler_view;
      RecyclerView onboardingFeaturesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFeaturesRecyclerView == null) {
        break missingId;
      }

      id = R.id.onboarding_permission_headline;
      MaterialTextView onboardingPermissionHeadline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionHeadline == null) {
        break missingId;
      }

      // The root is reused here instead of searched, so id keeps the headline's value and this
      // step can never be the one reported.
      ScrollView onboardingPermissionScrollView = (ScrollView) rootView;

      id = R.id.onboarding_permission_testimonial_cardview;
      CardView onboardingPermissionTestimonialCardview = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionTestimonialCardview == null) {
        break missingId;
      }

      id = R.id.onboarding_permission_testimonial_view_pager;
      TestimonialViewPager onboardingPermissionTestimonialViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionTestimonialViewPager == null) {
        break missingId;
      }

      id = R.id.onboarding_permission_visual_area_container;
      FrameLayout onboardingPermissionVisualAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionVisualAreaContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_permission_visual_area_placeholder;
      ImageView onboardingPermissionVisualAreaPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionVisualAreaPlaceholder == null) {
        break missingId;
      }

      id = R.id.onboarding_permission_visual_area_video;
      VideoView onboardingPermissionVisualAreaVideo = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionVisualAreaVideo == null) {
        break missingId;
      }

      // The three indicators are checked center, left, right, so if several are absent the error
      // names whichever comes first in that order.
      id = R.id.onboarding_testimonial_page_indicator_center;
      ImageView onboardingTestimonialPageIndicatorCenter = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTestimonialPageIndicatorCenter == null) {
        break missingId;
      }

      id = R.id.onboarding_testimonial_page_indicator_left;
      ImageView onboardingTestimonialPageIndicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTestimonialPageIndicatorLeft == null) {
        break missingId;
      }

      id = R.id.onboarding_testimonial_page_indicator_right;
      ImageView onboardingTestimonialPageIndicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTestimonialPageIndicatorRight == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake-case ids above, and must match the
      // layout's id exactly for the lookup to succeed.
      id = R.id.testimonialGroup;
      Group testimonialGroup = ViewBindings.findChildViewById(rootView, id);
      if (testimonialGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root ends in a
      // ClassCastException rather than the missing-view error.
      return new FragmentTntOnboardingPermissionBinding((ScrollView) rootView,
          onboardingBottomBoarder, onboardingDividerAbove, onboardingDividerBelow,
          onboardingFeaturesRecyclerView, onboardingPermissionHeadline, onboardingPermissionScrollView,
          onboardingPermissionTestimonialCardview, onboardingPermissionTestimonialViewPager,
          onboardingPermissionVisualAreaContainer, onboardingPermissionVisualAreaPlaceholder,
          onboardingPermissionVisualAreaVideo, onboardingTestimonialPageIndicatorCenter,
          onboardingTestimonialPageIndicatorLeft, onboardingTestimonialPageIndicatorRight,
          testimonialGroup);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the failed
    // id for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
