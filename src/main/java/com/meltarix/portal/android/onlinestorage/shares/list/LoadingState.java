/*
 * Loading states: loading, done and error, each for network and database.
 */
package com.meltarix.portal.android.onlinestorage.shares.list;

public enum LoadingState {

    NETWORK_LOADING,
    NETWORK_DONE,
    NETWORK_ERROR,

    DB_LOADING,
    DB_DONE,
    DB_ERROR

}
