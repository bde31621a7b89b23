/*
 * Watches resource loads for the in-app purchase URL and blocks every navigation inside the
 * WebView.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class PermissionPlayOutWebViewClient(
    private val pppSettings: PPPSettings,
    private val fragment: PermissionPlayOutDialogFragment
) : WebViewClient() {

    @Suppress("OverridingDeprecatedMember")
    override fun onLoadResource(view: WebView?, url: String?) {
        @Suppress("IfThenToSafeAccess")
        if (url == pppSettings.consentParameters.mobileAppPurchaseUrl) {
            // A null purchase flag counts as unavailable: the snackbar is shown and loading stops.
            if (pppSettings.consentParameters.mobileAppPurchase == true) {
                fragment.onIapPurchaseClicked(fragment.accountId)
            } else {
                fragment.showIAPUnavailableSnackbar(fragment.accountId)
                view?.stopLoading()
            }
        }
        super.onLoadResource(view, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // Returning true cancels every navigation request, so the page cannot move to another URL.
        return true
    }
}
