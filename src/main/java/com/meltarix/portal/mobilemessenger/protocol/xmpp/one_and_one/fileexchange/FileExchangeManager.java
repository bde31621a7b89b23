/*
 * Sends this package's file-exchange IQs over one XMPP connection and blocks for the server's
 * reply. For upload or download, the caller's files are wrapped in a request addressed from the
 * mailbox address to the connected service name. The request is sent through a stanza collector,
 * and the reply comes back as the matching result IQ.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange;

import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.packet.DownloadUrlsIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.packet.DownloadUrlsResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.packet.UploadUrlsIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.packet.UploadUrlsResultIQ;

import java.util.List;

import org.jivesoftware.smack.Manager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

public class FileExchangeManager extends Manager {
    public FileExchangeManager(XMPPConnection connection) {
        super(connection);
    }

    /**
     * The result cast holds only when the reply is parsed into UploadUrlsResultIQ, as
     * UploadUrlsIQProvider does. An error reply or no reply within the connection's reply timeout
     * is thrown instead of returned. Invalid files make the UploadUrlsIQ constructor throw before
     * anything is sent.
     */
    public UploadUrlsResultIQ requestUploadUrls(List<XFile> xFiles, String mailboxAddress)
            throws SmackException, XMPPException, InterruptedException {

        UploadUrlsIQ uploadUrlsIQ = new UploadUrlsIQ(xFiles, mailboxAddress, connection().getServiceName().toString());
        return connection()
                .createStanzaCollectorAndSend(uploadUrlsIQ)
                .nextResultOrThrow(connection().getPacketReplyTimeout());
    }

    /**
     * Works like requestUploadUrls. The reply must be parsed into DownloadUrlsResultIQ, as
     * DownloadUrlsIQProvider does, and files lacking a store or reference id are rejected by the
     * DownloadUrlsIQ constructor before sending.
     */
    public DownloadUrlsResultIQ requestDownloadUrls(List<XFile> xFiles, String mailboxAddress)
            throws SmackException, XMPPException, InterruptedException {

        DownloadUrlsIQ downloadUrlsIq = new DownloadUrlsIQ(xFiles, mailboxAddress, connection().getServiceName().toString());
        return connection()
                .createStanzaCollectorAndSend(downloadUrlsIq)
                .nextResultOrThrow(connection().getPacketReplyTimeout());
    }
}
