/*
 * Copies a file chosen as a mail attachment into a private app directory on a background task
 * while a progress dialog is shown, then attaches the copy to the compose screen. onCreate starts
 * the AsyncTask. doInBackground does the copy, and onPostExecute, on the main thread, either
 * passes the new file URI to the fragment tagged MailComposeFragment or shows an alert for the
 * failure. The task records why a copy failed in two flags that onPostExecute reads to pick the
 * message, and then it dismisses the dialog.
 */
package com.meltarix.portal.k9ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StatFs;
import android.provider.OpenableColumns;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melletix.k9.R;
import com.meltarix.portal.android.lib.util.AbstractDialogFragment;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.k9ui.fragment.compose.MailComposeFragment;
import com.meltarix.portal.security.SurreptitiousIntentShareDetector;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * This fragment is used to show a dialog with a progress bar until the
 * passed attachment was copied to the app storage path.
 * <p/>
 * If there is not enough space remaining, the user will be informed
 * and the copying is skipped.
 */
public class AttachmentCopyProgressFragment extends AbstractDialogFragment {
    public static final String TAG = "AttachmentCopyProgressFragment";
    /**
     * Directory name passed to Context.getDir, which creates the private directory if it is
     * missing.
     */
    public static final String ATTACHMENT_STORAGE_DIR = "attachments";
    protected static final String ARGUMENTS_EXTRA_SOURCE_URI = "sourceUri";

    public static AttachmentCopyProgressFragment newInstance(Uri sourceUri) {
        AttachmentCopyProgressFragment fragment = new AttachmentCopyProgressFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGUMENTS_EXTRA_SOURCE_URI, sourceUri);
        fragment.setArguments(bundle);
        // A retained instance is not recreated on rotation, so onCreate, and with it the copy,
        // runs once, and the task's fragment reference stays valid.
        fragment.setRetainInstance(true);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri sourceUri = getArguments().getParcelable(ARGUMENTS_EXTRA_SOURCE_URI);

