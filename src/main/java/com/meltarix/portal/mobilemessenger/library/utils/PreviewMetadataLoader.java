package com.meltarix.portal.mobilemessenger.library.utils;

import com.meltarix.portal.ogparser.OGParser;
import com.meltarix.portal.ogparser.data.OGParseResult;

/**
 * Loads the Open Graph preview of a link in a message.
 */
public class PreviewMetadataLoader {

    private final OGParser ogParser;

    public PreviewMetadataLoader(OGParser ogParser) {
        this.ogParser = ogParser;
    }

    public OGParseResult loadLinkMetadata(String link) {
        return ogParser.load(link);
    }
}
