// Stand-in for org.greenrobot.essentials.Base64 of greenrobot essentials before 3.x (3.1.0, the served
// version, no longer has it): the two members the messenger calls, standard alphabet with padding.
package org.greenrobot.essentials;

import java.io.IOException;

public final class Base64 {

    private Base64() {
    }

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }

    public static byte[] decode(String s) throws IOException {
        try {
            return java.util.Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
