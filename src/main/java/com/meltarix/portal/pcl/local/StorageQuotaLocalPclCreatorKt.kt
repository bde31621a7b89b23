/*
 * Private string constants for the storage quota campaign and the IAP entry point.
 */
package com.meltarix.portal.pcl.local

private const val PCL_CAMPAIGN = "premium_pcl_mailstorageexceeded"
private const val IAP_ENTRY_POINT_ID = "mail_storagePcl"
