package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import android.os.Parcelable;

import com.fasterxml.jackson.databind.node.ContainerNode;

import org.json.JSONException;

/**
 * Builder for an json Object which is used as Body in a Request on resources.
 */
public abstract class AbstractBodyBuilder implements Parcelable {

    /**
     * Returns the resulting JSONContainer, will return null for an empty body
     */
    public abstract ContainerNode build() throws JSONException;

    /**
     * Number of results that service should expect to receive by executing this action. If single response is expected
     * this method should return 1, if multistatus is expected in reply, number of results in parts should be returned
     *
     * @return Expected number of results
     */
    public abstract int getExpectedResultPartsCount();

    /**
     * No subclass here writes file descriptors, so contents are reported as plain data.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
