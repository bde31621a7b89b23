/*
 * Pcl variant that adds nothing beyond the wrapped core content.
 */
package com.meltarix.portal.android.mail.ucl.domain

data class DefaultPcl(override val corePcl: CorePcl) : Pcl
