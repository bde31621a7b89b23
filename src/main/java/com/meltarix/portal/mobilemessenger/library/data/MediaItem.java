/*
 * Immutable record of one media entry: a numeric id, its Uri and a MIME type, with toString for
 * logging.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import android.net.Uri;

public class MediaItem {

    public final long id;
    public final Uri data;
    public final String mimeType;

    public MediaItem(long id, Uri data, String mimetype){
        this.id = id;
        this.data = data;
        this.mimeType = mimetype;
    }

    @Override
    public String toString() {
        return "MediaItem{" +
                "id=" + id +
                ", data=" + data +
                ", mimetype=" + mimeType +
                '}';
    }
}
