/*
 * Static helpers for hex, Base64 and MD5 encodings, Murmur3 hashing of string sets, JID string
 * handling and XMPP timestamps. The date helpers read per-thread SimpleDateFormat instances set to
 * UTC, because SimpleDateFormat is not thread-safe. parseXmppDateString picks a pattern by the
 * input's length.
 */
package com.meltarix.portal.mobilemessenger.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.greenrobot.essentials.Base64;
import org.greenrobot.essentials.hash.Murmur3F;

public class StringUtils {

    private StringUtils() {

    }

    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    private static final String CONTAINS_NUMBER_PATTERN = ".*\\d+.*";
    private static final String DATE_FORMAT_WITH_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DATE_FORMAT_WITHOUT_MILLIS = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * The formatted length is the pattern length minus the four quote characters around T and Z:
     * 28 - 4 = 24 with millis, and 24 - 4 = 20 without.
     */
    private static final int DATE_FORMAT_WITH_MILLIS_LENGTH = DATE_FORMAT_WITH_MILLIS.length() - 4;
    private static final int DATE_FORMAT_WITHOUT_MILLIS_LENGTH = DATE_FORMAT_WITHOUT_MILLIS.length() - 4;
    protected static final DateFormatThreadLocal DATE_FORMAT_WITH_MILLIS_THREAD_LOCAL = new DateFormatThreadLocal(DATE_FORMAT_WITH_MILLIS);
    protected static final DateFormatThreadLocal DATE_FORMAT_WITHOUT_MILLIS_THREAD_LOCAL = new DateFormatThreadLocal(DATE_FORMAT_WITHOUT_MILLIS);

    public static boolean containsNumber(final String text) {
        // String.matches must match the whole text, hence the leading and trailing ".*"; a single
        // digit anywhere is enough.
        return text.matches(CONTAINS_NUMBER_PATTERN);
    }

    public static String toHexNullable(final byte[] byteArray) {
        // A null array yields the four-character text "null" rather than throwing.
        return byteArray == null ? "null" : toHex(byteArray);
    }

    public static String toHex(final byte[] byteArray) {
        final char[] hexChars = new char[byteArray.length * 2];
        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and then
            // "FF"; the high nibble is written first.
            final int v = byteArray[i] & 0xFF;
            hexChars[i * 2] = HEX_CHARS[v >>> 4];
            hexChars[i * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String toMD5(final String text) {
        if(text == null) {
            return null;
        }
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] md5 = md.digest(text.getBytes(Charset.forName("UTF-8")));
            // Signum 1 keeps digests whose top bit is set from turning negative. Returns null for
            // null text and also if no MD5 digest is available.
            final BigInteger number = new BigInteger(1, md5);
            String hashtext = number.toString(16);
            // Now we need to zero pad it if we actually want the full 32 chars.
            while(hashtext.length() < 32 ){
                hashtext = "0"+hashtext;
            }
            return hashtext;
        } catch (final NoSuchAlgorithmException ignored) {}
        return null;
    }

    public static String toBase64Nullable(final byte[] byteArray) {
        return byteArray == null ? "null" : toBase64(byteArray);
    }

    public static String toBase64(final byte[] bytes) {
        return Base64.encodeBytes(bytes);
    }

    public static String toBase64Url(final byte[] bytes) {
        // Switches to the URL-safe alphabet by swapping '+' and '/'; any '=' padding is left in
        // place.
        return toBase64(bytes).replace('+', '-').replace('/', '_');
    }

    public static byte[] decodeBase64(final String text) {
        try {
            return Base64.decode(text);
        } catch (final IOException e) {
            // Decoding failures surface as an unchecked RuntimeException wrapping the IOException.
            throw new RuntimeException(e);
        }
    }

    public static String parseXmppLocalpart(final String xmppId) {
        final int atIndex = xmppId.indexOf('@');
        // "user@host/res" gives "user"; text without '@' is returned whole.
        return atIndex == -1 ? xmppId : xmppId.substring(0, atIndex);
    }

    public static boolean isValidJid(final String jid) {
        // Only the presence of '@' is checked, not the JID syntax.
        return jid != null && jid.indexOf('@') != -1;
    }

    @Nonnull
    public static String bareJid(@Nonnull final String possibleJidWithResource) {
        // Cuts at the first '/': "a@b/res/x" gives "a@b".
        return possibleJidWithResource.contains("/") ? possibleJidWithResource.substring(0, possibleJidWithResource.indexOf("/")) : possibleJidWithResource;
    }

    public static Date parseXmppDateString(final String xmppDateString) throws ParseException {
        if (xmppDateString.length() == DATE_FORMAT_WITH_MILLIS_LENGTH) {
            String dateString = xmppDateString;

            // seconds and millis may be separated by ":" instead of "."
            if (dateString.charAt(19) == ':') {
                dateString = dateString.substring(0, 19) + "." + dateString.substring(20);
            }

            return DATE_FORMAT_WITH_MILLIS_THREAD_LOCAL.get().parse(dateString);
        } else if (xmppDateString.length() == DATE_FORMAT_WITHOUT_MILLIS_LENGTH) {
            return DATE_FORMAT_WITHOUT_MILLIS_THREAD_LOCAL.get().parse(xmppDateString);
        } else {
            // The error offset points at the last character of the input.
            throw new ParseException("Unexpected length for date \"" + xmppDateString + "\"", xmppDateString.length() - 1);
        }
    }

    public static String formatXmppDateString(final Date date, final boolean includeMillis) {
        final DateFormat format = (includeMillis ? DATE_FORMAT_WITH_MILLIS_THREAD_LOCAL : DATE_FORMAT_WITHOUT_MILLIS_THREAD_LOCAL).get();
        return format.format(date);
    }

    public static String urlEncodeUtf8(final String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String ellipsize(final String text, final int maxLength) {
        if(text != null && text.length() > maxLength) {
            // Keeps maxLength - 1 characters plus the ellipsis, so the result is exactly maxLength
            // long: "abcdef" with 4 gives "abc…". maxLength must be at least 1 when text is
            // longer.
            return text.substring(0, maxLength - 1) + "\u2026";
        } else {
            return text;
        }
    }

    public static boolean equals(final String one, final String other) {
        return one == null ? other == null : one.equals(other);
    }

    public static boolean isEmpty(@Nullable final String text) {
        return text == null || text.length() == 0;
    }

    public static long hashStrings(final Collection<String> strings) {
        if(strings == null) {
            return 0L;
        }

        // Sorting a copy makes the hash independent of the collection's order, leaving the
        // caller's collection unchanged. A null collection hashes to 0.
        final List<String> sorted = new ArrayList<>(strings);
        Collections.sort(sorted);

        Murmur3F murmur3F = new Murmur3F();
        try {
            for(final String string : sorted) {
                murmur3F.update(string.getBytes("UTF-8"));
            }

            return murmur3F.getValue();
        } catch (final UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String createUuid() {
        final UUID uuid = UUID.randomUUID();
        // Both 64-bit halves are written big-endian into 16 bytes, which Base64 turns into 24
        // characters ending in "==".
        final ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[16]);
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());
        return toBase64(byteBuffer.array());
    }

    static class DateFormatThreadLocal extends ThreadLocal<DateFormat> {
        private final String format;

        DateFormatThreadLocal(final String format) {
            this.format = format;
        }

        @Override
        protected DateFormat initialValue() {
            final DateFormat dateFormat = new SimpleDateFormat(format);
            // The patterns end in a literal 'Z' rather than a zone field, so the formatter itself
            // must run in UTC for that suffix to be true.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat;
        }
    }

}
