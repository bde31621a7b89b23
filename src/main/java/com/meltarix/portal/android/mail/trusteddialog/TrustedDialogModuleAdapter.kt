/*
 * Host-app values the module reads: endpoint, device class, bundle id, HTTP client, bucket.
 */
package com.meltarix.portal.android.mail.trusteddialog

import okhttp3.OkHttpClient

interface TrustedDialogModuleAdapter {

    fun getEndpointUrl(): String

    fun getDeviceClass(): String

    fun getTrustedDialogCocosBundleId(): String

    fun getOkHttpClient(): OkHttpClient

    fun getCocosBucket(): Float
}
