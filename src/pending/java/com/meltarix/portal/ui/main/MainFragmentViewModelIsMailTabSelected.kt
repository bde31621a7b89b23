/*
 * Emits a single Unit on the model's navigateBackToMailTabFlow each time it is invoked.
 */
package com.meltarix.portal.ui.main

private class IsMailTabSelected(private val model: MainFragmentViewModel) {

    suspend operator fun invoke() {
        model.navigateBackToMailTabFlow.emit(Unit)
    }
}
