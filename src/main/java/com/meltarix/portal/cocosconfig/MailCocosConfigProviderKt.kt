/*
 * Names the general property that carries the install's bucket value in the CoCoS context.
 */
package com.meltarix.portal.cocosconfig

internal const val COCOS_BUCKET_KEY = "bucket"
