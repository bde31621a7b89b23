/*
 * Makes an Apache HttpClient Cookie storable through Java serialization by writing its fields by
 * hand. Both cookie references are transient, so writeObject streams name, value, comment, domain,
 * expiry, path, version and secure flag. readObject rebuilds these into a BasicClientCookie, and
 * getCookie prefers that rebuilt copy over the wrapped one, which is null after deserialization.
 */
package com.velrolia.android.sdk.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/** Wrapper class for {@link org.apache.http.cookie.Cookie} to make it serializable
 *
 */
public class SerializableCookie implements Serializable {
	private static final long serialVersionUID = 6374381828722046732L;
	private final transient Cookie cookie;
	private transient BasicClientCookie clientCookie;

	public SerializableCookie(final Cookie cookie) {
		this.cookie = cookie;
	}

	public Cookie getCookie() {
		return (clientCookie != null) ? clientCookie : cookie;
	}

	private void writeObject(final ObjectOutputStream out) throws IOException {
		final Cookie cookie = getCookie();
		out.writeObject(cookie.getName());
		out.writeObject(cookie.getValue());
		out.writeObject(cookie.getComment());
		out.writeObject(cookie.getDomain());
		out.writeObject(cookie.getExpiryDate());
		out.writeObject(cookie.getPath());
		out.writeInt(cookie.getVersion());
		out.writeBoolean(cookie.isSecure());
	}

	/**
	 * Reads the fields in exactly the order writeObject wrote them; changing either order breaks
	 * reading of stored cookies.
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		final String name  = (String) in.readObject();
		final String value = (String) in.readObject();
		clientCookie = new BasicClientCookie(name,value);

		clientCookie.setComment((String) in.readObject());
		clientCookie.setDomain((String) in.readObject());
		clientCookie.setExpiryDate((Date) in.readObject());
		clientCookie.setPath((String) in.readObject());
		clientCookie.setVersion(in.readInt());
		clientCookie.setSecure(in.readBoolean());
	}
}
