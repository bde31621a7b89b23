package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

import com.meltarix.portal.android.inapppurchase.tracking.facade.ErrorTypeLabel

/**
 * Empty Local DB List Exception
 */
internal class EmptyLocalDBList :
    FacadeException(ErrorTypeLabel.LOCAL_LIST_EMPTY, "Local DB can't be empty when you load facade")
