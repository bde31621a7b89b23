package com.meltarix.portal.ui.maillist.oneinbox

import android.content.res.Resources

// Converts a dp value to pixels using the system display density
fun getPx(px: Int): Int = (px * Resources.getSystem().displayMetrics.density).toInt()
