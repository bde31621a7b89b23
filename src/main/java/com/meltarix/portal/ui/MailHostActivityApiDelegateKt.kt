@file:JvmName("MailHostActivityApiDelegateKt")

package com.meltarix.portal.ui

// Delay before the drawer indicator state is applied again
const val BURGER_STATE_THROTTLE_TIME = 100L
