package com.meltarix.portal.mail.maillist.helper

import android.content.Context
import android.net.Uri
import com.meltarix.portal.mail.maillist.R

class OneInboxTextProvider(private val context: Context) {

    /**
     * Return important Spotlight info text to voiceover.
     *
     * @return the one inbox spotlight important info text.
     **/
    fun getOneInboxIconSpotLightText(): String {
        return context.getString(R.string.one_inbox_spotlight_expand_icon_text)
    }

    /**
     * Return the Encoded Flavor string
     *
     * @return the one inbox spotlight tracking info string.
     **/
    fun getOneInboxTrackingText(text: String): String {
        // Percent-encoding keeps spaces and '&' from splitting the parameter, e.g. "a b" gives
        // "uivariant=a%20b".
        val encodedVariant = Uri.encode(text)
        return "uivariant=$encodedVariant"
    }
}
