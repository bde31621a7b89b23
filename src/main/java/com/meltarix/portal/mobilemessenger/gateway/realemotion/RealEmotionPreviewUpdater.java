/*
 * Downloads real-emotion preview images over OkHttp into a "RE-Preview" subdirectory of the given
 * cache directory. Each file is named by the MD5 hex of its URL, so one URL always maps to one
 * file. The class also deletes or replaces single previews, checks whether a path exists, and
 * clears the whole directory. The directory is created on first download, not in the constructor.
 */
package com.meltarix.portal.mobilemessenger.gateway.realemotion;

import com.meltarix.portal.mobilemessenger.util.OkioUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.ByteString;

public class RealEmotionPreviewUpdater {

    static final String DIR_PREFIX = "RE-Preview";
    private final File cacheDir;
    private final OkHttpClient okHttpClient;

    public RealEmotionPreviewUpdater(File cacheDir, OkHttpClient okHttpClient) {
        // Only the path is built here; checkCacheDirCreated makes the directory when needed.
        this.cacheDir = new File(cacheDir, DIR_PREFIX);
        this.okHttpClient = okHttpClient;
    }

    public String downloadPreviewImage(String previewUrl) throws IOException {
        if (!checkCacheDirCreated()) {
            throw new IOException("Cache dir is not yet created!");
        }

        // FORCE_NETWORK skips OkHttp's response cache, so a fresh copy is always fetched.
        final Request request = new Request.Builder().url(previewUrl).cacheControl(CacheControl.FORCE_NETWORK).build();
        final Response response = okHttpClient.newCall(request).execute();

        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Failed to load preview file");
        }

        final ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throw new IOException("Failed to load preview file");
        }

        // The name is 32 lowercase hex characters, for example ".../RE-Preview/" followed by the
        // MD5 of the URL, with no extension.
        final File previewFile = new File(cacheDir, getFileName(previewUrl));
        if (previewFile.exists()) {
            // An earlier file for the same URL must be removed so createNewFile below can succeed.
            if (!previewFile.delete()) {
                responseBody.close();
                throw new IOException("File already exists, failed to delete it!");
            }
        }

        if (previewFile.createNewFile()) {
            try {
                // The returned string is the preview file's path, which the merger stores on the
                // emotion. The body is closed in finally on both success and a failed copy.
                OkioUtils.copyAllToFile(responseBody.byteStream(), previewFile);
                return previewFile.toString();
            } finally {
                responseBody.close();
            }
        } else {
            responseBody.close();
            throw new IOException("Failed to create preview file in cache!");
        }
    }

    public boolean deletePreviewImage(String filePath) {
        if (filePath != null) {
            final File previewFile = new File(filePath);
            // Returns false if the file is missing or cannot be deleted; a null path counts as
            // success.
            return previewFile.exists() && previewFile.delete();
        }
        return true;
    }

    public String updatePreviewImage(String oldFilePath, String previewUrl) throws IOException {
        // The delete result is ignored. If the old and new URLs are equal, they map to the same
        // name and the download recreates that file.
        deletePreviewImage(oldFilePath);
        return downloadPreviewImage(previewUrl);
    }

    public void clearPreviewsCache() {
        // list returns null when the directory is absent. Only direct children are deleted, so the
        // final delete fails if anything remains.
        String[] fileList = cacheDir.list();
        if (fileList != null) {
            for (String file : fileList) {
                (new File(cacheDir.getPath(), file)).delete();
            }
        }
        cacheDir.delete();
    }

    public boolean isPreviewFileExists(String previewFile) {
        return new File(previewFile).exists();
    }

    String getFileName(String previewUrl) {
        // MD5 of the URL's UTF-8 bytes as lowercase hex, always 32 characters.
        return ByteString.encodeUtf8(previewUrl).md5().hex();
    }

    private boolean checkCacheDirCreated() {
        // mkdirs also creates any missing parents of the cache subdirectory.
        return cacheDir.exists() || cacheDir.mkdirs();
    }
}
