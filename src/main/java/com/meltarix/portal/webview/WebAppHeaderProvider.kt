/*
 * Subclasses HeaderProvider with no added members, passing the Context straight to it.
 */
package com.meltarix.portal.webview

import android.content.Context
import com.meltarix.portal.android.lib.rest.HeaderProvider

class WebAppHeaderProvider(context: Context) : HeaderProvider(context)
