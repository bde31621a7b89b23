/*
 * Represents a mail message held by a REST mail service as a read-only MimeMessage. The
 * constructor parses the service's JSON description into subject, date, sender, recipients,
 * reply-to, flags, attachment descriptors and trusted-sender headers. The body is left unloaded
 * until fetch asks for BODY, BODY_SANE or STRUCTURE. fetchBody then downloads the text over HTTP,
 * rewrites inline image links, and builds a multipart body with one extra part per attachment.
 * Flag changes from callers go through the folder so the server is told, while parsing and body
 * loading set flags on the superclass only. Most setters, writeTo and getInputStream throw
 * MessagingException.
 */
package com.meltarix.portal.k9ui.restmail;

import android.util.Log;

import com.crittercism.app.Crittercism;
import com.melletix.k9.K9;
import com.melletix.k9.mail.Address;
import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.FetchProfile;
import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.internet.MimeBodyPart;
import com.melletix.k9.mail.internet.MimeMessage;
import com.melletix.k9.mail.internet.MimeMultipart;
import com.melletix.k9.mail.internet.TextBody;
import com.melletix.k9.mail.store.LocalStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RESTMessage extends MimeMessage{
	/** Debugging tag. */
	public static final String			TAG						= "Mail/RESTMessage";
	
	/**
	 * Header names that extractTrustedHeaders adds; each header is stored under the string value
	 * shown, so readers must use these constants rather than retyping the names.
	 */
	public static final String			HEADER_TRUSTEDSENDER_OPENMAILSEALURI	= "HEADER_TRUSTEDSENDER_OPENMAILSEALURI";

	

	public static final String			HEADER_TRUSTEDSENDER_INBOXMAILSEALURI	= "HEADER_TRUSTEDSENDER_INBOXMAILDEALURI";
	
	
	public static final String			HEADER_TRUSTEDSENDER_OPENMAILBRANDURI	= "HEADER_TRUSTEDSENDER_OPENMAILBRANDURI";
	
	
	public static final String			HEADER_TRUSTEDSENDER_INBOXMAILBRANDURI	= "HEADER_TRUSTEDSENDER_INBOXMAILBRANDURI";
	

	// JSON strings
	/** Attachments object. */
	private static final String			MAIL_ATTACHMENTS			= "attachments";

	/** Attachment array. */
	private static final String			MAIL_ATTACHMENT_ARRAY		= "attachment";

	/** Message attributes. */
	private static final String			MAIL_ATTRIBUTE				= "attribute";

	/** Flag FLAGGED. */
	private static final String			MAIL_ATTRIBUTE_FLAGGED		= "flagged";

	/** Corresponds to Message.getInternalDate() */
	private static final String			MAIL_ATTRIBUTE_INTERNAL_DATE	= "internalDate";

	/** Flag SEEN. */
	private static final String			MAIL_ATTRIBUTE_READ			= "read";

	/** Flag ANSWERED. */
	private static final String			MAIL_ATTRIBUTE_REPLIED		= "replied";

	/** Spam */
	private static final String			MAIL_ATTRIBUTE_SPAM			= "spam";

	/** JSON-BODY. */
	private static final String			MAIL_BODY_URI				= "mailBodyURI";

	/** Message header. */
	private static final String			MAIL_HEADER					= "mailHeader";

	/** Corresponds to Message.getSentDate() */
	private static final String			MAIL_HEADER_DATE			= "date";

	/** Corresponds to Message.getFrom() */
	private static final String			MAIL_HEADER_FROM			= "from";

	/** Corresponds to Message.getReplyTo() */
	private static final String			MAIL_HEADER_REPLY_TO		= "replyTo";

	/** Corresponds to Message.getSubject(). */
	private static final String			MAIL_HEADER_SUBJECT			= "subject";

	/** Sender security tags. */
	private static final String			MAIL_SECURITY				= "security";

	/**
	 * Boolean key in the security object; the trusted flag and seal headers are added only when it
	 * is true and both seal URI keys are present.
	 */
	private static final String			MAIL_SECURITY_SENDER_TRUSTED	= "senderTrusted";

	/** Url zur Inbox-Marke fuer Mail-App. */
	private static final String			MAIL_TRUSTED_INBOX_BRAND_URI	= "trustedSenderInboxMailBrandURI";

	/** Url zum Siegel fuer Mail in der Inbox. */
	private static final String			MAIL_TRUSTED_INBOX_SEAL_URI	= "trustedSenderInboxMailSealURI";

	/** Url zur Open-Mail-Marke im Mailbody */
	private static final String			MAIL_TRUSTED_MAIL_BRAND_URI	= "trustedSenderOpenMailBrandURI";

	/** Url zum Siegel fuer Mail in der Mailansicht. */
	private static final String			MAIL_TRUSTED_MAIL_SEAL_URI	= "trustedSenderOpenMailSealURI";

	/** JSON-URI. */
	private static final String			MAIL_URI					= "mailURI";

	/** Verzeichnis. */
	private final RESTFolder			folder;

	/** baseURI des Mailaccount. */
	private String						baseUri;

	/** Attachments. */
	private LinkedList<RESTAttachment>	attachments;

	/** Reply-To. */
	private Address[]					replyTo;

	/** Empfaenger. */
	private HashMap<RecipientType, Address[]>	recipients;

	/** Header Subject. */
	private String						subject;

	/** Header ReceivedDate. */
	private Date						receivedDate;

	/** ContentType. */
	private String						contentType				= "text/plain";

	/** Body. */
	private MimeMultipart				body;

	/** Url zum Mail-Body. */
	private String						mailBodyUri;

	/** Url zum Mail. */
	private String						mailUri;

	/** Mail-Groesse ohne Attachments. */
	private int							size;

	/**
	 * Konstrukor. Erzeugt ein neues REST-Mail-Objekt. Die Mail-Daten werden in
	 * einem JSON-Objekt zusammengesammelt. Dieses JSON-Objekt wird geparsed und
	 * die Daten in
	 * die Variablen untergebracht. Der Body wird erst gefetched, wenn er
	 * erforderlich wird.
	 *
	 * @param folder
	 * Verzeichnis.
	 * @param json
	 * JSON-Objekt mit den Mail-Daten.
	 * @param baseUri
	 * baseUri aus der Config.
	 */
	public RESTMessage(final RESTFolder folder, final JSONObject json, final String baseUri)
			throws MessagingException, JSONException
	{
		// All three arguments are required; handleJson and later body downloads dereference each
		// of them.
		if (folder == null || json == null || baseUri == null)
		{
			throw new IllegalArgumentException("Null value as constructor parameter");
		}

		// Both the superclass field and the typed field point at the same folder; the typed one is
		// needed for getManager, setFlags and delete.
		this.mFolder = folder;
		this.baseUri = baseUri;
		this.folder = folder;
		// Created before handleJson, which fills both collections.
		this.attachments = new LinkedList<RESTAttachment>();
		this.recipients = new HashMap<Message.RecipientType, Address[]>();
		handleJson(json);

		// set UID
		this.setUid(folder.getUidFromMessageId(this));
	}

	/**
	 * Parsed JSONObject und setzt alle entsprechenden Daten.
	 * 
	 * @param json
	 * JSONObject mit den Mail-Daten;
	 * @throws MessagingException
	 * @throws JSONException
	 */
	private void handleJson(final JSONObject json) throws MessagingException, JSONException
	{
		// The message id is the mailURI string itself, so mMessageId and mailUri always hold the
		// same value; a missing mailURI key throws JSONException and aborts construction.
		this.mMessageId = getMessageId(json);

		this.mailUri = json.getString(RESTMessage.MAIL_URI);
		// Optional; when it is null, downloadBody returns an empty text body without any request.
		this.mailBodyUri =
				json.has(RESTMessage.MAIL_BODY_URI) ? json.getString(RESTMessage.MAIL_BODY_URI) : null;

		final JSONObject headers = json.getJSONObject(RESTMessage.MAIL_HEADER);

		// A missing subject becomes the empty string, so getSubject does not return null for it.
		this.subject = headers.has(RESTMessage.MAIL_HEADER_SUBJECT) ? headers
				.getString(RESTMessage.MAIL_HEADER_SUBJECT) : "";
		// The date is read as milliseconds since the epoch, e.g. 1000 gives one second past
		// 1970-01-01 UTC; a missing or JSON-null date gives Date(0).
		this.receivedDate =
				headers.has(RESTMessage.MAIL_HEADER_DATE) && !headers.isNull(RESTMessage.MAIL_HEADER_DATE) ? new Date(
						headers.getLong(RESTMessage.MAIL_HEADER_DATE)) : new Date(0);

		// The attribute block is optional, but once present its internalDate and size keys are
		// required; a missing one throws JSONException.
		if (json.has(RESTMessage.MAIL_ATTRIBUTE))
		{
			final JSONObject attributeJSON = json.getJSONObject(RESTMessage.MAIL_ATTRIBUTE);
			setInternalDate(new Date((attributeJSON.getLong(RESTMessage.MAIL_ATTRIBUTE_INTERNAL_DATE))));

			// Size of the mail without attachments; getSize adds the attachment estimates on top.
			this.size = attributeJSON.getInt("size");

			// Flag setzen
			if (attributeJSON.has(RESTMessage.MAIL_ATTRIBUTE_READ))
			{
				// Calls the superclass directly: this class's setFlag would go through
				// folder.setFlags and send the value just read from the server back to it. Keys
				// absent from the JSON leave the flag at its default.
				super.setFlag(Flag.SEEN, attributeJSON.getBoolean(RESTMessage.MAIL_ATTRIBUTE_READ));
			}
			if (attributeJSON.has(RESTMessage.MAIL_ATTRIBUTE_REPLIED))
			{
				super.setFlag(Flag.ANSWERED, attributeJSON.getBoolean(RESTMessage.MAIL_ATTRIBUTE_REPLIED));
			}
			if (attributeJSON.has(RESTMessage.MAIL_ATTRIBUTE_FLAGGED))
			{
				super.setFlag(Flag.FLAGGED, attributeJSON.getBoolean(RESTMessage.MAIL_ATTRIBUTE_FLAGGED));
			}
			if (attributeJSON.has(RESTMessage.MAIL_ATTRIBUTE_SPAM))
			{
				super.setFlag(Flag.EINEUNDEINS_SPAM, attributeJSON.getBoolean(RESTMessage.MAIL_ATTRIBUTE_SPAM));
			}
		}

		// Allocate standard value for from (no address)
		this.mFrom = new Address[0];
		// Defaults to an empty array, so getFrom never returns null; only a missing or null key is
		// logged, an empty string silently keeps the empty array.
		if (headers.has(RESTMessage.MAIL_HEADER_FROM) && !headers.isNull(RESTMessage.MAIL_HEADER_FROM))
		{
			final String from = headers.getString(RESTMessage.MAIL_HEADER_FROM);
			if (!from.equals(""))
			{
				// The whole string becomes a single Address, whatever it contains.
				final Address a = new Address(from);
				this.mFrom = new Address[]
				{ a };
			}
		}
		else
		{

			Log.i("k9", "RESTMessage without from-address messageID=" + mMessageId);
		}

		// Recipients and reply-to come from the header object; attachments and the security block
		// come from the top-level object.
		extractRecipients(headers);
		extractReplyTo(headers);

		extractAttachments(json);
		
		extractTrustedHeaders(json);
	}

	private void extractRecipients(final JSONObject headers) throws JSONException
	{
		// Each RecipientType is looked up under its lowercased name, e.g. a type named TO is read
		// from key "to".
		for (Message.RecipientType type : Message.RecipientType.values())
		{
			final String headerName = type.toString().toLowerCase();

			if (headers.has(headerName) && !headers.isNull(headerName))
			{
				final Object jsonObject = headers.get(headerName);
				// A single string gives a one-element array; any other value must be a JSON array
				// of strings, or getJSONArray throws JSONException.
				if (jsonObject instanceof String)
				{
					final Address a = new Address(jsonObject.toString());
					recipients.put(type, new Address[]
					{ a });
				}
				else
				{
					final JSONArray tos = headers.getJSONArray(headerName);
					final Address array[] = new Address[tos.length()];
					for (int i = 0; i < array.length; i++)
					{
						array[i] = new Address(tos.getString(i));
					}
					this.recipients.put(type, array);
				}
			}
			else
			{
				// Every type without a value gets an empty array, so getRecipients returns
				// non-null for each RecipientType; the same log text is written for every type.
				Log.e(TAG, "REST-message has not to-header. messageId=" + mMessageId);
				recipients.put(type, new Address[0]);
			}

		}
	}

	private void extractReplyTo(final JSONObject headers) throws JSONException
	{
		// Same string-or-array rule as the recipients; a missing or null key gives an empty array.
		if (headers.has(RESTMessage.MAIL_HEADER_REPLY_TO) && !headers.isNull(RESTMessage.MAIL_HEADER_REPLY_TO))
		{
			final Object replyToJsonObject = headers.get(RESTMessage.MAIL_HEADER_REPLY_TO);
			if (replyToJsonObject instanceof String)
			{
				this.replyTo = new Address[]
				{ new Address(replyToJsonObject.toString()) };
			}
			else
			{
				final JSONArray ccs = headers.getJSONArray(RESTMessage.MAIL_HEADER_REPLY_TO);
				this.replyTo = new Address[ccs.length()];

				for (int i = 0; i < replyTo.length; i++)
				{
					this.replyTo[i] = new Address(ccs.getString(i));
				}
			}
		}
		else
		{
			this.replyTo = new Address[0];
		}
	}
	
	private void extractTrustedHeaders(final JSONObject json) throws JSONException, MessagingException {
		if (json.has(RESTMessage.MAIL_SECURITY)) {
			final JSONObject security = json.getJSONObject(RESTMessage.MAIL_SECURITY);
			
			// Short-circuit order matters: getBoolean runs only after the three keys are known to
			// exist. If enrich is false nothing is added and the trusted flag is left unchanged.
			boolean enrich = 	security.has(RESTMessage.MAIL_SECURITY_SENDER_TRUSTED) && 
								security.has(RESTMessage.MAIL_TRUSTED_MAIL_SEAL_URI) &&
								security.has(RESTMessage.MAIL_TRUSTED_INBOX_SEAL_URI) &&
								security.getBoolean(RESTMessage.MAIL_SECURITY_SENDER_TRUSTED); 
			if (enrich) {
				// Set on the superclass only, so no flag request is sent to the server.
				super.setFlag(Flag.EINEUNDEINS_SENDER_TRUSTED, true);
				addHeader(HEADER_TRUSTEDSENDER_OPENMAILSEALURI, security.getString(RESTMessage.MAIL_TRUSTED_MAIL_SEAL_URI));
				addHeader(HEADER_TRUSTEDSENDER_INBOXMAILSEALURI, security.getString(RESTMessage.MAIL_TRUSTED_INBOX_SEAL_URI));
				// Brand URIs are optional and added only when present.
				if (security.has(MAIL_TRUSTED_MAIL_BRAND_URI)) {
					addHeader(HEADER_TRUSTEDSENDER_OPENMAILBRANDURI, security.getString(RESTMessage.MAIL_TRUSTED_MAIL_BRAND_URI));
				}
				if (security.has(MAIL_TRUSTED_INBOX_BRAND_URI)) {
					addHeader(HEADER_TRUSTEDSENDER_INBOXMAILBRANDURI, security.getString(RESTMessage.MAIL_TRUSTED_INBOX_BRAND_URI));
				}
			}
		}
	}

	private void extractAttachments(final JSONObject json) throws JSONException
	{
		// The attachments object is optional; once present, its attachment array is required.
		if (json.has(RESTMessage.MAIL_ATTACHMENTS))
		{
			final JSONObject attachments = json.getJSONObject(RESTMessage.MAIL_ATTACHMENTS);
			final JSONArray array = attachments.getJSONArray(RESTMessage.MAIL_ATTACHMENT_ARRAY);
			for (int i = 0; i < array.length(); ++i)
			{
				final JSONObject attachmentObject = array.getJSONObject(i);
				// The list keeps the JSON order, which fetchBody later uses for the attachment
				// parts.
				this.attachments.add(new RESTAttachment(attachmentObject));
			}
		}
	}

	/**
	 * return Message-Id.
	 * 
	 * @return Message-Id.
	 */
	public String getMessageId() throws MessagingException
	{
		// Returns the mailURI value set in handleJson.
		return this.mMessageId;
	}

	private Date getReceivedDate()
	{
		return this.receivedDate;
	}

	/**
	 * Liste von Empfaengern.
	 * 
	 * @param type
	 * {@link RecipientType}.
	 * @return Liste von Empfaengern.
	 */
	@Override
	public Address[] getRecipients(final RecipientType type) throws MessagingException
	{
		return this.recipients.get(type);
	}

	@Override
	public Address[] getReplyTo()
	{
		return this.replyTo;
	}

	@Override
	public Date getSentDate()
	{
		// Reports the header date parsed in handleJson, or Date(0) when the JSON had none.
		return getReceivedDate();
	}

	/**
	 * @return the subject header.
	 */
	@Override
	public String getSubject()
	{
		return this.subject;
	}

	@Override
	public String getContentType() throws MessagingException
	{
		// "text/plain" until downloadBody reads a content type from the server's response.
		return this.contentType;
	}

	@Override
	public Address[] getFrom()
	{
		return this.mFrom;
	}

	@Override
	public String getDisposition() throws MessagingException
	{
		return null;
	}

	@Override
	public String getMimeType() throws MessagingException
	{
		return this.contentType;
	}

	protected String getAbsoluteMailUri()
	{
		// The folder's manager joins the account base URI and the mail URI.
		return this.folder.getManager().buildAbsoluteUri(this.baseUri, this.mailUri);
	}

	@Override
	public int getSize() throws MessagingException
	{
		// Example: a size of 2000 with attachments estimated at 500 and 1500 gives 4000, an
		// estimate rather than a measured byte count.
		int totalSize = this.size;

		for (RESTAttachment attachment : this.attachments)
		{
			totalSize += attachment.getEstimatedFileSize();
		}
		return totalSize;
	}

	protected void fetch(final FetchProfile.Item howMuch, final FetchProfile fp) throws MessagingException
	{

		// drop a body that contains parts from the local store
		removeLocalStoreArtifacts();

		// removeLocalStoreArtifacts runs first so that a body built from local-store parts is
		// discarded and the switch below downloads it again.
		switch (howMuch)
		{
		case BODY:
		case BODY_SANE:
		case STRUCTURE:
			// Does nothing when a body is already present.
			fetchBody();
			break;
		// Every other item was already parsed by the constructor.
		default:
			// Alle anderen Daten werden schon beim initialen Zugriff
			// gesetzt.
			break;
		}
	}

	/**
	 * Liefert den Body.
	 * 
	 * @return Body.
	 */
	@Override
	public Body getBody()
	{
		// Null until fetchBody has succeeded.
		return this.body;
	}

	/**
	 * Laedt den Body herunter. Man kann Body setzen mit content-type, body oder
	 * das ganze ueber InputStream laufen lassen.
	 * 
	 * @return Body-String.
	 */
	private TextBody downloadBody() throws MessagingException
	{
		TextBody tb;
		// No body URI in the JSON: no request is made.
		if (this.mailBodyUri == null)
		{
			tb = new TextBody("");
		}
		else
		{
			try
			{
				// Built by plain concatenation, not through the manager like getAbsoluteMailUri;
				// e.g. base "B" and body path "/p" give "B/p?absoluteURI=false".
				final String rawMailBodyUri = baseUri + this.mailBodyUri + "?absoluteURI=false";

				final HttpResponse result =
						this.folder.getManager().doRawRequest(rawMailBodyUri,
								"text/vnd.ui.html+secure; derefer=off");
				final HttpEntity entity = result.getEntity();
				
				final String bodyString;
				// The stream is closed in finally, even when convertInlineResources throws.
				final InputStream content = entity.getContent();
				try
				{
					bodyString = convertInlineResources(content);
				}
				finally
				{
					content.close();
				}
				tb = new TextBody(bodyString);
				// Stored in the field because fetchBody reads contentType after this returns to
				// type the text part; without a response content type the previous value is kept.
				if (entity.getContentType() != null) {
					this.contentType = entity.getContentType().getValue();
				}
			}
			catch (OutOfMemoryError e)
			{
				if (((K9) K9.app).usesCrittercism()) {
					Crittercism.logHandledException(e);
				}

				throw new MessagingException("OutOfMemoryError fetching body", e);
			}
			catch (ClientProtocolException e)
			{
				throw new MessagingException("HTTP-Error fetching body", e);
			}
			catch (IOException e)
			{
				throw new MessagingException("IO-Error fetching body", e);
			}
		}
		return tb;
	}
	
	/**
	 * This method converts links like src="Attachment/ABCD1234" to src="cid:Attachment/ABCD1234", so that
	 * inline resources can be found.
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String convertInlineResources(final InputStream is) throws IOException {
		// The reader uses the platform default charset.
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		String line;
		StringBuilder responseData = new StringBuilder();
		
		// Matches src="Attachment/<id>" within one line; e.g. img src="Attachment/AB12" becomes
		// img src="cid:Attachment/AB12". An attribute split across two lines is not rewritten.
		String regexp = "src=\"(Attachment/[a-zA-z0-9]+)\"";
		Pattern p = Pattern.compile(regexp);
		
		// readLine drops line terminators and each line is rejoined with "\n", so CRLF line ends
		// become LF.
		while((line = in.readLine()) != null) {
			Matcher m = p.matcher(line);
			line = m.replaceAll("src=\"cid:$1\"");
		    responseData.append(line);
		    responseData.append("\n");
		}
		// Removes the final newline added by the loop; e.g. input "a\nb" builds "a\nb\n" and
		// returns "a\nb", and empty input returns "".
		return responseData.length() > 0 ? responseData.substring(0, responseData.length() - 1) : "";
	}

	protected void fetchBody() throws MessagingException
	{
		// Runs only while body is null, so repeated fetches reuse the downloaded body.
		if (!hasDownloadedBody())
		{
			try
			{
				TextBody tb = downloadBody();
				// The text part comes first and takes the content type that downloadBody just set.
				this.body = new MimeMultipart();
				this.body.addBodyPart(new MimeBodyPart(tb, this.contentType));
				
				// Look for inline resources, then construct multipart
				RESTAttachmentHelper attachmentHelper = new RESTAttachmentHelper(folder.getManager());
				// Inline resources are fetched by the helper and added to the same multipart,
				// using baseUri + mailUri as the mail path.
				if (attachmentHelper.isBodyWithInlineAttachments(tb)) {
					Log.d(TAG, "Body contains inline attachments. Downloading attachments and constructing multipart body.");
					String mailPath = baseUri + this.mailUri;
					attachmentHelper.downloadAndAttachInlineAttachments(tb, body, mailPath);
				}
				
				// Each attachment descriptor becomes a part without content, carrying only its
				// store-data and disposition headers.
				if (!this.attachments.isEmpty())
				{
					for (RESTAttachment attachment : this.attachments)
					{
						final MimeBodyPart mbp = createMimeBodyPart(attachment, baseUri);
						body.addBodyPart(mbp);
					}
				}
			}
			catch (ClientProtocolException e)
			{
				this.body = null;
				throw new MessagingException("HTTP-Error fetching body", e);
			}
			catch (IOException e)
			{
				this.body = null;
				throw new MessagingException("IO-Error fetching body", e);
			}
			catch (JSONException e)
			{
				this.body = null;
				throw new MessagingException("JSON-Error fetching body", e);
			}
			// Set only after every part was added. Any exception above leaves the flag unchanged,
			// and HTTP, IO and JSON errors reset body to null.
			super.setFlag(Flag.X_DOWNLOADED_FULL, true);
		}
	}
	
	private boolean hasDownloadedBody() 
	{
		return this.body != null;
	}
	
	private void removeLocalStoreArtifacts() throws MessagingException
	{
		// Only multipart bodies are checked; the first part whose body is a
		// LocalStore.LocalAttachmentBody drops the whole body and clears X_DOWNLOADED_FULL so
		// fetchBody rebuilds it from the server.
		if (hasMultipartBody())
		{
			MimeMultipart multi = (MimeMultipart)this.body;
			int cnt = multi.getCount();
			for (int i=0; i<cnt; i++)
			{
				if (multi.getBodyPart(i).getBody() instanceof LocalStore.LocalAttachmentBody)
				{
					this.body = null;
					super.setFlag(Flag.X_DOWNLOADED_FULL, false);
					break;
				}
			}
		}
	}
	
	private boolean hasMultipartBody()
	{
		return hasDownloadedBody() && this.body instanceof MimeMultipart;
	}

	/**
	 * Erzeugt einen Body-Part aus einem REST-Attachment.
	 * 
	 * @param att
	 * REST-Attachment.
	 * @param baseURI
	 * Aktuelle BaseUrl aus der Konfig.
	 * @return Body Part mit Inhalt und Header
	 * @throws JSONException
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws MessagingException
	 */
	protected static MimeBodyPart createMimeBodyPart(final RESTAttachment att, final String baseURI) throws JSONException, ClientProtocolException,
			IOException, MessagingException
	{
		// The part is created with a null body; only headers describe the attachment.
		final MimeBodyPart mbp = new MimeBodyPart(null, att.getContentType());
		
		// Set attachment store data with baseURI 
		final JSONObject json = att.toJSON();
		// The attachment's own JSON, extended with key baseURI, is stored as a string in the
		// X-Android-Attachment-StoreData header.
		json.put("baseURI", baseURI);
		mbp.setHeader("X-Android-Attachment-StoreData", json.toString());

		if (att.hasFileName())
		{
			// Added only when a file name exists; e.g. name "a.pdf" and estimate 1024 give
			// attachment; filename="a.pdf"; size=1024 with the parameters on folded lines.
			mbp.setHeader("Content-Disposition",
					String.format("attachment;\n filename=\"%s\";\n size=%d",
											att.getFileName(),
											att.getEstimatedFileSize()));
		}
		return mbp;
	}

	protected static String getMessageId(final JSONObject json) throws JSONException
	{
		// Reads the same mailURI key that handleJson stores as mailUri.
		final String result = json.getString(RESTMessage.MAIL_URI);
		return result;
	}

	@Override
	public String[] getReferences() throws MessagingException
	{
		// No References are ever reported.
		return new String[0];
	}

	/**
	 * Saving, setBody and setEncoding change nothing; setBody only logs.
	 */
	@Override
	public void saveChanges() throws MessagingException
	{
	}

	@Override
	public void setBody(final Body body) throws MessagingException
	{
		Log.d(TAG, "RESTMessage.setBody(): " + "This operation is only " + "valid on LocalMessage and MimeMessage.");
	}

	@Override
	public void setEncoding(final String encoding)
	{
	}

	@Override
	public void setFrom(final Address from) throws MessagingException
	{
		// Each header setter below throws, so the parsed fields cannot be changed after
		// construction.
		throw new MessagingException("this operation " + "is only valid on LocalMessage and MimeMessage.");
	}

	@Override
	public void setInReplyTo(final String inReplyTo) throws MessagingException
	{
		throw new MessagingException("this operation " + "is only valid on LocalMessage and MimeMessage.");
	}

	@Override
	public void setRecipients(final RecipientType type, final Address[] addresses) throws MessagingException
	{
		throw new MessagingException("this operation " + "is only valid on LocalMessage and MimeMessage.");
	}

	@Override
	public void setReferences(final String references) throws MessagingException
	{
		throw new MessagingException("this operation " + "is only valid on LocalMessage and MimeMessage.");
	}

	@Override
	public void setReplyTo(final Address[] from) throws MessagingException
	{
		throw new MessagingException("this operation " + "is only valid on LocalMessage and MimeMessage.");
	}

	@Override
	public void setSentDate(final Date sentDate) throws MessagingException
	{
		throw new MessagingException("this operation " + "is only valid on LocalMessage and MimeMessage.");
	}

	@Override
	public void setSubject(final String subject) throws MessagingException
	{
		throw new MessagingException("this operation " + "is only valid on LocalMessage and MimeMessage.");
	}

	@Override
	public void writeTo(final OutputStream out) throws IOException, MessagingException
	{
		throw new MessagingException("this operation " + "is only valid on LocalMessage and MimeMessage.");
	}

	@Override
	public InputStream getInputStream() throws MessagingException
	{
		// Raw message bytes are not available from this object.
		throw new MessagingException("this operation " + "is only valid on the body of a message.");
	}

	@Override
	public void setFlag(final Flag flag, final boolean set) throws MessagingException
	{
		// Passes single-element arrays to the folder; whether the local flag changes then depends
		// on RESTFolder.setFlags.
		Log.d(TAG, "setFlag(" + flag.name() + ", " + set + "): " + getSubject());

		// Statt direkt MimeMessage.setFlag aufzurufen wird die Folder-Methode
		// benutzt, da diese auch
		// den
		// Rest-Aufruf des Flags ausloest.
		this.folder.setFlags(new Message[]
		{ this }, new Flag[]
		{ flag }, set);
	}

	/**
	 * Changes only the local flag set, with no server request.
	 */
	public void setFlagInternal(final Flag flag, final boolean set) throws MessagingException
	{
		super.setFlag(flag, set);
	}
	
	@Override
    public void delete(String trashFolderName) throws MessagingException {
		Log.d(TAG, "delete()");

		// Deletion is delegated to the folder with the given trash folder name.
		this.folder.delete(new Message[]
		{ this }, trashFolderName);
	}
}
