/*
 * Sends the login, token-login, login-token, token-delete and logout requests to URLs held in
 * string resources, and reports results through listener callbacks or return values. Every request
 * goes through getHttpClient, which builds one DefaultHttpClient on first use and keeps it in
 * myHttpClient. Cookies set by a successful login therefore stay in that client's cookie store for
 * later calls. LoginResponseHandler judges login responses and calls the listener itself, while
 * the catch blocks in each public method report failures thrown before or during execute. All
 * network calls block the calling thread; performOnBackgroundThread starts a Runnable on a new
 * thread.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.meltarix.portal.k9ui.utils.BaseResponseHandler;
import com.meltarix.portal.k9ui.utils.ExpectStatusCodeResultHandler;
import com.meltarix.portal.k9ui.utils.UiStringUtils;

import de.alritor.mobile.android.mail.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/**
 * This class performs logins and logouts using the given base-service uri. A successfull login fills the cookie-store.
 */
public class LoginLogic
{
    /**
     * Values accepted as durationType by getLoginToken; a null duration leaves the field out of
     * the request.
     */
    public static final String DURATIONTYPE_SHORT = "SHORT";
    public static final String DURATIONTYPE_LONG = "LONG";
    public static final String DURATIONTYPE_INCREDIBLELONG = "INCREDIBLELONG";
    /**
     * Values accepted as loginClientType by getLoginToken; the three-argument overload uses the
     * toolbar value.
     */
    public static final String LOGINCLIENTTYPE_MOBILE = "mobiledevice";
    public static final String LOGINCLIENTTYPE_TOOLBAR = "toolbar";
    
    /**
     * Intent-Extra containing the session-cookie after an successfull login.
     */
    public static final String INTENTEXTRA_SESSIONCOOKIE_VALUE = LoginLogic.class.getName() + "LoginLogic-JSESSIONID";
    
    /**
     * Shared client, created lazily by createHttpClient and reused by every request, so session
     * cookies persist between calls.
     */
    private DefaultHttpClient myHttpClient;
    
    /**
     * Sent as the serviceID form field in both login requests.
     */
    public String myServiceID;
    /**
     * Sent as the partnerID form field of the logout request.
     */
    public String myPartnerID;
    
    /**
     * Get the cookie-store of this login logic. This contains the information of the session. Returns null if the login
     * was not yet performed.
     * 
     * @return the cookie-store of this login logic
     */
    public CookieStore getCookieStore()
    {
        // The client exists once any request, of any kind, has called getHttpClient; before that
        // there is no cookie store to return.
        if(null==myHttpClient)
        {
            return null;
        }
        
        return myHttpClient.getCookieStore();
    }
    
    /**
     * @param aServiceID
     *            the serviceID sent with login requests
     * @param aPartnerID
     *            the partnerID sent with logout requests
     */
    public LoginLogic(final String aServiceID, final String aPartnerID)
    {
    	myServiceID = aServiceID;
    	myPartnerID = aPartnerID;
    }
    
    /**
     * <p>
     * Performs a login-operation. The result is reported to the given listener.
     * </p>
     * 
     * @param aContext
     *            the context to use.
     * @param aUserName
     *            the user-name
     * @param aPassword
     *            the password
     */
    public void doLogin(final LoginEventListener aListener, final Context aContext, final String aUserName, final String aPassword, final boolean aIgnoreResult)
    {
        try
        {
            // Reuses the shared client, so cookies set by this login land in the store returned by
            // getCookieStore.
            final HttpClient httpClient = getHttpClient(aContext);
            final HttpPost loginRequest = createLoginRequest(aContext, aUserName, aPassword);
        	LoginResponseHandler loginResponseHandler = new LoginResponseHandler(aListener, aIgnoreResult);
        	// Gives the handler extra log text made of the method and URI, "POST URI=" followed by
        	// the login URL.
        	loginResponseHandler.setExtraLogMessage(loginRequest.getMethod() + " URI=" + loginRequest.getURI());
        	
            // The handler reports success or failure to the listener. If execute throws, the catch
            // blocks below log and report the failure to the listener.
            httpClient.execute(loginRequest, loginResponseHandler);
        }
        catch (final ClientProtocolException e)
        {
            // Every catch calls onLoginFailed, so the listener hears of a failure even when no
            // response reached the handler.
            logError("ClientProtocolException", e);
            aListener.onLoginFailed();
        }
        catch (final IOException e)
        {
            logError("IOException", e);
            aListener.onLoginFailed();
        }
        catch (final RuntimeException e)
        {
            logError("RuntimeException", e);
            aListener.onLoginFailed();
        }
    }
    
