/*
 * Base for request-body builders that turn their parcelable state into a Jackson JSON container
 * and report how many result parts to expect.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs.builder;

import android.os.Parcelable;

import com.fasterxml.jackson.databind.node.ContainerNode;

import org.json.JSONException;

public abstract class AbstractBodyBuilder implements Parcelable {

    public abstract ContainerNode build() throws JSONException;

    public abstract int getExpectedResultPartsCount();
}
