/*
 * Subclasses HeaderProvider without adding behavior, constructed from a Context.
 */
package com.meltarix.portal.newsletter.webview

import android.content.Context
import com.meltarix.portal.android.lib.rest.HeaderProvider

class WebAppHeaderProvider(context: Context) : HeaderProvider(context)
