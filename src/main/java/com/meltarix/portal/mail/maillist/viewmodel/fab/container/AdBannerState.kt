/*
 * Pairs an optional banner view, null by default, with an instance identifier defaulting to 0.
 */
package com.meltarix.portal.mail.maillist.viewmodel.fab.container

import android.view.View

data class AdBannerState(val view: View? = null, val instanceId: Any = 0)
