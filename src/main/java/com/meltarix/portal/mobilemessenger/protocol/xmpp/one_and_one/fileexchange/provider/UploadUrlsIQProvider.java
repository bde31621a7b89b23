/*
 * Parses the server's upload reply into an UploadUrlsResultIQ. For each file start tag it builds
 * an XFile from the id, chunked, chunkSize and url attributes. Parsing ends at the closing upload
 * tag, or at the end of the document if that tag never arrives.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.provider;

import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.packet.UploadUrlsResultIQ;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UploadUrlsIQProvider extends IQProvider {

    @Override
    public Element parse(XmlPullParser parser, int depth) throws XmlPullParserException, IOException,
            SmackException {
        List<XFile> resultFiles = new ArrayList<>();
        int eventType = parser.nextTag();
        // Unlike the download provider, this loop stops by element name rather than depth, so a
        // nested element named upload would end parsing early.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equals("file")) {
                    // -1 marks an XFile not tied to a stored local id. Attributes the loop does
                    // not recognize are ignored, and any recognized attribute that is absent stays
                    // unset on the file.
                    XFile file = new XFile(-1L);
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String attributeName = parser.getAttributeName(i);
                        if (attributeName.equals("id")) {
                            file.setFileId(parser.getAttributeValue(i));
                        } else if (attributeName.equals("chunked")) {
                            // Boolean.valueOf yields true only for "true" in any letter case; any
                            // other value, such as "yes", becomes false.
                            file.setChunked(Boolean.valueOf(parser.getAttributeValue(i)));
                        } else if (attributeName.equals("chunkSize")) {
                            // Long.valueOf turns "1048576" into 1048576. A non-numeric value
                            // throws NumberFormatException, which is unchecked and aborts the
                            // parse.
                            file.setChunkSize(Long.valueOf(parser.getAttributeValue(i)));
                        } else if (attributeName.equals("url")) {
                            String uploadLink = parser.getAttributeValue(i);
                            // The upload link is kept as a string, whereas the download provider
                            // turns its link into a URL.
                            file.setUploadUrl(uploadLink);
                        }
                    }
                    resultFiles.add(file);
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                // Closing file tags also arrive here; only the upload end tag stops the loop.
                if (parser.getName().equals("upload")) {
                    break;
                }
            }
            eventType = parser.nextTag();
        }
        return new UploadUrlsResultIQ(resultFiles);
    }

}
