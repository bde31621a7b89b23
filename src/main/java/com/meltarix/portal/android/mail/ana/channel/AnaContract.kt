/*
 * Builds launch Intents for a fixed targetActivity class and takes only the extras from the input
 * Intent.
 */
package com.meltarix.portal.android.mail.ana.channel

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

public abstract class AnaContract<O>(
    public val targetActivity: Class<*>,
) : ActivityResultContract<Intent, O>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        val intent = Intent(context, targetActivity)
        // The input's action, data and flags are not carried over.
        intent.putExtras(input)
        return intent
    }
}
