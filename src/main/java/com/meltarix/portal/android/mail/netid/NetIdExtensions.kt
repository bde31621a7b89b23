/*
 * Picks the default account, else the first, else null when empty.
 */
package com.meltarix.portal.android.mail.netid

import com.meltarix.portal.android.mail.netid.model.NetIdAccount

fun List<NetIdAccount>.getDefaultOrFirst(): NetIdAccount? = find { it.isDefault }
    ?: firstOrNull()
