/*
 * Builds Toast objects whose view is the cloud_styledtoast layout with the message placed in its
 * text view; callers still have to call show(). Resource-id overloads look up the text and
 * delegate to the CharSequence overloads. Activity overloads inflate with the activity's own
 * inflater, while the Context overloads inflate through a ContextThemeWrapper with a fixed theme.
 */
package com.meltarix.portal.android.onlinestorage.utils.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import com.meltarix.portal.android.onlinestorage.module.R

object StyledToast {

    @JvmStatic
    fun make(activity: Activity, text: CharSequence, toastDuration: Int = Toast.LENGTH_LONG): Toast {
        val toast = Toast(activity.applicationContext)
        // With a null parent, the layout_* attributes on the layout's root are not applied.
        val layout = activity.layoutInflater.inflate(R.layout.cloud_styledtoast, null)
        val textView = layout.findViewById<TextView>(R.id.text)
        textView.text = text
        toast.view = layout
        toast.duration = toastDuration
        return toast
    }

    @JvmStatic
    fun make(activity: Activity, resId: Int, duration: Int = Toast.LENGTH_LONG): Toast {
        val text = activity.resources.getText(resId)
        return make(activity, text, duration)
    }

    @Deprecated("")
    @JvmStatic
    fun make(context: Context, text: CharSequence, toastDuration: Int = Toast.LENGTH_LONG): Toast {
        val toast = Toast(context.applicationContext)
        val layout = getLayoutInflater(context).inflate(R.layout.cloud_styledtoast, null)
        val textView = layout.findViewById<TextView>(R.id.text)
        textView.text = text
        toast.view = layout
        toast.duration = toastDuration
        return toast
    }

    @Deprecated("")
    @JvmStatic
    fun make(context: Context, resId: Int, duration: Int = Toast.LENGTH_LONG): Toast {
        val text = context.resources.getText(resId)
        return make(context, text, duration)
    }

    private fun getLayoutInflater(activity: Context): LayoutInflater {
        // Wrapping applies this theme, so themed attributes in the toast layout resolve even when
        // the context has no theme of its own.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.Cloud_Theme_Android_File_Material)
        return contextThemeWrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
