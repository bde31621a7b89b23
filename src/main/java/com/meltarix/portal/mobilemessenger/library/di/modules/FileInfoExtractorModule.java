/*
 * Supplies the FileInfoExtractor implementations for images, PNGs, videos and GIFs through static
 * methods, so no module instance is needed to call them. The two image variants build identical
 * ImageInfoExtractors that use the Picasso taken from PicassoEncrypted. The video variant swaps
 * Picasso for an EventBus, and the GIF variant takes neither.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.library.files.FileInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.files.GifInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.files.ImageInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.files.VideoInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import org.greenrobot.eventbus.EventBus;

public class FileInfoExtractorModule {

    /**
     * Unwraps the Picasso held by PicassoEncrypted, so the extractor gets that Picasso instance
     * rather than the wrapper.
     */
    static FileInfoExtractor provideImageInfoExtractor(Context context, CryptoHelper cryptoHelper, LocalCacheManager manager, PicassoEncrypted picassoEncrypted) {
        return new ImageInfoExtractor(context, cryptoHelper, manager, picassoEncrypted.getPicasso());
    }

    /**
     * Built exactly like the general image extractor; PNG handling differs only through the
     * separate binding, not through different construction.
     */
    static FileInfoExtractor providePngInfoExtractor(Context context, CryptoHelper cryptoHelper, LocalCacheManager manager, PicassoEncrypted picassoEncrypted) {
        return new ImageInfoExtractor(context, cryptoHelper, manager, picassoEncrypted.getPicasso());
    }

    /**
     * Gets the EventBus in place of Picasso, so it is the one extractor here that is handed an
     * event bus.
     */
    static FileInfoExtractor provideVideoInfoExtractor(Context context, CryptoHelper cryptoHelper, LocalCacheManager manager, EventBus eventBus) {
        return new VideoInfoExtractor(context, cryptoHelper, manager, eventBus);
    }

    /**
     * Needs only Context, CryptoHelper and LocalCacheManager, so its factory has three providers
     * and no Picasso or EventBus.
     */
    static FileInfoExtractor provideGifImageInfoExtractor(Context context, CryptoHelper cryptoHelper, LocalCacheManager manager) {
        return new GifInfoExtractor(context, cryptoHelper, manager);
    }
}
