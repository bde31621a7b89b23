/*
 * Contract that turns an image resource id into a string URI.
 */
package com.meltarix.portal.android.mail.ucl.providers

internal fun interface ResourceUriProvider {
    fun provideUri(imageRes: Int): String
}
