/*
 * Wraps an HttpCookie with its URI and serializes both by hand, because both fields are transient.
 * writeObject stores the cookie's attributes and the URI text in a fixed sequence, and readObject
 * builds a new HttpCookie from them in the same sequence. Expiry is stored as an absolute time in
 * seconds and turned back into a remaining lifetime when read.
 */
package de.ixravan.util.android;

import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;

//Cookie序列化对象
public class CovertSerializableCookie implements Serializable{

    private static final long serialVersionUID = 1L;

    protected transient HttpCookie cookie;
    protected transient URI uri;

    public CovertSerializableCookie(URI uri, HttpCookie cookie){
        this.uri = uri;
        this.cookie = cookie;
    }

    public HttpCookie getCookie() {
        return cookie;
    }
    
    public URI getURI() {
        return uri;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // After defaultWriteObject, values are written in exactly the order readObject reads them,
        // so adding or reordering a field needs the same change in both methods.
        out.writeObject(this.cookie.getName());
        out.writeObject(this.cookie.getValue());
        out.writeObject(this.cookie.getDomain());
        out.writeObject(this.cookie.getPath());
        out.writeInt(this.cookie.getVersion());
        // 保存绝对过期时间（秒），-1 表示会话 Cookie
        out.writeLong(this.cookie.getMaxAge() != -1 ? (this.cookie.getMaxAge() + (System.currentTimeMillis()/1000)) : -1);
        out.writeBoolean(this.cookie.getSecure());
        out.writeObject(this.cookie.getComment());
        out.writeObject(uri.toString());
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        in.defaultReadObject();
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        HttpCookie cookie = new HttpCookie(name, value);
        cookie.setDomain((String) in.readObject());
        cookie.setPath((String) in.readObject());
        cookie.setVersion(in.readInt());
        // Example: a maxAge of 1000 written at second 5000 is stored as 6000. Read back at second
        // 5600, it becomes 400, and it is negative if read after second 6000.
        long maxAge = in.readLong();
        if (maxAge != -1) 
            cookie.setMaxAge(maxAge - (System.currentTimeMillis() / 1000));
        cookie.setSecure(in.readBoolean());
        cookie.setComment((String) in.readObject());
        // If the URI text cannot be parsed, the error is logged, uri stays null, and the cookie is
        // still restored.
        String uriString = null;
        try {
            uriString = (String) in.readObject();
            uri = new URI(uriString);
        } catch (URISyntaxException e) {
            Log.e("Read Cookies Error", "Unable to deserialize cookie, because the syntax of the uri is wrong: " + uriString, e);
        }
        catch (Exception e){
            Log.e("Read Cookies Error", "Unable to deserialize cookie uri", e);
        }

        this.cookie = cookie;
    }

}
