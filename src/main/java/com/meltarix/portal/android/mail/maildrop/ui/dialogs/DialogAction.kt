/*
 * A closed set of two actions: SendAsMaildrop and SendAsAttachment.
 */
package com.meltarix.portal.android.mail.maildrop.ui.dialogs

sealed class DialogAction {
    object SendAsMaildrop : DialogAction()
    object SendAsAttachment : DialogAction()
}
