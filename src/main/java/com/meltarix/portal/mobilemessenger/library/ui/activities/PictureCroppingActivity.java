/*
 * Does all its work inside onCreate and never sets a layout. It opens the intent's data uri and
 * decodes the bitmap, then cuts the square. It writes the square as a JPEG into the module cache
 * directory and finishes straight away. Any IOException or RuntimeException along the way turns
 * the result into RESULT_CANCELED.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Crops the picked picture to a centred square for the user's profile picture and returns the
 * cropped file's uri as result data.
 */
public class PictureCroppingActivity extends AppCompatActivity {

    static final String EXTRA_USER_ID = "user_id";

    @Inject
    Directories directories;
    @Inject
    PicassoEncrypted picassoEncrypted;

    public static Intent withPictureUri(Activity activity, String userId, Uri pictureUri) {
        return new Intent(activity, PictureCroppingActivity.class).setData(pictureUri).putExtra(EXTRA_USER_ID, userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            // decodeStream returns null for data it cannot decode. The getWidth call then throws,
            // and the catch below cancels.
            Bitmap picture = android.graphics.BitmapFactory.decodeStream(in);
            // The square's side is the shorter edge. For example, 400x300 gives side 300 with
            // offsets (400-300)/2 = 50 and (300-300)/2 = 0.
            int side = Math.min(picture.getWidth(), picture.getHeight());
            Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
            // Named after the user id, so a later crop for the same user overwrites this file.
            File cropped = new File(directories.getModuleCacheDir(), getIntent().getStringExtra(EXTRA_USER_ID) + "_cropped.jpg");
            try (FileOutputStream out = new FileOutputStream(cropped)) {
                // Written at JPEG quality 90. The inner try closes the stream before the result is
                // set, so the file is complete when the caller reads it.
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        // Reached after both success and failure.
        finish();
    }
}
