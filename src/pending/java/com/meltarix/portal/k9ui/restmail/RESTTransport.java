/*
 * Sends outgoing mail for an account through a REST submission endpoint. The constructor checks
 * the URI and the account and takes the account's RESTStore. sendMessage logs in when the store
 * needs it, walks the message parts to give each drive-linked attachment a temporary download URI,
 * then streams the whole message in a POST and treats any status other than 202 Accepted as
 * failure. The maximum mail size is kept in a per-account private SharedPreferences file, written
 * by setMailaccountQuota and read by getMessageQuota.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;
import android.content.SharedPreferences;

import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Multipart;
import com.melletix.k9.mail.Part;
import com.melletix.k9.mail.Transport;
import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

public class RESTTransport extends Transport
{
	public static final String			SMARTDRIVE_URI_ATTACHMENT	= "smartdrive://";

	/*
	 * Debugging tag.
	 */
	public static final String			TAG							= "Mail/RESTTransport";

	/**
	 * Unique URI scheme identifier for this Transport.
	 */
	public static final String			SCHEME						= "rest";
	
	/** Status Header fuer QUOTA_EXCEEDED. */
	private static final String HEADER_STATUS_ENHANCED = "X-UI-Enhanced-Status";
	
	/** SmartDrive. */
	private SmartDriveCommunicator sd;

	/** Name of preferences file for key/value-pairs. */
	private String						preferencesFile;

	/** Konto des REST-Store. */
	private Account						mAccount;
	
	/** REST-Store. */
	private RESTStore			store;

	/** ServiceID des Mailaccounts. */
	public String						mServiceID;

	/** Konstruktor. */
	public RESTTransport(final String uriString, final Account acc) throws MessagingException
	{
		this.mAccount = acc;

		// One file per account: class simple name plus account number, e.g. account 3 gives
		// "RESTTransport3".
		preferencesFile = getClass().getSimpleName() + mAccount.getAccountNumber();

		URI uri;
		try
		{
			// A malformed URI becomes MessagingException; a URI without host becomes
			// IllegalArgumentException, and the host is used only in error text.
			uri = new URI(uriString);
		}
		catch (URISyntaxException use)
		{
			throw new MessagingException("Invalid RESTStore URI", use);
		}
		String hostInfo = uri.getHost();

		if (hostInfo == null)
		{
			throw new IllegalArgumentException("No hostInfo in URI");
		}

		mServiceID = mAccount.getMailServiceId();

		// The account must report REST infrastructure, otherwise construction fails.
		if (!mAccount.hasEueRestInfrastructure())
		{
			throw new IllegalArgumentException("No login-data for mandant " + hostInfo);
		}
		// The cast throws ClassCastException if the remote store is not a RESTStore.
		store = (RESTStore) acc.getRemoteStore();
	}

	/**
	 * Opens a connection to the server.
	 * 
	 * <p>
	 * Does nothing.
	 * </p>
	 */
	@Override
	public void open() throws MessagingException
	{
	}

	/**
	 * Closes the connection to the server.
	 * 
	 * <p>
	 * Does nothing.
	 * </p>
	 */
	@Override
	public void close()
	{
	}

	@Override
	public long getMessageQuota()
	{
		SharedPreferences settings = K9.app.getSharedPreferences(preferencesFile, Context.MODE_PRIVATE);

		// Returns -1 when no quota has been stored yet.
		return settings.getLong("maxMailSizeBytes", -1);
	}

	public void setMailaccountQuota(final JSONObject json) throws JSONException
	{
		// Only the maximum mail size of the parsed quota is kept; commit writes it synchronously.
		MailaccountQuota quota = new MailaccountQuota(json);

		SharedPreferences settings = K9.app.getSharedPreferences(preferencesFile, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("maxMailSizeBytes", quota.getMaxMailSizeBytes());

		editor.commit();
	}

	/**
	 * Sendet die Mail.
	 * 
	 * @param message
	 * Mail.
	 * @throws MessagingException
	 */
	@Override
	public void sendMessage(Message message) throws MessagingException
	{
		// Check the credentials
		if (store.isLoginNeeded())
		{
			// A failed login throws before any attachment lookup or upload.
			if (!store.doLogin())
			{
				// Login nicht erfolgreich wird hier als Fehler-Bedingung
				// betrachtet
				throw new MessagingException("login failed");
			}
		}
		
		RESTManager manager = store.getRESTManager();
		 
		try {
			// A new communicator per send, stored in sd, which collectSmartDriveUris reads, so it
			// must be created before the walk.
			sd = new SmartDriveCommunicator(manager.getLoginLogic(), mAccount.getPACsConfiguration());
			
			// Extract URIs from smartdrive-attachments
			collectSmartDriveUris(message);
			
		}catch(JSONException e) {
			throw new MessagingException("Error while creating SmartDriveCommunicator", true, e);
		}
		
		// Send the message
		try
		{
		    // The submission URI comes from the account configuration; only 202 Accepted counts as
		    // success.
		    final String uri = this.mAccount.getPACsConfiguration().getMailsubmissionURI();
			this.doRawPostRequest(uri, message, HttpStatus.SC_ACCEPTED);
		}
		catch (ClientProtocolException e)
		{
			throw new MessagingException("ClientProtocolException sending mail via REST", e);
		}
		catch (IOException e)
		{
			// Keeps the message of the IOException, such as the unexpected-status text from
			// doRawPostRequest.
			throw new MessagingException(e.getMessage(), e);
		}
		catch (JSONException e)
		{
			throw new MessagingException("JSONException sending mail via REST", e);
		}
	}

	private void collectSmartDriveUris(Part part) throws MessagingException {		
		
		// Depth-first walk: the part itself is checked first, then each child of a multipart body
		// is visited recursively.
		if (part instanceof LocalAttachmentUriBodyPart) {
			LocalAttachmentUriBodyPart attachment = (LocalAttachmentUriBodyPart) part;

			try {
				// The properties JSON must contain downloadtoken; the token and path produce the
				// temporary URI stored on the part.
				String json = sd.getProperties(attachment.getPathOnSmartDrive());
				String downloadtoken = new JSONObject(json).getString("downloadtoken");
				
				String downloadUri = sd.generateTempDownloadURI(attachment.getPathOnSmartDrive(), downloadtoken);
				
				attachment.setDownloadUri(downloadUri);
				
			} catch (SmartDriveException e) {
				throw new MessagingException("Error while connecting to SmartDrive", false, e);
			} catch (JSONException e) {
				throw new MessagingException("Error while parsing JSON", false, e);
			}
		}
		
		if (part.getBody() instanceof Multipart) {
			Multipart multiPart = (Multipart) part.getBody();
			
			for (int i = 0; i < multiPart.getCount(); i++) {
				collectSmartDriveUris(multiPart.getBodyPart(i));
			}
		}
	}

	/** baut Request fuer Send-Mail zusammen. */
	private void doRawPostRequest(final String url, final Message message, final int successHttpCode) throws IOException,
			ClientProtocolException, MessagingException
	{
		// collapse "segment/.." parts of the path
		String uri = url.replaceAll("\\/[^/]*\\/\\.\\.", "");
		// A URL such as "X/a/../submit" has become "X/submit" before the query parameter is
		// appended.
		final HttpPost request = new HttpPost(uri + "?@SUBMISSION-TRANSIENT-SENDIN=0");

		// The request body streams the message rather than building it in memory first.
		final RESTMessageStreamEntity entity = new RESTMessageStreamEntity(message);
		request.setEntity(entity);
		RESTManager.setUserAgent(request);

		// The client is shared through the manager; execution is synchronized on it so code
		// locking the same client sends one request at a time.
		final RESTManager manager = ((RESTStore) this.mAccount.getRemoteStore()).getRESTManager();
		final HttpClient httpclient = manager.getHttpClient();
		final HttpResponse result;
		
		synchronized (httpclient)
		{
			result = httpclient.execute(request);
		}

		final int statusCode = result.getStatusLine().getStatusCode();

		// Release the connection back to the shared client; status line and headers stay readable.
		final HttpEntity responseEntity = result.getEntity();
		if (responseEntity != null)
		{
			responseEntity.consumeContent();
		}
		
		// A successHttpCode of zero or less disables the status check.
		if (successHttpCode > 0 && statusCode != successHttpCode)
		{
			String enhancedStatus;
			
			if (result.containsHeader(HEADER_STATUS_ENHANCED)) {
				enhancedStatus = result.getFirstHeader(HEADER_STATUS_ENHANCED).getValue();
			} else {
				// Used when the server sends no enhanced status header.
				enhancedStatus = "Unknown";
			}
			
			// Logged before throwing, so every failed send is recorded.
			K9.logHandledException(new MessagingException("Can't send message (Status: "
					+ result.getStatusLine().getStatusCode() 
					+ ", Enhanced: " 
					+ enhancedStatus
					+")"));
			
			// 409 Conflict with enhanced status QUOTA_EXCEEDED throws QuotaExceededException; any
			// other mismatch throws IOException, which sendMessage rethrows as MessagingException
			// with the same message.
			if (statusCode == HttpStatus.SC_CONFLICT && enhancedStatus.equals("QUOTA_EXCEEDED")) {
				throw new QuotaExceededException();
			} else {
				throw new IOException("unexpected HTTP-status code " + result.getStatusLine().getStatusCode() + " = "
						+ result.getStatusLine().getReasonPhrase() + " returned");
			}
		}
	}
}
