/*
 * Pairs a button's role with the action it triggers and its label.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

data class ButtonDefinition(
    val buttonId: ButtonId,
    val actionId: ActionId,
    val label: Text
)
