/*
 * Display states of a listing; ResourceLoader sets each one except LOADING_FROM_DB.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment;

public enum ContentState {
    LOADING_FROM_DB,
    EMPTY,
    HAS_CONTENT,
    REFRESH_FROM_SERVER,
    FAILURE
}
