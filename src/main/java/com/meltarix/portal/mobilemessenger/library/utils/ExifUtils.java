/*
 * Reads the EXIF orientation tag of an image behind a content URI and turns it into rotation
 * degrees of 0, 90, 180 or 270. The stream is opened through the content resolver and closed by
 * try-with-resources. A null stream, a missing tag, any orientation other than the three pure
 * rotations, or an IOException all give 0.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.io.IOException;
import java.io.InputStream;

// Extract exif data from photo's and calculate how much / which direction the photo 
// should be rotated to be displayed correctly. Rotation can be 0, 90, 180 or 270 degree.
public class ExifUtils {

    private static String LOG_TAG = ExifUtils.class.getSimpleName();

    private ExifUtils() {
    }

    public static int getRotationDegrees(Context context, Uri imageUri) {
        int rotationDegrees = 0;
        try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
            if (inputStream != null) {
                // When the tag is absent, ORIENTATION_NORMAL comes back, which falls to the
                // default case and leaves 0.
                int rotation = new ExifInterface(inputStream).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (rotation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationDegrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationDegrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationDegrees = 270;
                        break;
                    // Mirrored and transposed orientations also land here, so they report 0 and
                    // their flip is not reported.
                    default:
                }
            }
        } catch (IOException exception) {
            LogUtils.e(LOG_TAG, "Cannot get image rotation angle" + imageUri, exception);
        }

        return rotationDegrees;
    }
}
