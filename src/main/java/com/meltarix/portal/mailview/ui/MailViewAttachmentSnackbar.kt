/*
 * Shows attachment download or upload snackbars and records which kind is currently on screen.
 * Every showSnackbar overload funnels into the six-argument version, which stores the message, and
 * for downloads the file path, in the mutable fields before calling the private show. That helper
 * registers a callback that sets type while the snackbar is shown and clears it on dismissal,
 * attaches an optional action, and displays it. The companion holds a duration value and key
 * names.
 */
package com.meltarix.portal.mailview.ui

import com.google.android.material.snackbar.Snackbar

/**
 * Class which handles the attachment Snackbars.
 */
class MailViewAttachmentSnackbar(
    var type: Type? = null,
    var message: String? = null,
    var filePath: String? = null,
) {
    private fun show(
        snackbar: Snackbar?,
        snackbarType: Type,
        actionResId: Int? = null,
        onActionClicked: (String?) -> Unit = {},
        filePath: String? = null
    ) {
        // A null snackbar skips everything, so type is never set.
        snackbar?.addCallback(object : Snackbar.Callback() {
            override fun onShown(snackbar: Snackbar) {
                type = snackbarType
            }

            override fun onDismissed(snackbar: Snackbar, event: Int) {
                // This is cleared on any dismissal event, so a non-null type means a snackbar of
                // that kind is visible.
                type = null
            }
        })?.apply {
            actionResId?.let {
                setAction(this.context.resources.getString(it)) {
                    onActionClicked(filePath)
                }
            }
            show()
        }
    }

    fun showSnackbar(
        snackBar: Snackbar?,
        message: String?,
        filePath: String?,
        type: Type,
        actionResId: Int?,
        onOpenFolderClicked: ((String) -> Unit)?
    ) {
        message?.let {
            when (type) {
                Type.ATTACHMENT_DOWNLOAD -> {
                    // Downloads need both an action label and a handler, so the shorter overloads,
                    // which all pass a null handler, show nothing for downloads.
                    if (actionResId == null || onOpenFolderClicked == null) {
                        return
                    }
                    this.message = message
                    this.filePath = filePath
                    // The wrapper ignores a null path, so the handler only ever receives a
                    // non-null path.
                    show(snackBar, type, actionResId, { path -> path?.let { onOpenFolderClicked(it) } }, filePath)
                }

                Type.ATTACHMENT_UPLOAD -> {
                    this.message = message
                    // Uploads get no action and leave filePath unchanged.
                    show(snackBar, type)
                }
            }
        }
    }

    fun showSnackbar(snackbar: Snackbar?, message: String?, type: Type) {
        showSnackbar(snackbar, message, null, type, null, null)
    }

    fun showSnackbar(snackbar: Snackbar?, message: String?, filePath: String?, type: Type) {
        showSnackbar(snackbar, message, filePath, type, null, null)
    }

    fun showSnackbar(
        snackbar: Snackbar?,
        message: String?,
        filePath: String?,
        type: Type,
        actionResId: Int?
    ) {
        showSnackbar(snackbar, message, filePath, type, actionResId, null)
    }

    enum class Type {
        ATTACHMENT_DOWNLOAD, ATTACHMENT_UPLOAD
    }

    companion object {
        const val TIME_TO_READ_AND_INTERACT = 6000

        // Attachment snackbar keys
        const val ATTACHMENT_SNACKBAR_TYPE = "attachment_snackbar_type"
        const val ATTACHMENT_SNACKBAR_ACTION_FILEPATH = "attachment_snackbar_action_filepath"
        const val ATTACHMENT_SNACKBAR_MESSAGE = "attachment_snackbar_message"
    }
}
