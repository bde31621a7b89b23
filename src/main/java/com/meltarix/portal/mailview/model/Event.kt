package com.meltarix.portal.mailview.model

/**
 * Marker interface for mail view events.
 */
interface Event