    /**
     * Logging helpers that write under the tag k9.
     */
    protected void logDebug(final String message)
    {
    	Log.d("k9", message);
    }
    
    protected void logError(final String message)
    {
    	Log.e("k9", message);
    }
    
    protected void logError(final String message, final Throwable exception)
    {
    	Log.e("k9", message, exception);
    }
    
    /**
     * Deletes a login token on the server with a blocking DELETE. Returns true when execute
     * completes without throwing, and false after any caught exception has been logged.
     */
    public boolean deleteLoginToken(final Context aContext, final String aToken)
    {
    	// The null check sits outside the try, so this IllegalArgumentException reaches the caller
    	// instead of turning into false.
    	if(null==aToken)
    	{
    		throw new IllegalArgumentException("null token given");
    	}
    	
        try
        {
            final HttpClient httpClient = getHttpClient(aContext);
        	// The greedy regex removes everything up to and including the last colon, so "a:b:c"
        	// becomes "c"; a token without a colon passes unchanged.
        	final String aLoginToken = aToken.replaceAll(".*:", "");
            final HttpDelete deleteTokenRequest = createDeleteLoginTokenRequest(aContext, aLoginToken);
            // The result handler is built with 204; any ClientProtocolException, IOException or
            // RuntimeException from this call becomes a false result below.
            httpClient.execute(deleteTokenRequest, new ExpectStatusCodeResultHandler(204));
            
            return true;
        }
        catch (final ClientProtocolException e)
        {
            Log.e(getClass().getName(), "ClientProtocolException", e);
        }
        catch (final IOException e)
        {
            Log.e(getClass().getName(), "IOException", e);
        }
        catch (final RuntimeException e)
        {
            Log.e(getClass().getName(), "RuntimeException", e);
        }

        return false;
    }
    
    /**
     * Convenience overload requesting a short-duration token for the toolbar client type.
     */
    public String getLoginToken(final Context aContext, final String aUserEmail, final String aPassword)
    {
        return getLoginToken(aContext, aUserEmail, aPassword, DURATIONTYPE_SHORT, LOGINCLIENTTYPE_TOOLBAR);
    }

