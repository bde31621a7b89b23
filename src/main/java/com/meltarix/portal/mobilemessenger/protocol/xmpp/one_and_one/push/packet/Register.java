/*
 * Builds an IQ of type set whose register child, in the push namespace, carries the given token, a
 * fixed provider value and, when present, an app identifier; token and app cannot change after
 * construction.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.push.packet;

import org.jivesoftware.smack.packet.IQ;

public class Register extends IQ {

    public static final String NAMESPACE = "urn:1and1:xmpp:push";

    public static final String ELEMENT = "register";

    public static final String TOKEN = "token";

    public static final String PROVIDER = "provider";

    static final String PROVIDER_ANDROID = "fcm";

    public static final String APP = "app";

    private final String token;
    private final String app;

    public Register(String token, String app) {
        super(ELEMENT, NAMESPACE);
        // Without this the IQ would go out with Smack's default type get; set marks it as a
        // request that changes state on the server.
        setType(Type.set);
        this.token = token;
        this.app = app;
    }

    public String getToken() {
        return token;
    }

    public String getApp() {
        return app;
    }

    @Override
    protected IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder buf) {
        buf.rightAngleBracket();
        buf.element(TOKEN, token);
        buf.element(PROVIDER, PROVIDER_ANDROID);
        // optElement leaves the app element out when app is null, while token and provider are
        // always written.
        buf.optElement(APP, app);
        return buf;
    }
}
