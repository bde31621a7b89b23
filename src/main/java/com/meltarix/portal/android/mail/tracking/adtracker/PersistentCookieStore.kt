package com.meltarix.portal.android.mail.tracking.adtracker

import android.content.Context
import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * Cookie store of the tracking calls that keeps its cookies in shared preferences, so they last across app
 * restarts. While cookies are switched off, none are sent or stored.
 */
class PersistentCookieStore(context: Context) : CookieStore {

    private val prefs = context.getSharedPreferences("tracking_cookies", Context.MODE_PRIVATE)
    private val store: CookieStore = CookieManager().cookieStore
    private var useCookies = true

    init {
        prefs.all.forEach { (key, value) ->
            val uri = URI(key.substringBefore(' '))
            (value as? String)?.let { v ->
                val cookie = HttpCookie(key.substringAfter(' '), v.substringAfter(' '))
                cookie.domain = v.substringBefore(' ').ifEmpty { null }
                cookie.path = "/"
                store.add(uri, cookie)
            }
        }
    }

    fun setUseCookies(useCookies: Boolean) {
        this.useCookies = useCookies
    }

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        if (!useCookies) return
        store.add(uri, cookie)
        val key = "${URI(uri?.scheme, uri?.host, null, null)} ${cookie.name}"
        if (cookie.hasExpired()) prefs.edit().remove(key).apply()
        else prefs.edit().putString(key, "${cookie.domain ?: ""} ${cookie.value}").apply()
    }

    override fun get(uri: URI): List<HttpCookie> = if (useCookies) store.get(uri) else emptyList()

    override fun getCookies(): List<HttpCookie> = store.cookies

    override fun getURIs(): List<URI> = store.urIs

    override fun remove(uri: URI?, cookie: HttpCookie): Boolean {
        prefs.edit().remove("${URI(uri?.scheme, uri?.host, null, null)} ${cookie.name}").apply()
        return store.remove(uri, cookie)
    }

    override fun removeAll(): Boolean {
        prefs.edit().clear().apply()
        return store.removeAll()
    }
}
