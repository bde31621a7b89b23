/*
 * Maps items from the Giphy data layer into the messenger's own GiphyItem, keeping the id and
 * choosing three URLs: a still preview, an animated preview and the original. convert reads the
 * item's image set once and passes it to three private pickers. Each picker tries renditions in a
 * fixed order and falls back to an empty string when the image set or every wanted rendition is
 * null. convertAll applies convert to each element in list order.
 */
package com.meltarix.portal.mobilemessenger.library.mapper;

import com.meltarix.portal.giphy.data.GiphyImages;
import com.meltarix.portal.mobilemessenger.library.data.GiphyItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class GiphyConverter {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private GiphyConverter() {
    }

    @Nonnull
    public static GiphyItem convert(@Nonnull com.meltarix.portal.giphy.data.GiphyItem item) {
        GiphyImages images = item.getImages();
        return new GiphyItem(
                item.getId(),
                getStaticPreviewUrl(images),
                getPreviewUrl(images),
                getOriginalUrl(images));
    }

    @Nonnull
    public static List<GiphyItem> convertAll(@Nonnull List<com.meltarix.portal.giphy.data.GiphyItem> list) {
        // Presized to the input; the output has one entry per input element in the same order, and
        // an empty list gives an empty list.
        List<GiphyItem> gifs = new ArrayList<>(list.size());
        for (com.meltarix.portal.giphy.data.GiphyItem item : list) {
            gifs.add(convert(item));
        }
        return gifs;
    }

    @Nonnull
    private static String getStaticPreviewUrl(GiphyImages images) {
        // The small still is preferred over the full fixed-height still; e.g. when only the
        // fixed-height still is present, its URL is returned.
        if (images != null) {
            if (images.getFixedHeightSmallStill() != null) {
                return images.getFixedHeightSmallStill().getUrl();
            } else if (images.getFixedHeightStill() != null) {
                return images.getFixedHeightStill().getUrl();
            }
        }
        return "";
    }

    @Nonnull
    private static String getPreviewUrl(GiphyImages images) {
        if (images == null) {
            return "";
        }
        // The animated small rendition wins over the downsampled one; with neither present the
        // result is empty.
        if (images.getFixedHeightSmall() != null) {
            return images.getFixedHeightSmall().getUrl();
        } else if (images.getFixedHeightDownsampled() != null) {
            return images.getFixedHeightDownsampled().getUrl();
        }
        return "";
    }

    @Nonnull
    private static String getOriginalUrl(GiphyImages images) {
        if (images != null && images.getOriginal() != null) {
            return images.getOriginal().getUrl();
        } else {
            return "";
        }
    }
}
