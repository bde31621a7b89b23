/*
 * Identifies an activity either by its Class or by a fully qualified name. For each form it can
 * build an explicit Intent and test whether a given activity context is that activity.
 */
package com.meltarix.portal.android.mail.ana.action

import android.content.ComponentName
import android.content.Context
import android.content.Intent

sealed interface TargetActivity {
    val activityName: String

    fun isSameAs(activityContext: Context): Boolean

    fun asIntent(context: Context): Intent

    @JvmInline
    value class Class(val clazz: java.lang.Class<*>) : TargetActivity {
        override val activityName: String
            get() = clazz.name

        /**
         * This is an exact runtime class match, so a subclass of clazz doesn't count.
         */
        override fun isSameAs(activityContext: Context): Boolean =
            activityContext::class.java == clazz

        override fun asIntent(context: Context): Intent =
            Intent(context, clazz)
    }

    @JvmInline
    value class ActivityName(override val activityName: String) : TargetActivity {
        constructor(activityNames: ActivityNames) : this(activityNames.value)

        /**
         * Compares the context's runtime class name with activityName, ignoring case.
         */
        override fun isSameAs(activityContext: Context): Boolean =
            activityContext::class.java.name.equals(activityName, ignoreCase = true)

        /**
         * The component is resolved in the calling context's own package.
         */
        override fun asIntent(context: Context): Intent =
            Intent().setComponent(ComponentName(context.packageName, activityName))
    }
}
