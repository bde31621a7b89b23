package com.meltarix.portal.android.mail.login.view.wizard

/**
 * Key under which the last shown wizard step is stored.
 */
private const val LAST_VIEWED_STEP = "last_viewed_step"
