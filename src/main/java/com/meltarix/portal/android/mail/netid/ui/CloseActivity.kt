/*
 * Data-free NetIdSideEffect singleton; every emission is the same instance.
 */
package com.meltarix.portal.android.mail.netid.ui

object CloseActivity : NetIdSideEffect()
