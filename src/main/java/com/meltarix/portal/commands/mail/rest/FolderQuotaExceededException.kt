/*
 * Command failure raised when a folder quota is exceeded, visible within this module only.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.android.lib.commands.CommandException

internal class FolderQuotaExceededException(message: String) : CommandException(message)
