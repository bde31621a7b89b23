package com.meltarix.portal.android.mail.ucl.providers

import android.content.Context

internal class ResourceUriProviderImpl(private val context: Context) : ResourceUriProvider {
    override fun provideUri(imageRes: Int): String {
        // The application context is used so no shorter-lived context is held for resource
        // lookups.
        val resourceName = context.applicationContext.resources.getResourceEntryName(imageRes)
        return "local-res://$resourceName"
    }
}
