/*
 * Declares a suspending check that accepts or rejects a nullable message.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl.filter

import com.meltarix.android.pcl.model.PCLMessage

interface PclFilter {
    suspend fun isValid(pcl: PCLMessage?): Boolean
}
