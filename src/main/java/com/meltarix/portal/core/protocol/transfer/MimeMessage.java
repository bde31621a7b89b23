package com.meltarix.portal.core.protocol.transfer;

import org.apache.james.mime4j.dom.Entity;
import org.apache.james.mime4j.dom.Message;
import org.apache.james.mime4j.dom.Multipart;
import org.apache.james.mime4j.dom.SingleBody;
import org.apache.james.mime4j.dom.TextBody;
import org.apache.james.mime4j.message.DefaultMessageBuilder;
import org.apache.james.mime4j.stream.Field;
import org.apache.james.mime4j.stream.MimeConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * A MIME message parsed with mime4j, or one of its parts. Gives the parts and the body to display.
 */
public class MimeMessage implements Part {

    private static final String MIME_TYPE_TEXT_PLAIN = "text/plain";

    private static final String MIME_TYPE_TEXT_HTML = "text/html";

    private final Entity entity;

    public MimeMessage(InputStream in) throws IOException {
        DefaultMessageBuilder builder = new DefaultMessageBuilder();
        MimeConfig config = new MimeConfig();
        config.setMaxLineLen(-1);
        config.setMaxHeaderLen(-1);
        builder.setMimeEntityConfig(config);
        entity = builder.parseMessage(in);
    }

    private MimeMessage(Entity entity) {
        this.entity = entity;
    }

    /**
     * @return the parts of a multipart, or the attached message itself; null for a single part.
     */
    List<Part> getParts() {
        org.apache.james.mime4j.dom.Body body = entity.getBody();
        List<Part> parts = new ArrayList<>();
        if (body instanceof Multipart) {
            for (Entity bodyPart : ((Multipart) body).getBodyParts()) {
                parts.add(new MimeMessage(bodyPart));
            }
            return parts;
        } else if (body instanceof Message) {
            parts.add(new MimeMessage((Message) body));
            return parts;
        }
        return null;
    }

    @Override
    public String getDisposition() {
        Field field = entity.getHeader() == null ? null : entity.getHeader().getField("Content-Disposition");
        return field == null ? null : field.getBody();
    }

    @Override
    public String getMimeType() {
        return entity.getMimeType();
    }

    @Override
    public Body getBody() {
        final org.apache.james.mime4j.dom.Body body = entity.getBody();
        if (body instanceof SingleBody) {
            return ((SingleBody) body)::getInputStream;
        }
        return null;
    }

    private String getContentType() {
        Field field = entity.getHeader() == null ? null : entity.getHeader().getField("Content-Type");
        return field == null ? getMimeType() : MimeUtility.unfoldAndDecode(field.getBody());
    }

    private String getText() throws IOException {
        org.apache.james.mime4j.dom.Body body = entity.getBody();
        if (body instanceof TextBody) {
            return IOUtils.toString(((TextBody) body).getReader());
        }
        return null;
    }

    /**
     * @return the HTML body, or else the plain text body, or null if there's neither
     *         or reading it failed.
     */
    public String getBodyAsHtmlForDisplaying() {
        try {
            MimeMessage part = (MimeMessage) MimeUtility.findFirstPartByMimeType(this, MIME_TYPE_TEXT_HTML);
            if (part == null) {
                part = (MimeMessage) MimeUtility.findFirstPartByMimeType(this, MIME_TYPE_TEXT_PLAIN);
            }
            if (part != null) {
                return part.getText();
            }
        } catch (IOException e) {
            Timber.w(e, "during rendering message body ");
        }
        return null;
    }

    /**
     * @return the content type of the HTML part, or plain text with utf-8 charset (the text is
     *         handed on as a string), or null if there's no body of either type.
     */
    public String getContentTypeOfBodyForDisplaying() {
        Part part = MimeUtility.findFirstPartByMimeType(this, MIME_TYPE_TEXT_HTML);
        if (part != null) {
            return ((MimeMessage) part).getContentType();
        }
        part = MimeUtility.findFirstPartByMimeType(this, MIME_TYPE_TEXT_PLAIN);
        if (part != null && part.getBody() != null) {
            return MIME_TYPE_TEXT_PLAIN + "; charset=utf-8";
        }
        return null;
    }
}
