package com.meltarix.portal.core.protocol.transfer;

import org.apache.james.mime4j.codec.DecodeMonitor;
import org.apache.james.mime4j.codec.DecoderUtil;
import org.apache.james.mime4j.util.MimeUtil;

import java.util.List;
import java.util.Locale;

/**
 * Helpers over the parts of a parsed MIME message and over header values.
 */
public final class MimeUtility {

    private MimeUtility() {
    }

    /**
     * Unfolds a header value and decodes its RFC 2047 encoded words ("=?UTF-8?B?...?=").
     *
     * @return the decoded value, or null for null.
     */
    public static String unfoldAndDecode(String value) {
        if (value == null) {
            return null;
        }
        return DecoderUtil.decodeEncodedWords(MimeUtil.unfold(value), DecodeMonitor.SILENT);
    }

    /**
     * Reads a parameter of a header value like {@code attachment; filename="a.txt"}.
     *
     * @param name the parameter name, or null for the value before the first ';'
     * @return the parameter's value without quotes, or null if the header or the parameter is
     *         missing
     */
    public static String getHeaderParameter(String header, String name) {
        if (header == null) {
            return null;
        }
        String[] parameters = header.replaceAll("\r|\n", "").split(";");
        if (name == null) {
            return parameters[0].trim();
        }
        for (int i = 1; i < parameters.length; i++) {
            String[] nameAndValue = parameters[i].split("=", 2);
            if (nameAndValue.length == 2
                    && nameAndValue[0].trim().toLowerCase(Locale.US).equals(name.toLowerCase(Locale.US))) {
                String value = nameAndValue[1].trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    return value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /**
     * Walks the parts of a message: the parts of multiparts and attached messages are walked in
     * turn, text and HTML parts that are not attachments go to viewables, all others to
     * attachments.
     */
    public static void collectParts(Part part, List<Part> viewables, List<Part> attachments) {
        List<Part> parts = part instanceof MimeMessage ? ((MimeMessage) part).getParts() : null;
        if (parts != null) {
            for (Part bodyPart : parts) {
                collectParts(bodyPart, viewables, attachments);
            }
        } else if (isPartTextualBody(part)) {
            viewables.add(part);
        } else {
            attachments.add(part);
        }
    }

    /**
     * @return the first single part of the given mime type, depth first, or null if there is none.
     */
    static Part findFirstPartByMimeType(Part part, String mimeType) {
        List<Part> parts = part instanceof MimeMessage ? ((MimeMessage) part).getParts() : null;
        if (parts != null) {
            for (Part bodyPart : parts) {
                Part found = findFirstPartByMimeType(bodyPart, mimeType);
                if (found != null) {
                    return found;
                }
            }
        } else if (mimeType.equalsIgnoreCase(part.getMimeType())) {
            return part;
        }
        return null;
    }

    private static boolean isPartTextualBody(Part part) {
        String disposition = unfoldAndDecode(part.getDisposition());
        if ("attachment".equalsIgnoreCase(getHeaderParameter(disposition, null))
                || getHeaderParameter(disposition, "filename") != null) {
            return false;
        }
        return "text/html".equalsIgnoreCase(part.getMimeType())
                || "text/plain".equalsIgnoreCase(part.getMimeType());
    }
}
