/*
 * Fetches the trusted-dialog configuration document through Cocos by handing a freshly assembled
 * configuration to the default executor. That configuration is rebuilt from the module adapter and
 * the package manager on every read, so adapter values are picked up per request. The parsed
 * TrustedDialogConfigDocument or the error reaches the caller's callback.
 */
package com.meltarix.portal.android.mail.trusteddialog

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.meltarix.portal.android.cocos.CocosCallback
import com.meltarix.portal.android.cocos.CocosRequestExecutor
import com.meltarix.portal.android.cocos.DefaultCocosRequestExecutor
import com.meltarix.portal.android.cocos.TypeConstructor
import com.meltarix.portal.android.cocos.model.context.CocosContextBuilder
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigDocument
import com.meltarix.portal.android.mail.trusteddialog.network.TrustedDialogCocosConfiguration
import okhttp3.OkHttpClient
import timber.log.Timber

open class TrustedDialogCocosRequestExecutor(
    private val context: Context,
    private val trustedDialogModuleAdapter: TrustedDialogModuleAdapter,
    private val okHttpClient: OkHttpClient
) : CocosRequestExecutor<TrustedDialogConfigDocument> {

    /**
     * Built anew on every read: endpoint, device class, bundle id and bucket come straight from
     * the adapter, plus this app's own package info.
     */
    internal val configuration: TrustedDialogCocosConfiguration
        get() {
            val trustedDialogEndpointUrl = trustedDialogModuleAdapter.getEndpointUrl()
            val deviceClass = trustedDialogModuleAdapter.getDeviceClass()
            val bundleId = trustedDialogModuleAdapter.getTrustedDialogCocosBundleId()

            // A missing package is logged and passed on as null instead of thrown, so the
            // configuration is still built.
            val packageInfo: PackageInfo? = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e, "Could not retrieve package info of our app")
                null
            }

            return TrustedDialogCocosConfiguration(
                trustedDialogEndpointUrl,
                bundleId,
                deviceClass,
                packageInfo,
                trustedDialogModuleAdapter.getCocosBucket(),
                CocosContextBuilder()
            )
        }

    override fun executeCocosRequest(callback: CocosCallback<TrustedDialogConfigDocument>) {
        // With an empty bundle id the method returns without any request and the callback is never
        // invoked, so callers must not wait on it.
        val trustedDialogCocosBundleId = trustedDialogModuleAdapter.getTrustedDialogCocosBundleId()

        if (trustedDialogCocosBundleId.isNotEmpty()) {
            // Tells the default executor which type to parse the response into.
            val urnConfigType =
                TypeConstructor.constructType(TrustedDialogConfigDocument::class.java)
            val defaultCocosRequestExecutor =
                DefaultCocosRequestExecutor<TrustedDialogConfigDocument>(
                    configuration,
                    urnConfigType,
                    false,
                    okHttpClient = okHttpClient
                )

            defaultCocosRequestExecutor.executeCocosRequest(callback)
        }
    }
}
