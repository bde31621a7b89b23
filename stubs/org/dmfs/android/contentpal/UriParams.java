// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

import android.net.Uri;


/** Adds parameters to a content Uri. */
public interface UriParams
{
    UriParams EMPTY = uri -> uri;

    Uri withParam(Uri uri);
}
