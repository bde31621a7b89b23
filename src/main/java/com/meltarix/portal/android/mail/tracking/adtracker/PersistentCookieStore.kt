package com.meltarix.portal.android.mail.tracking.adtracker

import android.content.Context
import java.io.File
import java.net.HttpCookie
import java.net.URI

/**
 * Cookie store of the tracking calls: the file store of [de.ixravan.util.android.PersistentCookieStore] in the
 * app's "tracking_cookies" folder, so cookies last across app restarts. While cookies are switched off, none are
 * sent or stored.
 */
class PersistentCookieStore(context: Context) : de.ixravan.util.android.PersistentCookieStore(
    context.getDir("tracking_cookies", Context.MODE_PRIVATE),
    File(context.getDir("tracking_cookies", Context.MODE_PRIVATE), "old"),
    ""
) {
    private var useCookies = true

    fun setUseCookies(useCookies: Boolean) {
        this.useCookies = useCookies
    }

    override fun add(uri: URI?, cookie: HttpCookie?) {
        if (useCookies) super.add(uri, cookie)
    }

    override fun get(uri: URI?): List<HttpCookie> = if (useCookies) super.get(uri) else emptyList()
}
