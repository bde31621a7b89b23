/*
 * Supplies the creation extras used when a view model is built.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class CreateMomentActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's default extras, so a given producer always
        // wins.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
