/*
 * Describes ODbL version 1.0 for the licences dialog; AboutPreferenceFragment registers it with
 * LicenseResolver before showing its notices.
 */
package com.meltarix.portal.android.onlinestorage.preferences.about

import android.content.Context
import com.meltarix.portal.android.onlinestorage.module.R
import de.psdev.licensesdialog.licenses.License

class ODbLicense : License() {
    override fun getName(): String {
        return "Open Data Commons Open Database License (ODbL) v1.0"
    }

    /**
     * The summary and the full text come from two raw resources bundled with the module, read with
     * the inherited getContent helper.
     */
    override fun readSummaryTextFromResources(context: Context): String {
        return getContent(context, R.raw.cloud_odbl_v10_summary)
    }

    override fun readFullTextFromResources(context: Context): String {
        return getContent(context, R.raw.cloud_odbl_v10_full)
    }

    override fun getVersion(): String {
        return "1.0"
    }

    override fun getUrl(): String {
        return "https://opendatacommons.org/licenses/odbl/1-0/"
    }
}
