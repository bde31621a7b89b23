/*
 * Holds the login result page as a string and parses it into a JSONObject only on first use, so
 * construction never parses. The parsed object is transient and is rebuilt from the stored string
 * after deserialization. The getters read URIs from the nested mailInfo object and the paymail
 * flag from the top level, logging the whole JSON first.
 */
package com.meltarix.portal.k9ui.restmail;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PersonalAgentContext implements Serializable
{

    /**
     * volatile makes a finished parse visible to other threads.
     */
    private transient volatile JSONObject personalAgentContext; // will be lazy initialized
    private String myLoginResultPage; 
    
    public JSONObject getPersonalAgentContext() throws JSONException {
        if (null == personalAgentContext)
        {
            // The top-level value must be a JSON object; an array or bare string here ends in
            // IllegalStateException carrying the page text.
            final Object _mailinfo = new JSONTokener(myLoginResultPage).nextValue();
            if (!(_mailinfo instanceof JSONObject))
            {
                throw new IllegalStateException("Illegal Personal Context\n" + myLoginResultPage);
            }
            personalAgentContext = (JSONObject) _mailinfo;
        }
        return personalAgentContext;
    }

    /**
     * Only stores the page, so malformed JSON surfaces as a JSONException from the first getter.
     */
    public PersonalAgentContext(final String aLoginResultPage) throws JSONException {
        myLoginResultPage = aLoginResultPage;
    }

    public String getBatchUpdateURI() throws JSONException
    {
        // toString(3) prints the JSON indented by three spaces per level.
        logDebug( getPersonalAgentContext().toString(3));
        
        return getPersonalAgentContext().getJSONObject("mailInfo").getString("batchUpdateURI");
    }
    
    public String getMailsubmissionURI() throws JSONException
    {
        logDebug( getPersonalAgentContext().toString(3));
        
        return getPersonalAgentContext().getJSONObject("mailInfo").getString("mailSubmissionURI");
    }

    /**
     * Unlike the URI getters, paymail is read from the top level, not from mailInfo; getBoolean
     * throws JSONException when the key is absent.
     */
    public boolean isPaymail() throws JSONException
    {
        logDebug( getPersonalAgentContext().toString(3));
        
        final JSONObject mailinfo = getPersonalAgentContext();
        logDebug("PACS: banner: paymail=" + mailinfo.getBoolean("paymail"));
        return mailinfo.getBoolean("paymail");
    }

    public String getMailServiceBaseURI() throws JSONException
    {
        logDebug( getPersonalAgentContext().toString(3));
        
        return getPersonalAgentContext().getJSONObject("mailInfo").getString("baseURI");
    }
    
    
    protected void logDebug(final String message)
    {
        try
        {
            Log.d("k9", message);
        }
        catch (final NoSuchMethodError e) // android.util.Log unavailable, fall back to the console
        {
            System.out.println("k9: " + message);
        }
    }

    protected void logError(final String message)
    {
        try
        {
            Log.e("k9", message);
        }
        catch (final NoSuchMethodError e) // android.util.Log unavailable, fall back to the console
        {
            System.err.println("k9: " + message);
        }
    }

    protected void logError(final String message, final Throwable exception)
    {
        try
        {
            Log.e("k9", message, exception);
        }
        catch (final NoSuchMethodError e) // android.util.Log unavailable, fall back to the console
        {
            System.err.println("k9: " + message);
            exception.printStackTrace();
        }
    }

}
