/*
 * Supplies TrustedDialog settings: two folder lists kept as comma-separated strings, plus an age
 * limit in days and a minimum distance, with brand overrides in the companion. The constructor
 * defaults come from the file-private constants, so default() just calls the constructor. webde()
 * and gmx() fill in the folder lists and restate the same age and distance values.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

/**
 * Both folder constants are empty, so default() names no folders for discount offers or for
 * images.
 */
private const val DEFAULT_FOLDERS_WITH_DISCOUNT_OFFERS = ""

private const val DEFAULT_FOLDERS_WITH_IMAGES = ""

private const val DEFAULT_MAX_AGE_DAYS = 14

private const val DEFAULT_MIN_DISTANCE = 5

@JsonRootName("TrustedDialog")
data class TrustedDialogConfig(
    val foldersWithDiscountOffers: String = DEFAULT_FOLDERS_WITH_DISCOUNT_OFFERS,
    val foldersWithImages: String = DEFAULT_FOLDERS_WITH_IMAGES,
    val maxAgeInDays: Int = DEFAULT_MAX_AGE_DAYS,
    val minDistance: Int = DEFAULT_MIN_DISTANCE,
) : AppConfig {
    companion object : AppBrandConfigFactory<TrustedDialogConfig> {
        override fun default(): TrustedDialogConfig {
            return TrustedDialogConfig()
        }

        /**
         * Twelve comma-separated names, with the same string for offers and for images.
         */
        override fun webde(): TrustedDialogConfig {
            return TrustedDialogConfig(
                foldersWithDiscountOffers =
                    "inbox, unified, custom, newsletter, general, social, contracts, orders, allemails," +
                        " unread, favorites, unknown",
                foldersWithImages =
                    "inbox, unified, custom, newsletter, general, social, contracts, orders, allemails," +
                        " unread, favorites, unknown",
                maxAgeInDays = DEFAULT_MAX_AGE_DAYS,
                minDistance = DEFAULT_MIN_DISTANCE,
            )
        }

        /**
         * The webde() list without custom and unknown, ten entries, again identical for offers and
         * images.
         */
        override fun gmx(): TrustedDialogConfig {
            return TrustedDialogConfig(
                foldersWithDiscountOffers =
                    "inbox, unified, newsletter, general, social, contracts, orders, allemails, unread, " +
                        "favorites",
                foldersWithImages =
                    "inbox, unified, newsletter, general, social, contracts, orders, allemails, unread, " +
                        "favorites",
                maxAgeInDays = DEFAULT_MAX_AGE_DAYS,
                minDistance = DEFAULT_MIN_DISTANCE,
            )
        }
    }
}
