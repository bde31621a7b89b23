/*
 * Account extension for storage upselling decisions.
 */
package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.account.Account

/**
 * True only for GMXNet or WEBDE accounts.
 */
internal fun Account.supportsStorageUpSelling(): Boolean = isGMXNet || isWEBDE