        startCopyTask(sourceUri);
    }

    protected void startCopyTask(Uri sourceUri) {
        // The task's constructor reads the application context from the activity, so the fragment
        // must already be attached here.
        AttachmentCopyTask copyTask = new AttachmentCopyTask(this);
        copyTask.execute(sourceUri);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogLayout = inflater.inflate(R.layout.progressbar_with_text_right, container);
        getDialog().setTitle(R.string.message_compose_adding_local_attachment_title);
        ((TextView) dialogLayout.findViewById(R.id.txtMessage))
                .setText(R.string.message_compose_adding_local_attachment_message);
        // Keeps a stray tap outside the dialog from closing it while the copy runs.
        getDialog().setCanceledOnTouchOutside(false);
        return dialogLayout;
    }

    /**
     * Task that is used to copy the attachment from the given URI to
     * the apps storage location.
     */
    protected static class AttachmentCopyTask extends AsyncTask<Uri, Void, Uri> {

        /**
         * Set just before checkForAvailableStorage throws, so onPostExecute can tell a space
         * failure from other IOExceptions.
         */
        protected boolean notEnoughSpace = false;
        /**
         * Set when the detector rejects a file URI; the copy then returns null without throwing.
         */
        private boolean notSupported = false;
        private static final String FILE_SCHEME = "file";
        /**
         * Factor applied to the source size, which asks for ten percent more free space than the
         * file needs.
         */
        private static final double SIZE_TRESHOLD = 1.1;
        private final AttachmentCopyProgressFragment fragment;
        private final Context context;

        public AttachmentCopyTask(AttachmentCopyProgressFragment fragment) {
            this.fragment = fragment;
            // The application context outlives the activity, so the background work does not hold
            // on to the activity itself.
            this.context = fragment.getActivity().getApplicationContext();
        }

        @Override
        protected Uri doInBackground(Uri... params) {
            // Only the first URI is used.
            Uri sourceUri = params[0];

            // The task returns null for a null source, for a rejected file URI, and for any
            // IOException or SecurityException; onPostExecute turns each of these into an alert.
            if (sourceUri != null) {
                try {

                    File copy = copyAttachmentToAppStorage(sourceUri);
                    if (copy != null) {
                        return Uri.fromFile(copy);
                    }

                } catch (IOException | SecurityException e) {
                    Timber.e(e, "Exception while copying attachment");
                    return null;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Uri newUri) {
            FragmentActivity activity = fragment.getActivity();

            // A detached retained fragment has no activity. The result is then dropped, and the
            // dialog is not dismissed.
            if (activity == null) {
                return;
            }

            if (newUri != null) {
                // The compose fragment is looked up by tag, so it must have been added under
                // exactly "MailComposeFragment".
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                MailComposeFragment mailComposeFragment =
                        (MailComposeFragment) fragmentManager.findFragmentByTag("MailComposeFragment");

                // The attachments are initialized in this method
                mailComposeFragment.initAttachment(newUri);
                mailComposeFragment.setModified(true);
            } else {

                // notEnoughSpace is checked first. Other exceptions and a null source fall through
                // to the generic message.
                if (notEnoughSpace) {
                    Crouton.showText(activity, R.string.message_compose_attachment_cannot_get_copied, Style.ALERT);
                } else if (notSupported) {
                    Crouton.showText(activity, R.string.message_unsafe_attachment, Style.ALERT);
                } else {
                    Crouton.showText(activity, R.string.msgAttachmentsCouldNotBeLoaded,
                            Style.ALERT);
                }
            }

            // Allows state loss because the task may finish after the activity has saved its
            // state.
            fragment.dismissAllowingStateLoss();
        }

        /**
         * The single URI is wrapped in a list because the detector checks a collection.
         */
        protected boolean isSurreptitiousFileUri(Uri uri) {
            SurreptitiousIntentShareDetector detector =
                    new SurreptitiousIntentShareDetector();
            return detector.containsSurreptitiousFileUri(Collections
                    .singletonList(uri));
        }

        /**
         * Returns the new file, or null when a file URI is rejected. It throws IOException when
         * the space check or the copy fails. Free space is measured once at the start and compared
         * against the source size.
         */
        protected File copyAttachmentToAppStorage(Uri sourceUri) throws IOException {

            File createdFile = null;

            File storageDir = context.getDir(ATTACHMENT_STORAGE_DIR, Context.MODE_PRIVATE);
            long freeSpaceInBytes = getFreeSpaceInBytes(storageDir);

            // file URIs are read straight from the filesystem. Any other scheme, such as content,
            // goes through the content resolver.
            if (FILE_SCHEME.equalsIgnoreCase(sourceUri.getScheme())) {

                if (isSurreptitiousFileUri(sourceUri)) {
                    notSupported = true;
                } else {
                    File sourceFile = new File(sourceUri.getPath());

                    String fileName = sourceFile.getName();

                    // length is 0 for a missing file, so the space check passes and
                    // copyFileFromFile then reports the problem.
                    long sourceLength = sourceFile.length();
                    checkForAvailableStorage(freeSpaceInBytes, sourceLength);

                    // create the uri and copy content
                    createdFile = createFilePath(storageDir, fileName);
                    copyFileFromFile(sourceFile, createdFile);
                }

            } else {

                Cursor returnCursor = null;
                try {

                    returnCursor = getCursorForUri(sourceUri);

                    String fileName = null;
                    // A provider may return no cursor, no row, or leave out either column. The
                    // size check is then skipped, and the name falls back below.
                    if (returnCursor != null && returnCursor.moveToFirst()) {

                        int nameIndex = returnCursor
                                .getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        if (sizeIndex != -1) {
                            long newSize = returnCursor.getLong(sizeIndex);
                            checkForAvailableStorage(freeSpaceInBytes, newSize);
                        }

                        if (nameIndex != -1) {
                            fileName = returnCursor.getString(nameIndex);
                        }
                    }

                    // Fallback order: the display name, then the URI's last path segment, then the
                    // literal "unknown".
                    if (fileName == null) {
                        if (sourceUri.getLastPathSegment() == null) {
                            fileName = "unknown";
                        } else {
                            fileName = sourceUri.getLastPathSegment();
                        }
                    }

                    createdFile = createFilePath(storageDir, fileName);
                    copyFileFromUri(sourceUri, createdFile);

                } finally {
                    // Closes the cursor even when the space check or the copy throws.
                    Io.closeQuietly(returnCursor);
                }
            }

            return createdFile;
        }

        protected Cursor getCursorForUri(Uri sourceUri) {
            final String[] projectionInfo = new String[]{
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE};
            return context.getContentResolver().query(sourceUri, projectionInfo, null, null,
                    null);
        }

        protected File createFilePath(File storageDir, String fileName) {
            // A fresh subdirectory named after the current milliseconds lets attachments with the
            // same name, such as two report.pdf files copied at different moments, sit side by
            // side.
            File dir = new File(storageDir, String.valueOf(System.currentTimeMillis()));
            dir.mkdirs();
            // keep only the last name component so the file stays inside dir
            return new File(dir, new File(fileName).getName());
        }

        protected void checkForAvailableStorage(long freeSpaceInBytes, long newSize) throws IOException {
            // The product is a double. A 1,000-byte file gives 1,100.0 and is refused when fewer
            // than 1,100 bytes are free. A size of 0 always passes.
            if (newSize * SIZE_TRESHOLD > freeSpaceInBytes) {
                notEnoughSpace = true;
                throw new IOException("Not enough space available");
            }
        }

        /**
         * @param directory the path to a directory.
         * @return <code>0</code> if the free space could not be determined for any reason, else
         * the amount of free space in the given directory.
         */
        protected long getFreeSpaceInBytes(File directory) {
            long freeSpaceInBytes = 0l;
            // If the directory is missing, free space stays 0, so every non-empty attachment fails
            // the space check.
            if (directory.exists()) {
                StatFs fs = new StatFs(directory.getPath());
                long blockSize = fs.getBlockSize();
                long availBlocks = fs.getAvailableBlocks();
                // Both values are held as long before they are multiplied, so volumes larger than
                // 2 GB do not overflow.
                freeSpaceInBytes = availBlocks * blockSize;
            }
            return freeSpaceInBytes;
        }

        protected void copyFileFromUri(Uri sourceUri, File targetFile) throws IOException {
            InputStream in;
            in = context.getContentResolver().openInputStream(sourceUri);
            // openInputStream may return null, and the copy is then skipped without an error.
            if (in != null) {
                FileUtils.copyInputStreamToFile(in, targetFile);
            }
        }

        protected void copyFileFromFile(File sourceFile, File targetFile) throws IOException {
            FileUtils.copyFile(sourceFile, targetFile);
        }
    }
}
