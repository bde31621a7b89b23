package com.meltarix.portal.chimera;

import java.util.Map;

/**
 * One interface the native app offers to the web app over the bridge: its service name and version
 * are matched in the handshake, and CALL_METHOD requests for it are passed to {@link #callMethod}.
 */
public abstract class CallMethodJsInterface {

    private final String name;
    private final String version;

    public CallMethodJsInterface(String serviceName, String serviceVersion) {
        this.name = serviceName;
        this.version = serviceVersion;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public abstract void callMethod(String id, String methodName, Map<String, Object> parameters);
}
