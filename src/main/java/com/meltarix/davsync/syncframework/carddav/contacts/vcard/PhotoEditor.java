package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

import timber.log.Timber;

/**
 * A simple helper class to crop and/or scale a bitmap.
 *
 */
public final class PhotoEditor {

    private static final int PHOTO_MAXIMUM_SIZE_BYTES = 55*1024; // shrink the final photo so that it fits into 55k

    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final byte[] photoData;
    public int clippingLeft = 0;
    public int clippingTop = 0;
    public int clippingWidth;
    public int clippingHeight;
    public float scale = 1;

    /**
     * The input array is cloned before decoding so later changes by the caller do not alter the
     * bytes returned when no edit is needed; throws IllegalArgumentException if the bytes are not
     * a decodable image.
     */
    public PhotoEditor(byte[] imageData) {
        this.photoData = imageData.clone();
        bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("Could not decode image data.");
        }
        width = bitmap.getWidth();
        clippingWidth = width;
        height = bitmap.getHeight();
        clippingHeight = height;
    }


    /**
     * Clip the image to a square. This reduces either the width or the height such that the final image is square and the content originally centered in
     * either direction will stay centered.
     *
     * @return this {@link PhotoEditor}
     */
    public PhotoEditor clipToSquare() {
        // Halving with a shift keeps the kept square centred; an odd remainder leaves the extra
        // pixel on the right or bottom. Example: 300x200 gives cropSize 200 and clippingLeft 50.
        if (clippingWidth != clippingHeight) {
            int cropSize = Math.min(clippingWidth, clippingHeight);
            clippingLeft += (clippingWidth - cropSize) >> 1;
            clippingTop += (clippingHeight - cropSize) >> 1;
            clippingHeight = clippingWidth = cropSize;
        }
        return this;
    }


    /**
     * Scale the photo to fit into a rectangle of given maximum size. Scaling preserves the image ratio.
     * <p>
     * This method has no effect on relative orientation. Considering that both methods, {@link #clipToSquare()} and {@code fit()} only shrink a photo
     * they should be called in the right order based on the desired outcome:
     * <ul>
     * <li>If the maximum size is expected to be square <em>and</em> the maximum size is smaller than the actual image size, call {@code clipToSquare()}
     * first. Then, call{@code fit()} if the object dimensions need to be reduced even more.</li>
     * <li>If the maximum size ratio does not match the actual image size ratio call {@code fit()} first then {@code clipToSquare()}, in case you really
     * need the maximum size to be square. Needless to say, without calling {@code clipToSquare()} the maximum size ratio takes precedence in this case.</li>
     * </ul>
     *
     * @param maxWidth
     *         The maximum image width which we want to accept. The image wont be wider.
     * @param maxHeight
     *         The maximum image height which we want to accept
     *
     * @return this {@link PhotoEditor}
     */
    public PhotoEditor fit(int maxWidth, int maxHeight) {
        // Only records a scale factor below 1; pixels are not touched until getCroppedPhotoData.
        // The smaller of the two ratios keeps the aspect ratio, e.g. 800x400 into 200x200 gives
        // scale 0.25.
        if (clippingWidth <= maxWidth && clippingHeight <= maxHeight) {
            // Nothing to do here.
            return this;
        }

        float hScale = maxWidth / (float) clippingWidth;
        float vScale = maxHeight / (float) clippingHeight;
        scale = Math.min(hScale, vScale);
        return this;
    }


    /**
     * Returns the original bytes unchanged when neither clipping nor scaling applies, so an
     * unedited photo is never re-encoded.
     */
    public byte[] getCroppedPhotoData(int jpegQuality) {
        Bitmap croppedPhoto;
        if (scale < 1) {
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            croppedPhoto = Bitmap.createBitmap(
                    bitmap, clippingLeft, clippingTop, clippingWidth, clippingHeight, matrix, true);
            Timber.i("cropped & scaled photo from %dx%d down to %dx%d", width, height, croppedPhoto.getWidth(), croppedPhoto.getHeight());
        }
        else if (clippingWidth < width || clippingHeight < height ) {
            croppedPhoto = Bitmap.createBitmap(bitmap, clippingLeft, clippingTop, clippingWidth, clippingHeight);
            Timber.i("cropped photo from %dx%d to %dx%d", width, height, croppedPhoto.getWidth(), croppedPhoto.getHeight());
        }
        else {
            // No modification needed.
            return photoData.clone();
        }

        byte[] newPhoto;
        // Start with the given quality and reduce if needed.
        int currentQuality = jpegQuality + 2;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            currentQuality -= 2;
            croppedPhoto.compress(Bitmap.CompressFormat.JPEG, currentQuality, baos);
            newPhoto = baos.toByteArray();
            // Stops once the JPEG fits into 55k, or at quality 10 at the latest, so the loop
            // always ends even if the size limit is never reached.
            if(newPhoto.length <= PHOTO_MAXIMUM_SIZE_BYTES || currentQuality <= 10){
                break;
            }
        }

        // This logs the requested quality, not the quality that was finally used.
        Timber.v("photo size before editing: %d - after editing: %d (quality: %d)", this.photoData.length, newPhoto.length, jpegQuality);
        // Make sure to return a photo if the compressed one is larger than the given one
        if(photoData.length < newPhoto.length) {
            return photoData;
        }
        return newPhoto;
    }
}