    /**
     * Gets a login-token via HTTP POST. This method performs a synchronous network-access.
     * 
     * @param aContext
     *            the context to use for resource-values
     * @param aUserEmail
     *            the user email address
     * @param aPassword
     *            the user password
     * @param aDurationType or null
     * @param aLoginClientType or null
     *            
     * @return the received login-token with its prefix, or null on failure
     */
    public String getLoginToken(final Context aContext, final String aUserEmail, final String aPassword, String aDurationType, String aLoginClientType)
    {
        try
        {
            final HttpClient httpClient = getHttpClient(aContext);
            final HttpPost loginTokenRequest = createLoginTokenRequest(aContext, aUserEmail, aPassword, aDurationType, aLoginClientType);
            // The result handler is constructed with 201; execute returns whatever that handler
            // produces, cast here to HttpResponse.
            HttpResponse result =  (HttpResponse) httpClient.execute(loginTokenRequest, new ExpectStatusCodeResultHandler(201));
            
            final ByteArrayOutputStream bout = new ByteArrayOutputStream();
            // The whole body is copied into memory and then released, so the shared client's
            // connection is freed for the next request.
            result.getEntity().writeTo(bout);
            result.getEntity().consumeContent();
            // Decoded with the platform default charset, since no charset is passed.
            final String str = new String(bout.toByteArray());
            
            // the response body is the login token
            Log.d(getClass().getName(), "loginToken received");
            // The token is returned with the receivedTokenPrefix resource string in front, so a
            // body "xyz" comes back as that prefix followed by "xyz".
            return aContext.getString(R.string.receivedTokenPrefix) + str;
        }
        catch (final ClientProtocolException e)
        {
            Log.e(getClass().getName(), "ClientProtocolException", e);
        }
        catch (final IOException e)
        {
            Log.e(getClass().getName(), "IOException", e);
        }
        catch (final RuntimeException e)
        {
            Log.e(getClass().getName(), "RuntimeException", e);
        }

        // Reached only after one of the catch blocks ran.
        return null;
    }
    
    
    /**
     * Performes a login using the given token.
     * 
     * @param aContext the context so access resources
     * @param aLoginToken a token already generated using getLoginToken
     * @param aIgnoreResult don't return the login-result. Just the operation-result.
     */
    public void doTokenLogin(final LoginEventListener aListener, final Context aContext, final String aLoginToken, boolean aIgnoreResult)
    {
    	// isNotified records that the handler has already told the listener.
    	boolean isNotified = false;
    	
        try
        {
            final HttpClient httpClient = getHttpClient(aContext);
            final HttpPost loginRequest = createLoginRequest(aContext, aLoginToken);
            // The handler calls the listener, so the finally block only reports a failure when
            // execute did not return.
            httpClient.execute(loginRequest, new LoginResponseHandler(aListener, aIgnoreResult));
            isNotified = true;
            
        }
        catch (final ClientProtocolException e)
        {
            Log.e(getClass().getName(), "ClientProtocolException", e);
        }
        catch (final IOException e)
        {
            Log.e(getClass().getName(), "IOException", e);
        }
        catch (final RuntimeException e)
        {
            Log.e(getClass().getName(), "RuntimeException", e);
        }
        finally
        {
    		// Handles every caught exception in one place, unlike doLogin, which calls the
    		// listener separately in each catch.
    		if(!isNotified)
    		{
    			aListener.onLoginFailed();
    		}
        }
    }
    
