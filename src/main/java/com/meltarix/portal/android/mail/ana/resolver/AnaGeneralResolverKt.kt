/*
 * Accepts a TargetUri only when its schema is http or https.
 */
@file:JvmName("AnaGeneralResolverKt")

package com.meltarix.portal.android.mail.ana.resolver

import com.meltarix.portal.android.mail.ana.uri.TargetUri

fun TargetUri.isValidExternalUri(): Boolean {
    val schema = this.schema ?: return false
    // The comparison ignores case, so "HTTPS" or "Http" also passes; a null schema fails.
    return schema.equals("http", true) ||
        schema.equals("https", true)
}
