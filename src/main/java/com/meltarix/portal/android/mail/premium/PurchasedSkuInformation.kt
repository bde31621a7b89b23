/*
 * Sealed pair of singleton markers telling whether a purchased SKU is provisional.
 */
package com.meltarix.portal.android.mail.premium

sealed interface PurchasedSkuInformation {

    object NotProvisional : PurchasedSkuInformation

    object Provisional : PurchasedSkuInformation
}
