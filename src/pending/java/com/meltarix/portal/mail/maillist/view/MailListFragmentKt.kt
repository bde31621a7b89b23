package com.meltarix.portal.mail.maillist.view

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.WindowManager
import androidx.fragment.app.Fragment

// Falls back to Surface.ROTATION_0 when the rotation lookup throws
@Suppress("TooGenericExceptionCaught", "SwallowedException")
internal val Fragment.rotation: Int?
    get() =
        try {
            // On R and later the display comes from the context, so the result is null while the
            // fragment is detached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context?.display?.rotation
            } else {
                // Before R the activity's window manager supplies the default display; null when
                // there is no activity.
                @Suppress("DEPRECATION")
                val windowManager = (activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
                windowManager?.defaultDisplay?.rotation
            }
        } catch (e: Exception) {
            // For a rotation expected to be a Surface Rotation constant
            Surface.ROTATION_0
        }
