/*
 * Chooses the PclProcessor that builds messages for a given Pcl class.
 */
package com.meltarix.portal.android.mail.ucl.factory

import com.meltarix.portal.android.mail.ucl.domain.Pcl

interface PclFactory {
    fun <T : Pcl> create(modelClass: Class<T>): PclProcessor
}
