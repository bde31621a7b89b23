/*
 * Opens the target activity for an AppRoute and passes params and the route as Intent extras. It
 * first tries a caller-supplied launcher whose AnaContract targets the same activity, and
 * otherwise starts the activity from the context.
 */
package com.meltarix.portal.android.mail.ana.channel

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.meltarix.portal.android.mail.ana.action.TargetActivity
import com.meltarix.portal.android.mail.ana.route.AppRoute

public class AnaNavigator(
    public val params: Map<String, String>,
    public val targetActivity: TargetActivity,
) {

    /**
     *  @param activityLaunchers you can pass ActivityResultLauncher<Intent> to this function and let Feature use this to launch the Activity (see [com.meltarix.portal.android.mail.ana.channel.StartAnaDestinationContract])
     */
    @Suppress("KDocMissingDocumentation")
    public fun navigate(
        context: Context,
        appRoute: AppRoute,
        activityLaunchers: List<ActivityResultLauncher<Intent>> = emptyList(),
    ) {
        val intent = targetActivity.asIntent(context)

        // The params are copied into a HashMap because putExtra needs a Serializable, which a
        // plain Map is not.
        intent.putExtra("com.meltarix.portal.ana.EXTRAS", HashMap(params))
        intent.putExtra("com.meltarix.portal.ana.ANA_INTERNAL_NAV_PATH", appRoute)

        val activityLauncher = activityLaunchers
            .firstOrNull { launcher ->
                val contract = launcher.contract as? AnaContract<*> ?: return@firstOrNull false
                // A Class target matches by class equality, and a named target matches against the
                // contract class's getName value.
                when (val ta = targetActivity) {
                    is TargetActivity.Class -> contract.targetActivity == ta.clazz
                    is TargetActivity.ActivityName -> contract.targetActivity.name == ta.activityName
                }
            }

        if (activityLauncher != null) {
            activityLauncher.launch(intent)
        } else {
            // A non-Activity context has no task to join, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
