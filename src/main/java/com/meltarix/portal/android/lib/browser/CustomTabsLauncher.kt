package com.meltarix.portal.android.lib.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.FloatRange
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import com.meltarix.portal.android.lib.util.DeviceUtils
import java.util.ArrayList
import timber.log.Timber

/**
 * Small helper for the chrome custom tab logic
 *
 * @param colorAttr UI parameter to customize the displayed activity (the custom tab)
 * @param externalUrlLauncher the fallback in case the user is running without chrome
 * @param errorMessage the resource id of the message. This message will be shown to the user if neither chrome nor
 *                     fallback can open the page
 */
class CustomTabsLauncher(
    @AttrRes private val colorAttr: Int,
    @StringRes private val errorMessage: Int,
    private val externalUrlLauncher: ExternalUrlLauncher
) {
    companion object {
        /**
         * Default request code for startActivityForResult when the caller does not pass one.
         */
        private const val CUSTOM_TAB_RESULT_CODE = 1999
    }

    /**
     * Caches the resolved browser package for the lifetime of this launcher, so a browser
     * installed or removed later is not picked up.
     */
    private var packageNameToUse: String? = null

    fun launch(url: String, activity: Activity) {
        launch(Uri.parse(url), activity)
    }

    /**
     * Launch a partial custom tab for the given URL.
     *
     * Returns `true` if the partial custom tab was launched successfully, `false` otherwise.
     */
    @JvmOverloads
    fun launchPartialTab(
        uri: Uri,
        activity: Activity,
        @FloatRange height: Float = 400f,
        activityHeightResizeBehavior: Int = CustomTabsIntent.ACTIVITY_HEIGHT_FIXED,
        shareState: Int = CustomTabsIntent.SHARE_STATE_DEFAULT,
        resultCode: Int = CUSTOM_TAB_RESULT_CODE
    ): Boolean {
        // Convert the height from dp to pixels
        val heightInPixels: Int = DeviceUtils.dpToPx(activity, height)

        val packageManager = activity.packageManager
        val partialCustomTabIntent = packageManager.getPartialCustomTabIntent(
            uri,
            heightInPixels,
            activityHeightResizeBehavior,
            shareState
        )

        // Null is returned when no supported Chrome variant can build the intent.
        if (partialCustomTabIntent == null) {
            Timber.w("Could not create partial custom tab intent for $uri")
            return false
        }

        // Checked beforehand so a missing handler returns false instead of relying on the
        // exception.
        @Suppress("NullableToStringCall")
        if (partialCustomTabIntent.resolveActivity(packageManager) == null) {
            Timber.w("No activity found to handle partial custom tab intent for $uri")
            return false
        }

        try {
            activity.startActivityForResult(partialCustomTabIntent, resultCode)
            return true
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "Could not launch partial custom tab for $uri")
            return false
        }
    }

    /**
     * Launches a custom tab to open the given URI.
     *
     * If no custom tab capable browser is installed we'll try to launch a chromium app.
     * If there is none a toast will be shown to the user which contains the error message.
     */
    fun launch(uri: Uri, activity: Activity) {
        val colorSchemeParams = activity.theme.getCustomTabColorSchemeParams(colorAttr)
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colorSchemeParams)
            .build()

        // When no Chrome variant supports custom tabs, no package is set and the system picks a
        // handler.
        val packageNameToUse = getChromePackageName(activity, uri)
        if (packageNameToUse != null) {
            customTabsIntent.intent.setPackage(packageNameToUse)
        }

        // An ActivityNotFoundException here falls back to the external launcher, and a toast is
        // shown only if that also fails.
        try {
            customTabsIntent.launchUrl(activity, uri)
        } catch (exception: ActivityNotFoundException) {
            val result = externalUrlLauncher.launchExternalUrl(uri.toString(), activity)
            if (result.isFailure) {
                Timber.w(exception, "Could not launch chrome tab and the fallback")
                Toast.makeText(activity, activity.resources.getText(errorMessage), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Launches a custom tab to open the given URI and returns true if successful. Otherwise returns false.
     *
     * If no custom tab capable browser is installed we'll try to launch a chromium app.
     *
     * Note: with a non-activity context the custom tab is started in a new task.
     */
    @Deprecated("")
    fun launchFromGenericContext(uri: Uri, context: Context): Boolean {
        val colorSchemeParams = context.theme.getCustomTabColorSchemeParams(colorAttr)
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colorSchemeParams)
            .build()

        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val packageNameToUse = getChromePackageName(context, uri)
        if (packageNameToUse != null) {
            customTabsIntent.intent.setPackage(packageNameToUse)
        }

        try {
            customTabsIntent.launchUrl(context, uri)
        } catch (exception: ActivityNotFoundException) {
            val result =
                externalUrlLauncher.launchExternalUrl(uri.toString(), context)
            if (result.isFailure) {
                Timber.w(exception, "Could not launch chrome tab and the fallback")
                return false
            }
        }
        return true
    }

    private fun getChromePackageName(context: Context, url: Uri): String? {
        // Only a successful, non-empty lookup is cached; a null result triggers a fresh query on
        // the next launch.
        if (!packageNameToUse.isNullOrEmpty()) {
            return packageNameToUse
        }
        packageNameToUse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageNameToUseAfterTiramisu(context, url)
        } else {
            getPackageNameToUseBeforeTiramisu(context, url)
        }
        return packageNameToUse
    }

    /**
     * Calls the int-flag PackageManager overloads that are deprecated from API 33 onwards.
     */
    @Suppress("DEPRECATION")
    private fun getPackageNameToUseBeforeTiramisu(context: Context, url: Uri): String? {
        val packageManager = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, url)

        val resolvedActivityList: List<ResolveInfo> =
            packageManager.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = ArrayList<String>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Keeps only the handlers that also expose a custom tabs service.
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        return mapPackageToUse(packagesSupportingCustomTabs)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun getPackageNameToUseAfterTiramisu(context: Context, url: Uri): String? {
        val packageManager = context.packageManager
        // MATCH_ALL includes handlers that the default query would filter out.
        val flags = PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())

        val activityIntent = Intent(Intent.ACTION_VIEW, url)
        val resolvedActivityList: List<ResolveInfo> =
            packageManager.queryIntentActivities(activityIntent, flags)
        val packagesSupportingCustomTabs = ArrayList<String>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (packageManager.resolveService(serviceIntent, flags) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        return mapPackageToUse(packagesSupportingCustomTabs)
    }

    /**
     * Prefers stable, then beta, dev and OEM Chrome, following the enum's declared order.
     */
    private fun mapPackageToUse(packagesSupportingCustomTabs: List<String>): String? {
        return when {
            packagesSupportingCustomTabs.contains(ChromeBrowserVariant.STABLE.packageName) -> ChromeBrowserVariant.STABLE.packageName
            packagesSupportingCustomTabs.contains(ChromeBrowserVariant.BETA.packageName) -> ChromeBrowserVariant.BETA.packageName
            packagesSupportingCustomTabs.contains(ChromeBrowserVariant.DEV.packageName) -> ChromeBrowserVariant.DEV.packageName
            packagesSupportingCustomTabs.contains(ChromeBrowserVariant.OEM.packageName) -> ChromeBrowserVariant.OEM.packageName
            else -> null
        }
    }
}
