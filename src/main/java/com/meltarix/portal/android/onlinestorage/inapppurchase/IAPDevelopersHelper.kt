/*
 * Maps the running app's package name to a fixed list of in-app product IDs for the navigation
 * drawer. Each known package gets nine IDs, and any other package gets none.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase

import android.content.Context

/**
 * Takes care of returning static Products.
 */
class IAPDevelopersHelper(private val context: Context) {

    /**
     * Matches on context.packageName, so a build with any other application ID falls to the else
     * branch and gets an empty list, meaning no drawer products. IDs come back in the order
     * written, as three rows of three that share a middle number, and each call builds a new list.
     */
    fun getNavDrawerProductIds(): List<String> = when (context.packageName) {
        "de.alritor.mobile.android.mail" -> listOf(
            "mammi.138602.account1", "mammi.138602.account2", "mammi.138602.account3",
            "mammi.138630.account1", "mammi.138630.account2", "mammi.138630.account3",
            "mammi.138604.account1", "mammi.138604.account2", "mammi.138604.account3",
        )

        "de.melvovel.mobile.android.mail" -> listOf(
                "mammi.138608.account1", "mammi.138608.account2", "mammi.138608.account3",
                "mammi.138632.account1", "mammi.138632.account2", "mammi.138632.account3",
                "mammi.138606.account1", "mammi.138606.account2", "mammi.138606.account3",
        )

        "com.meltarix.portal.android.onlinestorage.gmx" -> listOf(
            "mammi.138602.cloud1", "mammi.138602.cloud2", "mammi.138602.cloud3",
            "mammi.138630.cloud1", "mammi.138630.cloud2", "mammi.138630.cloud3",
            "mammi.138604.cloud1", "mammi.138604.cloud2", "mammi.138604.cloud3",
        )

        "com.meltarix.portal.android.onlinestorage.webde" -> listOf(
            "mammi.138608.os1", "mammi.138608.os2", "mammi.138608.os3",
            "mammi.138632.os1", "mammi.138632.os2", "mammi.138632.os3",
            "mammi.138606.os1", "mammi.138606.os2", "mammi.138606.os3",
        )

        "com.mail.mobile.android.mail" -> listOf(
            "mammi.138691.account", "mammi.138691.account2", "mammi.138691.account3",
            "mammi.138693.account1", "mammi.138693.account2", "mammi.138693.account3",
            "mammi.138695.account1", "mammi.138695.account2", "mammi.138695.account3",
        )

        "com.meltarix.portal.android.onlinestorage.mailcom" -> listOf(
            "mammi.138691.cloud1", "mammi.138691.cloud2", "mammi.138691.cloud3",
            "mammi.138693.cloud1", "mammi.138693.cloud2", "mammi.138693.cloud3",
            "mammi.138695.cloud1", "mammi.138695.cloud2", "mammi.138695.cloud3",
        )

        else -> listOf()
    }
}
