package com.meltarix.portal.android.onlinestorage.glide;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

/**
 * Glide requests for the thumbnails of a file list or grid: one size, a placeholder and rounded
 * corners; slower devices decode in RGB_565.
 */
public class ListGlideRequestBuilderProvider {

    /**
     * The low-res edge is imageSize / 4, clamped to at least 1: imageSize 300 gives 75, imageSize
     * 3 gives 0 and so becomes 1.
     */
    private static final int LOW_RES_DIVISOR = 4;

    private final int placeholderResId;
    private final RequestOptions requestOptions;
    private final RequestOptions lowResRequestOptions;
    private final RequestManager requestManager;

    public ListGlideRequestBuilderProvider(Fragment fragment, int placeholderResId, int imageSize, int radiusResId,
                                           boolean isHighPerformingDevice) {
        this.placeholderResId = placeholderResId;
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderResId)
                .transform(new CenterCrop(), new RoundedCorners(fragment.getResources().getDimensionPixelSize(radiusResId)));
        // RGB_565 uses two bytes per pixel instead of four, halving thumbnail memory at the cost
        // of alpha and color depth.
        if (!isHighPerformingDevice) {
            options = options.format(DecodeFormat.PREFER_RGB_565);
        }
        // Glide options are mutable builders, so clone() gives the full size its own copy; without
        // it both overrides would hit one object and the quarter size would win for both.
        requestOptions = options.clone().override(imageSize);
        lowResRequestOptions = options.override(Math.max(1, imageSize / LOW_RES_DIVISOR));
        requestManager = Glide.with(fragment);
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public RequestBuilder<Drawable> provideGlideRequestBuilder(Resource resource) {
        return requestManager.load(new CachingGlideUrl(resource.getThumbnailUri())).apply(requestOptions);
    }

    /**
     * The low-resolution thumbnail alone when onlyLowRes (e.g. for preloading), else the full
     * thumbnail with the low-resolution one shown until it arrives.
     */
    public RequestBuilder<Drawable> provideGlideRequestBuilderWithLowResThumbnail(Resource resource, boolean onlyLowRes) {
        RequestBuilder<Drawable> lowRes =
                requestManager.load(new CachingGlideUrl(resource.getThumbnailUri())).apply(lowResRequestOptions);
        // Both requests load the same URL and differ only in the size override.
        return onlyLowRes ? lowRes : provideGlideRequestBuilder(resource).thumbnail(lowRes);
    }
}
