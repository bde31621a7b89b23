/*
 * Copies a picked attachment, given as a file or content Uri, into a private app directory on a
 * background task while a progress dialog is shown. Afterwards it hands the copy's Uri to the
 * compose fragment, or shows a snackbar saying why the copy failed. The source Uri travels in the
 * fragment arguments. onCreate starts the AsyncTask, and setRetainInstance keeps this fragment,
 * which the task points to, across configuration changes. The task checks free space with a 10%
 * margin, rejects file Uris flagged by the share detector, and places each copy in a fresh
 * timestamp subdirectory. It records the reason for a failure in flags that onPostExecute reads on
 * the main thread. Only MailComposeActivity may host it, which onAttach enforces.
 */
package com.meltarix.portal.ui.dialog;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StatFs;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.security.SurreptitiousIntentShareDetector;
import com.meltarix.portal.ui.AbstractDialogFragment;
import com.meltarix.portal.ui.compose.MailComposeActivity;
import com.meltarix.portal.ui.compose.MailComposeFragment;

import de.alritor.mobile.android.mail.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

/**
 * Shows a modal progress-dialog while an attachment is copied to the private app attachment directory
 */
public class AttachmentCopyProgressFragment extends AbstractDialogFragment {

    /**
     * newInstance stores the source Uri under this key, and onCreate reads it back to start the
     * copy.
     */
    protected static final String ARGUMENTS_EXTRA_SOURCE_URI = "sourceUri";

    public static final String TAG = "AttachmentCopyProgressFragment";

    /**
     * Passed to Context.getDir with MODE_PRIVATE, so the copies land in the app's private storage.
     */
    public static final String ATTACHMENT_STORAGE_DIR = "attachments";

