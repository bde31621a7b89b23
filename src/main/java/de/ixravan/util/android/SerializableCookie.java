package de.ixravan.util.android;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cookie of the older cookie file that PersistentCookieStore migrates (name, value, domain, path, max age), and
 * the time each cookie of the store was added or loaded.
 */
public class SerializableCookie implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final Map<HttpCookie, Long> cookieCreationDates = new ConcurrentHashMap<HttpCookie, Long>();

    protected transient HttpCookie cookie;

    public HttpCookie getCookie() {
        return cookie;
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        in.defaultReadObject();
        cookie = new HttpCookie((String) in.readObject(), (String) in.readObject());
        cookie.setDomain((String) in.readObject());
        cookie.setPath((String) in.readObject());
        cookie.setMaxAge(in.readLong());
    }
}
