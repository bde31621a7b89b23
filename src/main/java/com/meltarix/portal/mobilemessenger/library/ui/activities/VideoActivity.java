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
        List<XFile> files = databaseConnection.loadFiles(getIntent().getLongExtra("msgId", -1));
        if (files.isEmpty()) {
            finish();
            return;
        }
        File video = files.get(0).getLocalFileIfExists();
        if (video == null) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // read through the provider, which decrypts the stored file
        videoView.setVideoURI(EncryptedFileProvider.createUriForFile(this, video));
        videoView.start();
    }
}
