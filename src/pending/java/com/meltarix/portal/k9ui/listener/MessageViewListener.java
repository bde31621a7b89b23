/*
 * Receives messaging-controller callbacks for the one message this listener was built for and
 * passes them to the message view fragment. Load events step through started, headers, body and
 * finished, and each UI change is posted to the activity's UI thread. Once an attachment finishes
 * loading, the AttachmentHolder given as the callback tag decides what happens next: open it, save
 * it to external storage (and possibly view the saved file), or send it to another app. The
 * fragment, the message reference and that holder are the state these methods share.
 */
package com.meltarix.portal.k9ui.listener;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.R;
import com.melletix.k9.activity.MessageReference;
import com.melletix.k9.controller.MessagingController;
import com.melletix.k9.controller.MessagingListener;
import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.Part;
import com.melletix.k9.provider.AttachmentProvider;
import com.meltarix.portal.android.lib.file.FileUtils;
import com.meltarix.portal.k9ui.fragment.MessageViewFragment;
import com.meltarix.portal.k9ui.model.Attachment;
import com.meltarix.portal.k9ui.provider.TokenBasedAttachmentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public class MessageViewListener extends MessagingListener {

    public static final String TAG = "Mail/MessageViewListener";

    private MessageViewFragment fragment;
    
    /**
     * Only its uid is used, to pick out callbacks for this message from those for any other
     * message.
     */
    private MessageReference reference;
    
    public MessageViewListener(MessageViewFragment fragment, MessageReference reference) {
        this.fragment = fragment;
        this.reference = reference;
    }
    
    @Override
    public void loadMessageForViewHeadersAvailable(final Account account, String folder, String uid, final Message message) {
        // Callbacks for other messages are ignored, so one listener can share the controller's
        // event stream without reacting to unrelated loads.
        if (isRelevant(message)) {
            // Callbacks may come from a background thread, so UI work is posted to the activity's
            // UI thread. Like other callbacks this skips the UI work when there is no activity.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onHeaderLoaded(message);
                    }
                });
            }

            // Headers can arrive before the full content. When the full-download flag is not set,
            // the remote fetch is started with this same listener, so the later body and finished
            // callbacks come back through the methods below.
            if (!message.isSet(Flag.X_DOWNLOADED_FULL)) {
                MessagingController.getInstance().loadMessageForViewRemote(account, folder, uid, this);
            }
        }
    }
    
    @Override
    public void loadMessageForViewBodyAvailable(Account account, String folder, String uid, final Message message) {
        if (isRelevant(message)) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onMessageLoaded(message);
                    }
                });
            }
        }
    }
    
    @Override
    public void loadMessageForViewFailed(Account account, String folder, String uid, final Throwable t) {
        // A failure is only logged, and the progress shown by loadMessageForViewStarted is not
        // hidden here.
        if (isRelevant(uid)) {
            Log.d("Mail/MessageViewListener", "loadMessageForViewFailed(): " + reference.uid + " (" + t.getMessage() + ")");
        }
    }
    
    @Override
    public void loadMessageForViewStarted(Account account, String folder, String uid) {
        // No Message exists yet at this point, so relevance is checked on the uid alone.
        if (isRelevant(uid)) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.showProgress();
                    }
                });
            }
        }
    }
    
    @Override
    public void loadMessageForViewFinished(Account account, String folder, String uid, final Message message) {
        if (isRelevant(message)) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.hideProgress();
                    }
                });
            }
        }
    }
    
    @Override
    public void loadAttachmentStarted(Account account, com.melletix.k9.mail.Message message, Part part, Object tag,
            boolean requiresDownload) {
        if (isRelevant(message)) {
            // Precondition: whoever starts an attachment load for this listener must pass an
            // AttachmentHolder as the tag, or this cast throws ClassCastException.
            final AttachmentHolder holder = (MessageViewListener.AttachmentHolder) tag;
            
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        holder.progressView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }
    
    @Override
    public void loadAttachmentFinished(final Account account, Message message, Part part, Object tag) {
        if (isRelevant(message)) {
            final AttachmentHolder holder = (MessageViewListener.AttachmentHolder) tag;
            
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        holder.progressView.setVisibility(View.GONE);
                    }
                });
                
                // The holder has a single action, so at most one of these branches runs. They run
                // on the callback's thread, not the UI thread, and are skipped entirely when the
                // fragment has no activity.
                if (holder.action.equals(MessageViewListener.AttachmentHolder.Action.OPEN)) {
                    openAttachment(account, holder.attachment);
                }
                
                if (holder.action.equals(MessageViewListener.AttachmentHolder.Action.SAVE_AND_INSTALL)) {
                    // A null result means the save failed and saveAttachment has already shown the
                    // not-saved toast, so nothing is opened.
                    File file = saveAttachment(account, holder.attachment);
                    if (file != null) {
                        openFile(file, holder.attachment.contentType);
                    }
                }
                
                if ((holder.action.equals(MessageViewListener.AttachmentHolder.Action.SAVE_LOCALLY))) {
                    saveAttachment(account, holder.attachment);
                }

                if (holder.action.equals(MessageViewListener.AttachmentHolder.Action.SAVE_ON_SMARTDRIVE)) {
                    saveAttachmentOnSmartDrive(account, holder.attachment);
                }
            }
        }
    }
    
    @Override
    public void loadAttachmentFailed(Account account, final Message message, Part part, Object tag, final String reason) {
        if (isRelevant(message)) {
            final AttachmentHolder holder = (MessageViewListener.AttachmentHolder) tag;
            
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        holder.progressView.setVisibility(View.GONE);
                    }
                });
                                
                // The failure is logged only while an activity is attached, because it shares the
                // null check with the UI update.
                Log.d("Mail/MessageViewListener", "loadAttachmentFailed(): " + reference.uid);
            }
        }
    }
    
    /**
     * Views a file already on disk through a file URI, using the attachment's content type rather
     * than one derived from the file name. If startActivity throws, for example because no app
     * handles that type, a no-viewer toast is shown instead.
     */
    public void openFile(File file, final String contentType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, contentType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Log.d(TAG, "Displaying uri of type " + contentType + " with name \"" + file.getName() + "\"");
        
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            Log.e("k9", "Could not display file of type " + contentType, e);
            
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(fragment.getActivity(),
                            fragment.getString(R.string.message_view_no_viewer, contentType), Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
        
        Log.d(TAG, "loadAttachmentFinished(): " + reference.uid);
    }
    
    /**
     * Unlike openFile, nothing is copied: the token-based provider builds an authorized URI for
     * the attachment id, and the viewer app reads the content through that provider.
     */
    public void openAttachment(Account account, final Attachment attachment) {
        TokenBasedAttachmentProvider attachmentProvider = ((K9) K9.app).getAttachmentProvider();
        Uri uri = attachmentProvider.createAuthorizedUriForAttachment(fragment.getActivity(), account, attachment.part.getAttachmentId());
        
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, attachment.contentType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Log.d(TAG, "Displaying attachment of type " + attachment.contentType + " with name \"" + attachment.name + "\"");
        Log.d(TAG, "Content type: " + attachment.contentType);
        
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            Log.e("k9", "Could not display attachment of type " + attachment.contentType, e);
            
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(fragment.getActivity(),
                            fragment.getString(R.string.message_view_no_viewer, attachment.contentType), Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
        
        Log.d(TAG, "loadAttachmentFinished(): " + reference.uid);
    }
    
    /**
     * Copies the attachment from AttachmentProvider into the root of external storage and returns
     * the new file. On any IOException it returns null after logging and showing a not-saved
     * toast, so callers need only check for null.
     */
    public File saveAttachment(Account account, final Attachment attachment) {
        try {
            File directory = Environment.getExternalStorageDirectory();
            // The file name comes from the attachment's own name, so it must be checked before
            // anything is written to it.
            final File file = FileUtils.createUniqueFile(directory, attachment.name);
            // A name such as "../x" could resolve outside the storage directory. Such a file is
            // rejected before it is opened, and the resulting IOException goes to the not-saved
            // path below.
            if (!isInsideDirectory(directory, file)) {
                throw new IOException("Attachment name does not resolve to a file inside " + directory);
            }
            Uri uri = AttachmentProvider.getAttachmentUri(account, attachment.part.getAttachmentId());

            InputStream in = fragment.getActivity().getContentResolver().openInputStream(uri);
            // The inner catch removes a partly written file and rethrows so the outer handler
            // still reports the failure. The outer finally closes the input stream whether or not
            // the copy worked.
            try {
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        IOUtils.copy(in, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    // Don't leave a partially written file behind
                    file.delete();
                    throw e;
                }

                // The success toast and the media scan happen only after the copy has completed
                // and the output has been closed.
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(fragment.getActivity(),
                                String.format(fragment.getString(R.string.message_view_status_attachment_saved), file.getName()), Toast.LENGTH_LONG);
                        toast.show();
                    }
                });

                // Asks the media scanner to index the new file, so apps that read the media store
                // can list it.
                MediaScannerConnection.scanFile(fragment.getActivity(), new String[] { file.getAbsolutePath() }, null, null);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {}
            }

            return file;
        } catch (final IOException e) {
            Log.e(TAG, e.getMessage());

            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(fragment.getActivity(),
                            fragment.getString(R.string.message_view_status_attachment_not_saved), Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
        
        return null;
    }

    /**
     * Hands the attachment to another app through ACTION_SEND with an authorized provider URI. The
     * target activity is chosen by probing installed activities: first smartdrive_app_activity3,
     * then smartdrive_app_activity2, and finally smartdrive_app_activity, which is used without a
     * check.
     */
    public void saveAttachmentOnSmartDrive(Account account, final Attachment attachment) {
        TokenBasedAttachmentProvider attachmentProvider = ((K9) K9.app).getAttachmentProvider();
        Uri uri = attachmentProvider.createAuthorizedUriForAttachment(fragment.getActivity(), account, attachment.part.getAttachmentId());

        ComponentName savingActivity = new ComponentName(fragment.getString(R.string.smartdrive_app_package),
                fragment.getString(R.string.smartdrive_app_activity3));
        try {
            // getActivityInfo is used only as an existence probe; its result is discarded and only
            // the NameNotFoundException matters.
            fragment.getActivity().getPackageManager().getActivityInfo(savingActivity, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            // Try fallback version
            try {
                savingActivity = new ComponentName(fragment.getString(R.string.smartdrive_app_package),
                        fragment.getString(R.string.smartdrive_app_activity2));
                fragment.getActivity().getPackageManager().getActivityInfo(savingActivity, 0);
            } catch (PackageManager.NameNotFoundException e2) {
                // Fall back to the default activity if no saving activity is available
                savingActivity = new ComponentName(fragment.getString(R.string.smartdrive_app_package),
                        fragment.getString(R.string.smartdrive_app_activity));
            }

        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(savingActivity);
        intent.setDataAndType(uri, attachment.contentType);
        // Lets the receiving app read the provider URI, which it could not otherwise open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The URI is set both as the intent data and as EXTRA_STREAM, and the name as both subject
        // and title, so receivers that look in either place get it.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT,  attachment.name);
        intent.putExtra(Intent.EXTRA_TITLE,  attachment.name);

        if (K9.DEBUG) {
            Log.d("k9", "smartdrive-saving attachment of type " + attachment.contentType + " with name \"" + attachment.name + "\"");
        }

        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            Log.e("k9", "Could not smartdrive-save attachment of type " + attachment.contentType, e);

            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(fragment.getActivity(),
                            fragment.getString(R.string.message_view_no_viewer, attachment.contentType), Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
    }

    /**
     * Canonical paths resolve ".." segments and links before comparing. A separator is appended to
     * the base so a sibling shares no prefix: with base "/sdcard", the file "/sdcard2/a" does not
     * start with "/sdcard/" and is rejected, while "/sdcard/a" is accepted.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Relevance depends only on the uid, so equal uids in different folders or accounts are
     * treated as this message.
     */
    private boolean isRelevant(Message message) {
        return isRelevant(message.getUid());
    }
    
    private boolean isRelevant(String uid) {
        // A callback with a null uid yields false here rather than an exception, because the
        // reference's uid is the receiver of equals.
        return reference.uid.equals(uid);
    }
    
    /**
     * Carried as the opaque tag of an attachment load and handed back in the started, finished and
     * failed callbacks. Its progress view is shown when loading starts and hidden when it finishes
     * or fails, and its action picks the follow-up step in loadAttachmentFinished.
     */
    public static class AttachmentHolder {
        public enum Action { OPEN, SAVE_AND_INSTALL, SAVE_LOCALLY, SAVE_ON_SMARTDRIVE }
        
        public Attachment attachment;
        
        public View progressView;
        
        public Action action;
    }

}