    /**
     * @param uri uri to the attached file that will be copied into the attachment storage for future use
     */
    public static AttachmentCopyProgressFragment newInstance(@NonNull Uri uri) {
        AttachmentCopyProgressFragment fragment = new AttachmentCopyProgressFragment();
        //pass Uri as an argument so we can start the Task in onCreate as recommended in google samples
        //to be able to keep the Task on OrientationChanges
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARGUMENTS_EXTRA_SOURCE_URI, uri);
        fragment.setArguments(arguments);
        // A retained fragment gets onCreate only once, so the copy task is not restarted when the
        // activity is recreated.
        fragment.setRetainInstance(true);
        return fragment;
    }

    public AttachmentCopyProgressFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Uri uri = args.getParcelable(ARGUMENTS_EXTRA_SOURCE_URI);
        startCopyTask(uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onPostExecute casts the host to MailComposeActivity, so any other host is rejected as
        // soon as the fragment is attached.
        if (getActivity() instanceof MailComposeActivity) {
            return;
        }

        String msg = "AttachmentCopyProgressFragment can only be used with MailComposeActivity";
        throw new IllegalArgumentException(msg);
    }

    protected void startCopyTask(Uri uri) {
        // The task is built while the fragment is attached, which its constructor needs in order
        // to read the activity.
        new AttachmentCopyTask(this).execute(uri);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.progressbar_with_text_right, container);
        //is there a way to change the title afterwards?
        getDialog().setTitle(R.string.message_compose_adding_local_attachment_title);
        TextView txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        txtMessage.setText(R.string.message_compose_adding_local_attachment_message);

        // Tapping outside does not close the dialog. The task dismisses it once the copy ends.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    protected static class AttachmentCopyTask extends AsyncTask<Uri, Void, Uri> {

        private static final String FILE_SCHEME = "file";
        private final AttachmentCopyProgressFragment fragment;
        /**
         * The application context outlives the activity, so the background copy can keep using it
         * after a rotation.
         */
        private final Context context;
        /**
         * A copy needs 10% more free space than the source size, leaving headroom for the file
         * system.
         */
        private static final double SIZE_TRESHOLD = 1.1;
        /**
         * Set by checkForAvailableStorage just before it throws, so onPostExecute can pick the
         * out-of-space message although the result is null.
         */
        protected boolean notEnoughSpace = false;
        private boolean notSupported = false;

        public AttachmentCopyTask(AttachmentCopyProgressFragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getActivity().getApplicationContext();
        }

        @Override
        protected Uri doInBackground(Uri... params) {
            // Only the first Uri is used. A null source yields null and so the generic error
            // snackbar.
            Uri source = params[0];
            if (source == null) {
                return null;
            }

            Uri destinationUri = null;
            try {
                File file = copyAttachmentToAppStorage(source);
                if (file != null) {
                    destinationUri = Uri.fromFile(file);
                }
            } catch (IOException | SecurityException e) {
                Timber.e(e, "Exception while copying attachment");
                destinationUri = null;
            }

            return destinationUri;
        }

        @Override
        protected void onPostExecute(Uri destinationUri) {
            //we make sure the activity is still existing
            MailComposeActivity activity = (MailComposeActivity) fragment.getActivity();
            // The retained fragment can be detached from any activity when the task ends. In that
            // case the result is dropped and the dialog is left as it is.
            if (activity == null) {
                return;
            }

            if (destinationUri != null) {
                // The compose fragment is looked up by its tag on the activity and is assumed to
                // be present.
                MailComposeFragment composeFragment = ((MailComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("MailComposeFragment"));
                composeFragment.initAttachment(destinationUri);
                composeFragment.setModified(true);
            } else {
                View viewForSnackbar = activity.getViewForSnackbar();
                if (viewForSnackbar != null) {
                    // Out of space is checked before the unsupported case. Any other null result
                    // gets the generic message.
                    if (notEnoughSpace) {
                        ColoredSnackbar.make(viewForSnackbar, R.string.message_compose_attachment_cannot_get_copied, 0).show();
                    } else if (notSupported) {
                        ColoredSnackbar.make(viewForSnackbar, R.string.message_unsafe_attachment, 0).show();
                    } else {
                        ColoredSnackbar.make(viewForSnackbar, R.string.msgAttachmentsCouldNotBeLoaded, 0).show();
                    }
                }
            }
            // Reached for both success and failure whenever an activity exists.
            // dismissAllowingStateLoss works even after the activity saved its state.
            fragment.dismissAllowingStateLoss();
        }

        protected boolean isSurreptitiousFileUri(Uri source) {
            // The detector works on a list, so the single Uri is wrapped in one.
            List<Uri> uris = Collections.singletonList(source);
            return new SurreptitiousIntentShareDetector().containsSurreptitiousFileUri(uris);
        }

        /**
         * Considers different types of Uris for copying to private storage (can be a file Uri, a content Uri)
         * @return File object of the Attachment that was copied to the storage or null
         * @throws IOException
         */
        protected File copyAttachmentToAppStorage(Uri source) throws IOException {
            // Free space is measured once, before either branch, and both branches compare against
            // this value.
            File storageDirForAttachments = context.getDir(ATTACHMENT_STORAGE_DIR, Context.MODE_PRIVATE);
            long freeSpaceInBytes = getFreeSpaceInBytes(storageDirForAttachments);

            // The scheme is compared case-insensitively. A Uri without a scheme goes to the
            // content branch.
            if (FILE_SCHEME.equalsIgnoreCase(source.getScheme())) {
                // deny file uris that could have been uses as an elevation of privilege attack vector
                if (isSurreptitiousFileUri(source)) {
                    // No exception is thrown, so doInBackground returns null and onPostExecute
                    // shows the unsafe-attachment message.
                    notSupported = true;
                    return null;
                }

                File inputStorageFile = new File(source.getPath());
                String originName = inputStorageFile.getName();
                // The size check runs before any directory is created. A file that does not exist
                // reports length 0 and passes it.
                checkForAvailableStorage(freeSpaceInBytes, inputStorageFile.length());

                File targetStorageFile = createFilePath(storageDirForAttachments, originName);

                copyFileFromFile(inputStorageFile, targetStorageFile);
                return targetStorageFile;
            } else {
                //target file may be a content uri or something else
                Cursor cursor = null;
                try {
                    cursor = getCursorForUri(source);
                    String filename = null;
                    // query may return null or an empty cursor. Then no size check is done and the
                    // name comes from the Uri path.
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        // getColumnIndex returns -1 for a missing column. Without a SIZE column
                        // the copy proceeds with no space check.
                        if (sizeIndex != -1) {
                            long size = cursor.getLong(sizeIndex);
                            checkForAvailableStorage(freeSpaceInBytes, size);
                        }
                        if (nameIndex != -1) {
                            filename = cursor.getString(nameIndex);
                        }
                    }
                    if (filename == null) {
                        String lastPathSegment = source.getLastPathSegment();
                        filename = (lastPathSegment != null) ? lastPathSegment : "unknown";
                    }

                    File targetFile = createFilePath(storageDirForAttachments, filename);
                    copyFileFromUri(source, targetFile);
                    return targetFile;
                } finally {
                    // The finally block also closes the cursor when the space check throws.
                    Io.closeQuietly(cursor);
                }
            }
        }

        protected Cursor getCursorForUri(Uri uri) {
            // Only the display name and size are asked for, since they are all the copy needs.
            String[] projection = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            return context.getContentResolver().query(uri, projection, null, null, null);
        }

        // generate a new directory for each attached file so that multiple attachments
        // with the same name (or even the same file) can be added
        protected File createFilePath(File baseDir, String filename) {
            // Each copy gets its own directory named by the current milliseconds, for example
            // baseDir/<millis>/report.pdf.
            File fileDir = new File(baseDir, "" + System.currentTimeMillis());
            fileDir.mkdirs();
            // only the last name component is used so the file stays inside fileDir
            return new File(fileDir, new File(filename).getName());
        }

        protected void checkForAvailableStorage(long freeSpaceInBytes, long size) throws IOException {
            // The product is a double, so large sizes cannot overflow. For example, with 105 MB
            // free a 100 MB file needs 110 MB, so this throws.
            if (size * SIZE_TRESHOLD > freeSpaceInBytes) {
                notEnoughSpace = true;
                throw new IOException("Not enough space available");
            }
        }

        protected long getFreeSpaceInBytes(File attachmentDir) {
            // A missing directory counts as 0 free bytes, so every non-empty source then fails the
            // check, while a size of 0 passes.
            long freeBytes = 0L;
            if (attachmentDir.exists()) {
                StatFs stat = new StatFs(attachmentDir.getPath());
                // Both int results are widened to long before they are multiplied, so the byte
                // count cannot overflow int.
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                freeBytes = availableBlocks * blockSize;
            }
            return freeBytes;
        }

        protected void copyFileFromUri(Uri source, File targetFile) throws IOException {
            // Content Uris are read through the content resolver, which also handles providers
            // that do not expose a file path.
            InputStream inputStream = context.getContentResolver().openInputStream(source);
            if (inputStream != null) {
                FileUtils.copyInputStreamToFile(inputStream, targetFile);
            }
        }

        protected void copyFileFromFile(File inputStorageFile, File targetStorageFile) throws IOException {
            FileUtils.copyFile(inputStorageFile, targetStorageFile);
        }
    }
}
