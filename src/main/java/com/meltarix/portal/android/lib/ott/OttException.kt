package com.meltarix.portal.android.lib.ott

import com.meltarix.portal.android.lib.commands.CommandException

/**
 * One-time-token generation base error class.
 *
 * @constructor
 *
 * @param message optional message.
 * @param e optional cause.
 */
public sealed class OttException(message: String? = null, e: Throwable? = null) : CommandException(message, e)
