/*
 * Toolbar that shows a circular user picture where the navigation icon would go, and acts as a
 * Picasso Target for loading that picture. The picture view is created once, sized from a
 * dimension resource and given a shared-element transition name. The navigation icon, the click
 * listener and each Picasso callback are sent to this view instead of the standard navigation
 * button.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.meltarix.portal.mobilemessenger.library.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserPictureToolbar extends Toolbar implements Target {

    private ImageView userPictureIcon;

    public UserPictureToolbar(final Context context) {
        super(context);
        initUserPictureIcon();
    }

    public UserPictureToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initUserPictureIcon();
    }

    public UserPictureToolbar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initUserPictureIcon();
    }

    private void initUserPictureIcon() {
        // Keeps a single picture view when setNavigationIcon has already created it before the
        // constructor body ran.
        if (userPictureIcon != null) {
            return;
        }
        userPictureIcon = new CircleImageView(getContext());
        userPictureIcon.setId(R.id.userPictureIconId);

        final int pictureDimenSize = getResources().getDimensionPixelSize(R.dimen.user_profile_picture_size);
        userPictureIcon.setLayoutParams(new Toolbar.LayoutParams(pictureDimenSize, pictureDimenSize));

        final String transition = getResources().getString(R.string.msg_sharedelement_userprofileicon);
        // The name lets a shared-element transition match this view with a view of the same name
        // on another screen.
        ViewCompat.setTransitionName(userPictureIcon, transition);

        this.addView(userPictureIcon);
    }

    @Override
    public void setNavigationIcon(final Drawable icon) {
        if (userPictureIcon == null) {
            initUserPictureIcon();
        }
        userPictureIcon.setImageDrawable(icon);
    }

    @Override
    public void setNavigationOnClickListener(final OnClickListener listener) {
        // Clicks come from the picture view, which exists once any constructor has returned.
        userPictureIcon.setOnClickListener(listener);
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
        userPictureIcon.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(final Exception error, final Drawable errorDrawable) {
        // A failed load falls back to the placeholder resource and ignores the errorDrawable
        // Picasso passes.
        userPictureIcon.setImageResource(R.drawable.ic_profile_placeholder);
    }

    @Override
    public void onPrepareLoad(final Drawable placeHolderDrawable) {
        // Shows whatever placeholder Picasso passes before the load finishes.
        userPictureIcon.setImageDrawable(placeHolderDrawable);
    }
}
