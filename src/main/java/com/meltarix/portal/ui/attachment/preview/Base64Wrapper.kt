package com.meltarix.portal.ui.attachment.preview

import android.util.Base64

/**
 * Decodes the Base64-encoded content ids that the attachment screens receive, e.g. a URL-safe
 * "Y2lkOmltYWdlMDAx" becomes "cid:image001"; a seam so tests can hand in their own decoding.
 */
open class Base64Wrapper {
    open fun decode(input: String, flags: Int): String = String(Base64.decode(input, flags), Charsets.UTF_8)
}
