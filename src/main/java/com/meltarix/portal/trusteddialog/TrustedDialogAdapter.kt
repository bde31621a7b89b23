/*
 * Gives the trusted-dialog module what it needs from the app: the OkHttpClient and bucket provider
 * passed in at construction, plus three strings read from app resources on each call.
 */
package com.meltarix.portal.trusteddialog

import android.content.Context
import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogModuleAdapter
import com.meltarix.portal.cocosconfig.CocosBucketProvider
import dagger.Reusable
import de.alritor.mobile.android.mail.R
import okhttp3.OkHttpClient

@Reusable // It is cached automatically by Dagger
class TrustedDialogAdapter(
        private val context: Context,
        private val cocosBucketProvider: CocosBucketProvider,
        private val okHttpClient: OkHttpClient
) : TrustedDialogModuleAdapter {

    override fun getOkHttpClient(): OkHttpClient = okHttpClient

    /**
     * The bucket is read from the provider on every call, not stored here.
     */
    override fun getCocosBucket(): Float = cocosBucketProvider.bucket

    override fun getEndpointUrl(): String = context.resources.getString(R.string.cocosLookUpURL)

    override fun getDeviceClass(): String = context.resources.getString(R.string.deviceclass)

    override fun getTrustedDialogCocosBundleId(): String = context.resources.getString(R.string.trustedDialogCocosBundleId)
}
