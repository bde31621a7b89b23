/*
 * Top-level JSON wrapper; a missing "configs" key leaves configs null.
 */
package com.meltarix.portal.android.mail.trusteddialog.cocosconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class TrustedDialogConfigDocument(
    @JsonProperty("configs") val configs: TrustedDialogConfigMap?
)
