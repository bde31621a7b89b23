/*
 * Gives the account's uuid, or null when the account is null.
 */
package com.meltarix.portal.ui.hostactivity

import com.meltarix.portal.account.Account

internal fun Account?.toUuid(): String? = this?.uuid