    /**
     * Performs a logout operation with the given session-id
     */
    public void doLogout(final LogoutEventListener aListener, final Context aContext, final String aSessionID)
    {
    	// Starts false, so an exception, a wrong status or a non-matching location header all end
    	// in onLogoutFailed from the finally block.
    	boolean isLoggedOut = false;
    	try
        {
            final HttpClient httpClient = getHttpClient(aContext);
            final HttpPost loginRequest = createLogoutRequest(aContext, aSessionID);
            // Runs without a response handler, so the entity is consumed below once the status
            // has been checked.
            final HttpResponse loginResponse = httpClient.execute(loginRequest);
            if ((loginResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) || (loginResponse.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY))
            {
            	// both 200 and 302 are accepted; the location header decides whether the logout succeeded
            	
            	final Header[] redirectLocation = loginResponse.getHeaders("location");
                // Checks each location header against the logoutExpectedMatch regex, and the first
                // match ends the loop. With no location header the loop does nothing and the
                // logout counts as failed.
                for (Header element : redirectLocation) {
                    Log.d(getClass().getName(), "logout resulted in redirect to: " + element.getValue());
                    final String pattern = aContext.getString(R.string.logoutExpectedMatch);
                    final String value = element.getValue();
                    
                    // String.matches needs the whole header value to match the pattern, not just
                    // part of it.
                    if (value.matches(pattern))
                    {
                    	isLoggedOut = true;
                        Log.d(getClass().getName(), "logout success");
                        break;
                    }
                    else
                    {
                        Log.e(getClass().getName(), "logout-header does not match expected value \"" + value + "\"");
                    }
                }
            	
            	if(!isLoggedOut)
            	{
                    Log.d(getClass().getName(), "we are not logged out");
                    // For a logout that did not succeed, the body is read and logged for
                    // diagnosis.
                    final HttpEntity entity = loginResponse.getEntity();
    
                    if (null != entity)
                    {
                        final ByteArrayOutputStream bout = new ByteArrayOutputStream();
                        entity.writeTo(bout);
                        entity.consumeContent();
    
                        final String str = new String(bout.toByteArray());

                        Log.d(getClass().getName(), str);
                    }            		
            	}
            	
            }
            else
            {
                // Any status other than 200 or 302 is only logged; isLoggedOut stays false.
                Log.e(getClass().getName(), "result-code = " + loginResponse.getStatusLine().getStatusCode() + " != " + HttpStatus.SC_OK + ". " + loginResponse.getStatusLine().getReasonPhrase());
            }
            // Releases the response body on every path that did not throw, so the shared client's
            // connection can be reused.
            final HttpEntity responseEntity = loginResponse.getEntity();
            if (null != responseEntity)
            {
                responseEntity.consumeContent();
            }
        }
        catch (final ClientProtocolException e)
        {
            Log.e(getClass().getName(), "ClientProtocolException", e);
        }
        catch (final IOException e)
        {
            Log.e(getClass().getName(), "IOException", e);
        }
        catch (final RuntimeException e)
        {
            Log.e(getClass().getName(), "RuntimeException", e);
        }
        finally
        {
    		// Exactly one of the two callbacks runs, whether the try completed or threw.
    		if(isLoggedOut)
    		{
    			aListener.onLogoutSuccess();
    		}
    		else
    		{
    			aListener.onLogoutFailed();
    		}
        }
    }

	/**
	 * Gets the httpClient using the supplied context.
	 * 
	 * @param aContext
	 *            the context for resources.
	 * @return the cached client or a newly created one
	 */
    protected HttpClient getHttpClient(final Context aContext)
    {
        // Returns the cached client when one exists; otherwise createHttpClient builds and caches
        // it.
        if (null != myHttpClient)
        {
            return myHttpClient;
        }

        return createHttpClient(aContext);
    }
    
    /**
     * Builds the client with a connection timeout and a socket timeout. Each starts at 5000 ms and
     * is replaced by the integer in its string resource: a value of "8000" gives 8000 ms, while a
     * non-numeric, missing or null value keeps 5000.
     */
    protected HttpClient createHttpClient(final Context aContext)
    {
        // Create and initialize HTTP parameters
        HttpParams httpParameters = new BasicHttpParams();
        int timeoutConnection = 5000; // 5 seconds in milliseconds
        
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        
        
        try
        {
	        Resources res = aContext.getResources();
			// Integer.parseInt throws NumberFormatException for text such as "5s", which the first
			// catch turns into a warning.
			int timeout = Integer.parseInt(res.getString(R.string.connectionTimeout));
	        HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
        }
        catch (NumberFormatException e)
		{
			Log.w(getClass().getName(), "Illegal value for R.string.connectionTimeout ignored");
		}
		catch (Resources.NotFoundException e)
		{
			Log.w(getClass().getName(), "no value for R.string.connectionTimeout ignored");
		}
		catch (NullPointerException e)
		{
			Log.w(getClass().getName(), "no value for R.string.connectionTimeout ignored");
		}
        
        int timeoutSocket = 5000; // 5 seconds in milliseconds
        // The socket timeout limits how long a read waits for data, apart from the connection
        // timeout set above.
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        try
        {
	        Resources res = aContext.getResources();
			int timeout = Integer.parseInt(res.getString(R.string.receiveDataTimeout));
	        HttpConnectionParams.setSoTimeout(httpParameters, timeout);
        }
        catch (NumberFormatException e)
		{
			Log.w(getClass().getName(), "Illegal value for R.string.receiveDataTimeout ignored");
		}
		catch (Resources.NotFoundException e)
		{
			Log.w(getClass().getName(), "no value for R.string.creceiveDataTimeout ignored");
		}
		catch (NullPointerException e)
		{
			Log.w(getClass().getName(), "no value for R.string.creceiveDataTimeout ignored");
		}

        // Storing the client here is what makes getHttpClient return the same instance, and with
        // it the same cookie store, afterwards.
        myHttpClient = new DefaultHttpClient(httpParameters);
        
        return myHttpClient;
    }
    
