/*
 * Defines the partner id that buildRequestParams places in ID5 requests.
 */
@file:JvmName("ID5ManagerKt")

package com.meltarix.portal.android.mail.advertising.domain

const val ID5_PARTNER_ID = 1511
