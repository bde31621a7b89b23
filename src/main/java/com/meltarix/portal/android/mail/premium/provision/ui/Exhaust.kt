package com.meltarix.portal.android.mail.premium.provision.ui

/**
 * Makes a `when` an expression, so the compiler checks that it covers every case.
 */
internal fun <T> T.exhaust(): T = this
