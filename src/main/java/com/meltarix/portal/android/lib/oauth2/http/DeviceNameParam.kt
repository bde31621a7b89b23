package com.meltarix.portal.android.lib.oauth2.http

import org.dmfs.oauth2.client.http.requests.parameters.DelegatingPair

/**
 * Request parameter which contains the device name.
 */
public class DeviceNameParam(
    deviceName: CharSequence
) : DelegatingPair<CharSequence, CharSequence>(
    "device_name",
    deviceName
)
