/*
 * Binds the folder_empty_layout_new layout, a ConstraintLayout whose children include a Barrier, a
 * Lottie animation, title and subtitle texts and two header views. bind looks the children up by
 * id and requires all of them except the two subtitle views, which are stored as null when absent.
 * The root is exposed twice, as getRoot() and as folderEmptyLayoutRoot, and both refer to the same
 * object. A missing required child stops bind with a NullPointerException naming its id.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.maillist.R;
import com.meltarix.portal.mail.maillist.view.EmptyFolderHeaderView;
import com.meltarix.portal.mail.maillist.view.ExpireDaysHeaderView;

public final class FolderEmptyLayoutNewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier emptyLayoutHeaderBarrier;

    @NonNull
    public final LottieAnimationView folderEmptyLayoutImageView;

    /**
     * Same object as rootView; bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout folderEmptyLayoutRoot;

    /**
     * Null when the inflated layout has no view with this id, so check it before use.
     */
    @Nullable
    public final MaterialTextView folderEmptyLayoutSubtitleView;

    /**
     * Follows the same rule as folderEmptyLayoutSubtitleView and may be null.
     */
    @Nullable
    public final MaterialTextView folderEmptyLayoutSubtitleView1;

    @NonNull
    public final MaterialTextView folderEmptyLayoutTitleView;

    @NonNull
    public final EmptyFolderHeaderView mailListEmptyFolderLayoutNew;

    @NonNull
    public final ExpireDaysHeaderView mailListExpireDaysLayoutNew;

    private FolderEmptyLayoutNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier emptyLayoutHeaderBarrier,
            @NonNull LottieAnimationView folderEmptyLayoutImageView,
            @NonNull ConstraintLayout folderEmptyLayoutRoot,
            @Nullable MaterialTextView folderEmptyLayoutSubtitleView,
            @Nullable MaterialTextView folderEmptyLayoutSubtitleView1,
            @NonNull MaterialTextView folderEmptyLayoutTitleView,
            @NonNull EmptyFolderHeaderView mailListEmptyFolderLayoutNew,
            @NonNull ExpireDaysHeaderView mailListExpireDaysLayoutNew) {
        this.rootView = rootView;
        this.emptyLayoutHeaderBarrier = emptyLayoutHeaderBarrier;
        this.folderEmptyLayoutImageView = folderEmptyLayoutImageView;
        this.folderEmptyLayoutRoot = folderEmptyLayoutRoot;
        this.folderEmptyLayoutSubtitleView = folderEmptyLayoutSubtitleView;
        this.folderEmptyLayoutSubtitleView1 = folderEmptyLayoutSubtitleView1;
        this.folderEmptyLayoutTitleView = folderEmptyLayoutTitleView;
        this.mailListEmptyFolderLayoutNew = mailListEmptyFolderLayoutNew;
        this.mailListExpireDaysLayoutNew = mailListExpireDaysLayoutNew;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderEmptyLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderEmptyLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only through the addView below, so a true attachToParent
        // with a null parent fails there.
        View root = inflater.inflate(R.layout.folder_empty_layout_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderEmptyLayoutNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_layout_header_barrier;
            // Lookups run in field order, so when several required views are missing, the message
            // names the first of them, starting with this Barrier.
            Barrier emptyLayoutHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutHeaderBarrier == null) {
                break missingId;
            }

            id = R.id.folderEmptyLayoutImageView;
            LottieAnimationView folderEmptyLayoutImageView = ViewBindings.findChildViewById(rootView, id);
            if (folderEmptyLayoutImageView == null) {
                break missingId;
            }

            // The root is not searched for by id but cast directly, which requires a
            // ConstraintLayout root and throws ClassCastException otherwise.
            ConstraintLayout folderEmptyLayoutRoot = (ConstraintLayout) rootView;

            // The subtitle views are optional and may be absent from the layout.
            id = R.id.folderEmptyLayoutSubtitleView;
            // No null check follows, so a missing subtitle leaves this null and bind carries on.
            // The next lookup overwrites id before any break, so a subtitle id is never reported.
            MaterialTextView folderEmptyLayoutSubtitleView = ViewBindings.findChildViewById(rootView, id);

            id = R.id.folderEmptyLayoutSubtitleView1;
            MaterialTextView folderEmptyLayoutSubtitleView1 = ViewBindings.findChildViewById(rootView, id);

            // Required lookups resume here. If the title is missing, id already holds the title's
            // id rather than a subtitle's.
            id = R.id.folderEmptyLayoutTitleView;
            MaterialTextView folderEmptyLayoutTitleView = ViewBindings.findChildViewById(rootView, id);
            if (folderEmptyLayoutTitleView == null) {
                break missingId;
            }

            id = R.id.mail_list_empty_folder_layout_new;
            EmptyFolderHeaderView mailListEmptyFolderLayoutNew = ViewBindings.findChildViewById(rootView, id);
            if (mailListEmptyFolderLayoutNew == null) {
                break missingId;
            }

            id = R.id.mail_list_expire_days_layout_new;
            ExpireDaysHeaderView mailListExpireDaysLayoutNew = ViewBindings.findChildViewById(rootView, id);
            if (mailListExpireDaysLayoutNew == null) {
                break missingId;
            }

            // The root is cast a second time; both casts act on the same object, so rootView and
            // folderEmptyLayoutRoot are identical.
            return new FolderEmptyLayoutNewBinding((ConstraintLayout) rootView, emptyLayoutHeaderBarrier,
                    folderEmptyLayoutImageView, folderEmptyLayoutRoot, folderEmptyLayoutSubtitleView,
                    folderEmptyLayoutSubtitleView1, folderEmptyLayoutTitleView, mailListEmptyFolderLayoutNew,
                    mailListExpireDaysLayoutNew);
        }
        // Runs only after a break, and the message carries the resource name of the missing
        // required view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
