/*
 * Plays a message's video in a VideoView that fills the screen. It loads the message's files,
 * takes the local copy of the ORIGINAL entry and decrypts it on a background thread into the temp
 * directory. It then starts playback through a content URI from EncryptedFileProvider. If no local
 * original is found, or decryption throws, the activity just finishes.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.crypto.EncryptedFileProvider;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.inject.Inject;

/**
 * Plays the original video of the message given as "msgId", decrypted into the local cache.
 */
public class VideoActivity extends AppCompatActivity {

    @Inject
    DatabaseConnection<CursorLoader, Cursor> databaseConnection;
    @Inject
    CryptoHelper encryption;
    @Inject
    LocalCacheManager localCacheManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // A missing extra gives -1, which is passed to loadFiles as is.
        long messageId = getIntent().getLongExtra("msgId", -1);
        List<XFile> files = databaseConnection.loadFiles(messageId);
        File video = null;
        // When several entries are ORIGINAL, the last one decides, even if its lookup gives null.
        for (XFile file : files) {
            if (file.getType() == XFile.FileType.ORIGINAL) {
                video = file.getLocalFileIfExists();
            }
        }
        if (video == null) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // the stored file is encrypted: it is decrypted into the module's temp files, which the provider serves
        File stored = video;
        // One name per message id, for example video_42.mp4, so playing the same message again
        // writes to the same file.
        File decrypted = new File(localCacheManager.getDirectoryTempFiles(), "video_" + messageId + ".mp4");
        // Decryption is file I/O and stays off the main thread; the view is touched again only
        // through runOnUiThread.
        new Thread(() -> {
            try {
                encryption.decryptLocalFile(stored, decrypted);
            } catch (IOException | GeneralSecurityException e) {
                // Both failure kinds close the screen without telling the user anything.
                runOnUiThread(this::finish);
                return;
            }
            runOnUiThread(() -> {
                videoView.setVideoURI(EncryptedFileProvider.createUriForFile(this, decrypted));
                videoView.start();
            });
        }).start();
    }
}
