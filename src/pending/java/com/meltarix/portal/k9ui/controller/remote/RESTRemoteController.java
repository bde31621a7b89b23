/*
 * Loads attachment bodies and message lists for accounts whose remote store is a REST store.
 * loadAttachment reads a JSON header kept on the part to build the download URI. It then streams
 * the HTTP response into a temporary-file body and sets that body on the part, logging rather than
 * rethrowing the caught failures. fetchMessages asks the remote folder for messages bounded by the
 * account's earliest poll date. It then refreshes the store's folder list for unread counts, and
 * errors from that refresh do not stop the messages being returned.
 */
package com.meltarix.portal.k9ui.controller.remote;

import android.util.Log;

import com.melletix.k9.Account;
import com.melletix.k9.mail.Folder;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Part;
import com.melletix.k9.mail.internet.BinaryTempFileBody;
import com.meltarix.portal.k9ui.restmail.RESTFolder;
import com.meltarix.portal.k9ui.restmail.RESTManager;
import com.meltarix.portal.k9ui.restmail.RESTStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class RESTRemoteController implements RemoteController {
    public static final String TAG = "Mail/RESTRemoteController";

    @Override
    public void loadAttachment(Account account, Message message, Part part) {
        try {
            // The cast requires the account's remote store to be a RESTStore; ClassCastException
            // is not among the caught exceptions.
            RESTStore store = (RESTStore) account.getRemoteStore();
            RESTManager manager = store.getRESTManager();

            String[] storeData = part.getHeader("X-Android-Attachment-StoreData");
            // The header must hold exactly one value; a missing or repeated header leaves the part
            // unchanged and returns without logging.
            if (storeData == null || storeData.length != 1) {
                return;
            }

            JSONObject storeDataJSON = new JSONObject(storeData[0]);
            // getString throws JSONException when either key is absent, which the handler below
            // logs.
            String attachmentUri = storeDataJSON.getString("baseURI") + storeDataJSON.getString("attachmentURI");

            HttpResponse reponse = manager.doRawRequest(attachmentUri, null);
            InputStream in = reponse.getEntity().getContent();

            BinaryTempFileBody attachment = new BinaryTempFileBody();
            OutputStream out = null;
            try {
                out = attachment.getOutputStream();
                IOUtils.copy(in, out);
                // Closing inside the try lets a failed flush surface as IOException; closeQuietly
                // in finally then only makes sure both streams are released.
                out.close();
            } finally {
                IOUtils.closeQuietly(out);
                IOUtils.closeQuietly(in);
            }

            // The body is replaced only after the whole copy succeeded, so on any caught exception
            // the part keeps its previous body.
            part.setBody(attachment);

            Log.d(TAG, "Attachment successfully loaded.");
        } catch (JSONException exception) {
            Log.w(TAG, "JSONException during loading attachment", exception);
        } catch (ClientProtocolException exception) {
            Log.w(TAG, "ClientProtocolException during loading attachment", exception);
        } catch (IOException exception) {
            Log.w(TAG, "IOException during loading attachment", exception);
        } catch (MessagingException exception) {
            Log.w(TAG, "MessagingException during loading attachment", exception);
        }
    }

    @Override
    public Message[] fetchMessages(Account account, Folder remoteFolder, int visibleLimit) throws MessagingException {
        Date earliestDate = account.getEarliestPollDate();
        // The range is passed as 0 and visibleLimit - 1, so a limit of 25 gives bounds 0 and 24.
        Message[] messages = remoteFolder.getMessages(0, visibleLimit - 1, earliestDate, null);

        // Both casts sit inside the catch-all, so a non-REST folder or store is only logged and
        // the fetched messages are still returned.
        try {
            ((RESTFolder)remoteFolder).getManager().updateFolderList((RESTStore) account.getRemoteStore());
        } catch (Exception e) {
            Log.w(TAG, "Suppressed exception during updating folder list for unread count", e);
        }

        return messages;
    }
}