    /**
     * Builds the password login POST with form fields serviceID, username and password, UTF-8
     * encoded, and a JSON Accept header.
     */
    HttpPost createLoginRequest(final Context aContext, final String aUserName, final String aPassword) throws UnsupportedEncodingException
    {
        final String url = aContext.getString(R.string.loginURL);
        final HttpPost loginRequest = new HttpPost(url);

        loginRequest.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        loginRequest.setHeader("Accept", "application/json");
        RESTManager.setUserAgent(loginRequest);
        
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        
        final String myServiceID = this.myServiceID;
        
        params.add(new BasicNameValuePair("serviceID", myServiceID));
        params.add(new BasicNameValuePair("username", aUserName));
        params.add(new BasicNameValuePair("password", aPassword));
        
        loginRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

        // The debug lines log the url, serviceID and username; the password is not logged.
        Log.d("k9", "PACS login url=" + url);
        Log.d("k9", "PACS login content-type=" + "application/x-www-form-urlencoded; charset=utf-8");
        Log.d("k9", "PACS login serviceID=" + myServiceID);
        Log.d("k9", "PACS login username=" + aUserName);
        
        return loginRequest;
    }
    
    /**
     * Builds the token request: the user email becomes an identifier URN by prefixing
     * urn:identifier:mailto:, and durationType and loginClientType are added only when non-null.
     */
    HttpPost createLoginTokenRequest(final Context aContext, final String aUserEmail, final String aPassword, String aDurationType, String aLoginClientType) throws UnsupportedEncodingException
    {
        final String url = aContext.getString(R.string.CreateloginTokenURL);
        final HttpPost loginRequest = new HttpPost(url);

        loginRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
        RESTManager.setUserAgent(loginRequest);
        
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        
        String identifier = "urn:identifier:mailto:" + aUserEmail;
        
        params.add(new BasicNameValuePair("identifierUrn", identifier));
        params.add(new BasicNameValuePair("password", aPassword));
        if(aDurationType != null) {
            params.add(new BasicNameValuePair("durationType", aDurationType));
        }
        if(aLoginClientType != null) {
            params.add(new BasicNameValuePair("loginClientType", aLoginClientType));
        }
        
        loginRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

        return loginRequest;
    }
    
    /**
     * The URL resource is a format string; Context.getString substitutes the token as its format
     * argument.
     */
    HttpDelete createDeleteLoginTokenRequest(final Context aContext, final String aLoginToken) throws UnsupportedEncodingException
    {
        final String url = aContext.getString(R.string.DeleteloginTokenURL, aLoginToken);
        final HttpDelete req = new HttpDelete(url);
        
        RESTManager.setUserAgent(req);
        
        return req;
    }
    
    /**
     * Overload for token login that sends serviceID and the token, as the logintoken field, to the
     * tokenloginURL resource.
     */
    HttpPost createLoginRequest(final Context aContext, final String aLoginToken) throws UnsupportedEncodingException
    {
        final String url = aContext.getString(R.string.tokenloginURL);
        final HttpPost loginRequest = new HttpPost(url);
        
        loginRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
        RESTManager.setUserAgent(loginRequest);
        
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        final String myServiceID = this.myServiceID;
        params.add(new BasicNameValuePair("serviceID", myServiceID));
        params.add(new BasicNameValuePair("logintoken", aLoginToken));
        
        loginRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

        return loginRequest;
    }
    
