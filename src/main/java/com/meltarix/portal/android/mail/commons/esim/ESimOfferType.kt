/*
 * The two offer kinds that ESimRepository exposes as eSimOfferType.
 */
package com.meltarix.portal.android.mail.commons.esim

enum class ESimOfferType { ESIM, MOBILFUNK }
