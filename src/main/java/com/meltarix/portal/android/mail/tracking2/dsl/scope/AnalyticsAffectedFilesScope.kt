package com.meltarix.portal.android.mail.tracking2.dsl.scope

import com.meltarix.portal.android.mail.tracking2.internal.dsl.AnalyticsDsl
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model.AnalyticsAffectedFile

/**
 * Receiver scope for collecting affected files; the AnalyticsDsl marker keeps outer scope members
 * from being called implicitly inside its lambda. file appends one entry per call, while files
 * sets the whole list.
 */
@AnalyticsDsl
public interface AnalyticsAffectedFilesScope {
    /**
     * Builds an instance of [AnalyticsAffectedFile].
     *
     * Sets the [AnalyticsAffectedFile] to: [name], [isFile], [size] and optionally mimeType or disposition.
     *
     * Can be called as many times as needed to add [AnalyticsAffectedFile] to affectedFiles list.
     */
    public fun file(name: String, isFile: Boolean, size: Long, mimeType: String? = null, disposition: String? = null)

    /**
     * Sets the provided [values] to the affectedFiles list.
     */
    public fun files(values: List<AnalyticsAffectedFile>)
}
