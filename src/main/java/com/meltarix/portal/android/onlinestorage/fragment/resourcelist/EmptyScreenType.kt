/*
 * Marker type for kinds of empty screen; it declares no members.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist

interface EmptyScreenType
