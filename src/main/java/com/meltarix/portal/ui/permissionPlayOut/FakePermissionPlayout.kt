/*
 * Lets a canned PPP layer replace the real one, controlled by two compile-time switches in the
 * companion object. showFakePPPLayer and initWebView check the switches in the same order, so the
 * simple layer wins when both are on. Both methods return false when neither switch is set, and
 * the caller then takes its normal path.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.webkit.WebView

import com.meltarix.portal.account.Account

class FakePermissionPlayout {

    companion object {
        // Switches for showing a fake PPP layer; both are off
        const val fakeSimplePPPLayer = false
        const val fakeBlockingPPPLayer = false
    }

    /**
     * Returns true once a fake layer has been passed to a callback. showBlocking is a suspend
     * call, so this method only returns after that call finishes.
     */
    suspend fun showFakePPPLayer(
        account: Account,
        showSimple: (pppDialogInfoWrapper: PPPDialogInfoWrapper) -> Unit,
        showBlocking: suspend (account: Account, version: String, usecase: Usecase, trigger: Long) -> Unit
    ): Boolean {
        when {
            fakeSimplePPPLayer -> {
                // The simple layer gets the fixed settings from testPPPsettings, wrapped with the
                // account's id and the Appstart use case.
                showSimple(PPPDialogInfoWrapper(testPPPsettings(), account.toAccountId(), Usecase.Appstart))
                return true
            }

            fakeBlockingPPPLayer -> {
                // The trigger is passed as 0 with the "78" version.
                showBlocking(account, "78", Usecase.Appstart, 0)
                return true
            }
            else -> return false
        }
    }

    /**
     * Loads a fixed test URL that matches the active switch. A false result means the web view was
     * left untouched.
     */
    fun initWebView(webView: WebView): Boolean {
        when {
            fakeSimplePPPLayer -> {
                webView.loadUrl("https://account.portal.example/?evaluator=app_and/permission&theme=mail#/layer/pays-0-0-de")
                return true
            }
            fakeBlockingPPPLayer -> {
                webView.loadUrl("https://account.portal.example/pays/0.0?evaluator=app_and/permission")
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Builds fixed settings whose base parameters use "test" as the email, false for
     * mobileAppPurchase and empty strings for every other field.
     */
    private fun testPPPsettings(): PPPSettings {
        return PPPSettings(
            "unused", "gmx", "mail", "app_and/permission",
            "mail_ppp_test", "none",
            ConsentParametersForPPP(
                ConsentParameters.BaseParameters(
                    "test",
                    false,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            ),
            "android_mail", "mail_ppp_test", ""
        )
    }
}