    /**
     * Sends partnerID and the given session id as form fields to the logoutURL resource.
     */
    HttpPost createLogoutRequest(final Context aContext, final String aSessionID) throws UnsupportedEncodingException
    {
        final String url = aContext.getString(R.string.logoutURL);
        final HttpPost loginRequest = new HttpPost(url);

        loginRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
        RESTManager.setUserAgent(loginRequest);
        
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        
        final String myPartnerID = this.myPartnerID;
        
        params.add(new BasicNameValuePair("partnerID", myPartnerID));
        params.add(new BasicNameValuePair("session", aSessionID));
        
        loginRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

        return loginRequest;
    }
    
    /**
     * Turns a login response into one listener call. Returns the response only on success when
     * results are not ignored, and null otherwise.
     */
    private static class LoginResponseHandler extends BaseResponseHandler<HttpResponse>
    {
        private boolean myIgnoreResult;
    	private LoginEventListener myListener;
        
        public LoginResponseHandler(LoginEventListener aListener, final boolean aIgnoreResult)
    	{
        	myIgnoreResult = aIgnoreResult;
        	myListener = aListener;
    	}
        
        @Override
        public HttpResponse getResponse(HttpResponse response) throws ClientProtocolException, IOException
        {
            // Stays null on every path except a success with myIgnoreResult false.
            HttpResponse result = null;
            final StatusLine statusLine = response.getStatusLine();
            
            //check for 403 error
            if(statusLine.getStatusCode() == HttpStatus.SC_FORBIDDEN)
            {
            	// 403 is tested first even though it also lies in the 0 to 998 range below, so it
            	// gets its own log message.
            	logResponseHeaders(response);
                Log.e("k9", "SC_FORBIDDEN in login. " + UiStringUtils.toString(statusLine));
        		myListener.onLoginFailed();
            }
            else if(statusLine.getStatusCode() >= 0 && statusLine.getStatusCode() <= 998)
            {
                // Both 200 and 302 count as success, the same statuses doLogout accepts.
                if(statusLine.getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY || statusLine.getStatusCode() == HttpStatus.SC_OK)
                {
                    // With aIgnoreResult true, the listener receives null instead of the entity
                    // and the method returns null.
                    if(myIgnoreResult )
                    {
                		myListener.onLoginSuccess(null);
                    }
                    else
                    {
                        result = response;
                		// The entity is handed to the listener without being consumed here.
                		myListener.onLoginSuccess(response.getEntity());
                    }
                }
                else
                {
                	logResponseHeaders(response);
                    Log.e("k9", "Unexpected Http-status in login. " + UiStringUtils.toString(statusLine));

                    // The body of any other status is read in full and logged; a 500, for example,
                    // logs headers, status line and content before onLoginFailed.
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    response.getEntity().writeTo(baos);
                    Log.e("k9", "content: " + new String(baos.toByteArray()));
                    
            		myListener.onLoginFailed();
                }
            }
            else
            {
                // Reached for status codes below 0 or above 998.
                Log.e("k9", "IO-error in login. " + UiStringUtils.toString(statusLine));
        		myListener.onLoginFailed();
            }

            return result;
        }
    	
    }
    
	/**
	 * Callback for login results; onLoginSuccess gets the response entity, or null when results
	 * are ignored.
	 */
	public interface LoginEventListener
	{
		public void onLoginSuccess(final HttpEntity entity);
		public void onLoginFailed();
	}

	/**
	 * Callback for logout results; doLogout calls exactly one of these per call.
	 */
	public interface LogoutEventListener
	{
		public void onLogoutSuccess();
		public void onLogoutFailed();
	}
	
	/**
	 * Starts the Runnable on a new thread and returns that thread already running; the blocking
	 * network methods above can be run through it.
	 */
	public static Thread performOnBackgroundThread(final Runnable runnable)
	{
	    final Thread t = new Thread(runnable);

	    t.start();
	    return t;
	}
	
}
