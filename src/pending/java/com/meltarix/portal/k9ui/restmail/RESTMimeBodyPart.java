/*
 * Extends MimeBodyPart with a JSON object describing an attachment. Each constructor passes its
 * body and MIME type to the matching superclass constructor and stores the JSON, which the getter
 * and setter read and replace.
 */
package com.meltarix.portal.k9ui.restmail;

import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.internet.MimeBodyPart;

import org.json.JSONObject;

/**
 * Extension to Mime-Body-Part
 */
public class RESTMimeBodyPart extends MimeBodyPart
{
    private JSONObject myAttachmentJSON;

    /**
     * Gibt die Daten für den Anhang.
     * 
     * @return the attachmentJSON
     */
    public JSONObject getAttachmentJSON()
    {
        return myAttachmentJSON;
    }

    /**
     * @param aAttachmentJSON
     *            the attachmentJSON to set
     */
    public void setAttachmentJSON(final JSONObject aAttachmentJSON)
    {
        myAttachmentJSON = aAttachmentJSON;
    }

    /**
     * Uses the implicit no-argument superclass constructor, so no body is set here.
     */
    public RESTMimeBodyPart(final JSONObject att) throws MessagingException
    {
        myAttachmentJSON = att;
    }

    public RESTMimeBodyPart(final Body body, final JSONObject att) throws MessagingException
    {
        super(body);
        myAttachmentJSON = att;
    }

    public RESTMimeBodyPart(final Body body, final String mimeType, final JSONObject att) throws MessagingException
    {
        super(body, mimeType);
        myAttachmentJSON = att;
    }

}
