/*
 * A multi-resource part that adds nothing to the fields its parent declares.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

public class ResponsePartialInfoCompact extends ResponsePartialMultiResource {

    public ResponsePartialInfoCompact() {
    }
}
