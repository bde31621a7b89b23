/*
 * An AnaContract that returns the raw result code and Intent as an ActivityResult without
 * interpreting either.
 */
package com.meltarix.portal.android.mail.ana.channel

import android.content.Intent

import androidx.activity.result.ActivityResult

public class StartAnaDestinationContract(target: Class<*>) : AnaContract<ActivityResult>(target) {

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
