/*
 * Parses the server's download reply into a DownloadUrlsResultIQ. It creates a new XFile for each
 * file start tag in document order and sets that file's download URL from its "url" attribute.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.provider;

import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.packet.DownloadUrlsResultIQ;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DownloadUrlsIQProvider extends IQProvider {
    @Override
    public Element parse(XmlPullParser parser, int depth)	throws XmlPullParserException, IOException,	SmackException {
        // Files are matched to requests only by position, since the parser keeps no identifier
        // from the reply.
        List<XFile> resultFiles = new ArrayList<>();
        int eventType = parser.nextTag();
        // Runs until the end tag of the element this provider was called for, at the given depth.
        while (!(eventType == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (eventType == XmlPullParser.START_TAG && parser.getName().equals("file")) {
                // -1 marks an XFile not tied to a stored local id. A file element without a url
                // attribute is still added, just without a download URL.
                XFile file = new XFile(-1L);
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    if (parser.getAttributeName(i).equals("url")) {
                        String downloadLink = parser.getAttributeValue(i);
                        // A malformed URL throws MalformedURLException, an IOException, which
                        // aborts parsing of the whole reply.
                        URL dlUrl = new URL(downloadLink);
                        file.setDownloadUrl(dlUrl);
                    }
                }
                resultFiles.add(file);
            }
            eventType = parser.nextTag();
        }
        return new DownloadUrlsResultIQ(resultFiles);
    }
}
