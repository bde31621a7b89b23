/*
 * Builds Glide requests for timeline grid thumbnails for one fragment. The constructor fixes a
 * single set of options and binds a request manager to the fragment. Each load call wraps its URL
 * in CachingGlideUrl and applies those shared options. The size, placeholder and manager are
 * exposed so callers can reuse the same values.
 */
package com.meltarix.portal.android.onlinestorage.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.meltarix.portal.android.onlinestorage.module.R;

public class TimelineRequestBuilderProvider {

    private Integer thumbSize;
    private int placeholderResId;
    private RequestOptions requestOptions;
    private RequestManager requestManager;

    public TimelineRequestBuilderProvider(Fragment fragment, boolean keepAlpha) {
        // The dimension is a float in pixels; rounding turns 120.6 into 121, and override uses
        // that one value as both width and height.
        thumbSize = Math.round(fragment.getResources().getDimension(R.dimen.file_grid_thumb_size));
        placeholderResId = R.drawable.cloud_shape_timeline_gray_background;
        requestOptions = new RequestOptions()
                .override(thumbSize)
                .placeholder(placeholderResId)
                .transform(new MultiTransformation<Bitmap>(
                        new CenterCrop(),
                        new RoundedCorners(fragment.getContext().getResources().getDimensionPixelSize(R.dimen.cloud_timeline_grid_radius))));
        // RGB_565 uses two bytes per pixel instead of four but keeps no alpha, so it is set only
        // when keepAlpha is false.
        if (!keepAlpha) {
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
        }
        requestManager = Glide.with(fragment);
    }

    public int getThumbnailDesiredSize() {
        return thumbSize;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public RequestBuilder<Drawable> provideTimelineRequestBuilder(String url) {
        return requestManager
                .load(new CachingGlideUrl(url))
                .apply(requestOptions);
    }
}
