/*
 * Sends HTTP requests to the REST mail service for one account and maps their status codes to
 * results or exceptions. Relative URLs are resolved against the mail service base URI from the
 * login logic's PACS. GET, PUT and DELETE requests all go through loginLogic.doRequest, and
 * LoginException is rewrapped as ClientProtocolException. The class also keeps a cache of
 * RESTFolder objects, which it fills from the folder list returned by GetFoldersRestSyncCommand.
 * The folder list ETag is passed into that command and updated through the eTagInterface callback.
 * The methods that request the folder list or quotas synchronize on the manager instance.
 */
package com.meltarix.portal.k9ui.restmail;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.WrongResponseException;
import com.meltarix.portal.android.lib.login.LoginException;
import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.rest.PersonalAgentContext;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.commands.mail.ETagInterface;
import com.meltarix.portal.commands.mail.rest.GetFoldersRestSyncCommand;
import com.meltarix.portal.helper.Utility;
import com.meltarix.portal.network.RequestException;
import com.meltarix.portal.network.responses.RestFolderListResponse;
import com.meltarix.portal.network.responses.RestFolderResponse;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import timber.log.Timber;

public class RESTManager {
  public static final String ACCEPT_HEADER_FOLDERS = "application/vnd.ui.trinity.folders+json";
  public static final String ACCEPT_HEADER_DEFAULT = "application/json";
  private static final String ACCEPT_HEADER_QUOTA = "application/vnd.ui.trinity.quotas+json";
  private static final String PARAM_ETAG = "ETag";
  /**
   * Sent only when the caller supplies a non-empty ETag, which lets the server answer 304 instead
   * of resending the body.
   */
  static final String HEADER_ETAG_REQUEST = "If-None-Match";

  /**
   * Last folder list ETag reported by GetFoldersRestSyncCommand through eTagInterface; it is null
   * until the first report.
   */
  private String lastFolderQuotasETag = null;
  /**
   * Keyed by the name passed to findFolder or by a folder's full name in getAllFolders; entries
   * are reused and are never removed here.
   */
  private final Map<String, RESTFolder> folderCache = new HashMap<String, RESTFolder>();


  private Account account;
  private LoginLogic loginLogic;


  /**
   * Both arguments are required; if both are null, the message names both.
   */
  public RESTManager(final LoginLogic aSession, Account anAccount) {
    if (aSession == null || anAccount == null) {
      throw new IllegalArgumentException("Null value as constructor parameter: " + (aSession == null ? "session == null" : "") + (anAccount == null ? "account == null" : ""));
    }
    loginLogic = aSession;
    account = anAccount;
  }

  /**
   * Returns the cached object when there is one. Otherwise it fetches the folder list and searches
   * it depth first, and caches the result even when nothing matched, so later calls return that
   * non-existing folder without asking the server again.
   */
  public RESTFolder findFolder(String relativeFolderUri, RESTStore aStore) throws Exception {
    RESTFolder result = folderCache.get(relativeFolderUri);
    if (result == null) {
      RestFolderResponse jsonFolder = null;
      RestFolderListResponse folderInfo = null;
      try {
        folderInfo = requestFolderList();
        if (folderInfo != null) {
          final List<RestFolderResponse> topLevelFolders = folderInfo.getFolder();
          for (RestFolderResponse eachFolder : topLevelFolders) {
            // Top-level entries are compared by folder name, while searchSubfolders compares
            // nested entries by full name.
            final String folderFullName = eachFolder.getAttribute().getFolderName();
            if (folderFullName.equals(relativeFolderUri)) {
              jsonFolder = eachFolder;
              break;
            } else if (relativeFolderUri.startsWith(folderFullName)) {
              jsonFolder = searchSubfolders(relativeFolderUri, eachFolder);
              if (jsonFolder != null) {
                break;
              }
            }
          }
        }
      } catch (RequestException e) {
        Timber.e(e, "Exception while finding the folder quota, FolderQuotasJSON=" + folderInfo);
        throw new ClientProtocolException("JSON Error", e);
      }

      // jsonFolder is still null if the list was null or nothing matched, so the new folder's
      // exists() returns false.
      RESTFolder theRResultBuilder = new RESTFolder(jsonFolder, this, aStore, relativeFolderUri);
      folderCache.put(relativeFolderUri, theRResultBuilder);
      result = theRResultBuilder;
    }
    return result;
  }

  /**
   * Get a list of all folders included in given rootFolders List. All Subfolders of included rootFolders
   * will be added, too.<br/>
   * <b>IMPORTANT:</b> Implemented algorithm assumes that there are no duplicate foldreFullnames !<br/>
   */
  private List<RESTFolder> getAllFolders(RESTStore aStore, List<RestFolderResponse> rootFolders) throws IOException, JSONException {
    // Builds a depth-first, pre-order list, so each folder is followed directly by all of its
    // subfolders before its next sibling.
    int size = rootFolders.size();
    final List<RESTFolder> folderList = new ArrayList<>(size);
    for (RestFolderResponse eachCurrentFolder : rootFolders) {

      final String currentFolderFullName = eachCurrentFolder.getAttribute().getFolderFullname();
      // A cached object is reused and refreshed below, so callers holding an older reference see
      // the new counts.
      RESTFolder currentRESTFolder = folderCache.get(currentFolderFullName);
      if (currentRESTFolder != null) {
        folderList.add(currentRESTFolder);
      } else {
        currentRESTFolder = new RESTFolder(eachCurrentFolder, this, aStore, currentFolderFullName);
        folderCache.put(currentFolderFullName, currentRESTFolder);
        folderList.add(currentRESTFolder);
      }
      currentRESTFolder.updateFromFolderResponse(eachCurrentFolder);

      // Folders with no Subfolders wrapper, a null list or an empty list end the recursion.
      if (eachCurrentFolder.getFolders() != null && eachCurrentFolder.getFolders().getFolder() != null) {
        List<RestFolderResponse> theSubfolders = eachCurrentFolder.getFolders().getFolder();
        if (theSubfolders != null && !theSubfolders.isEmpty()) {
          folderList.addAll(getAllFolders(aStore, theSubfolders));
        }
      }

    }
    return folderList;
  }

  /**
   * Descends only into folders whose full name is a prefix of the target and returns the first
   * exact match, or null.
   */
  private RestFolderResponse searchSubfolders(final String relativeFolderUri, final RestFolderResponse rootFolder) throws JSONException {
    RestFolderResponse.Subfolders theSubfolders = rootFolder.getFolders();
    if (theSubfolders != null && theSubfolders.getFolder() != null) {
      for (RestFolderResponse eachFolder : theSubfolders.getFolder()) {
        final String eachFullFolderName = eachFolder.getAttribute().getFolderFullname();
        if (eachFullFolderName.equals(relativeFolderUri)) {
          return eachFolder;
        } else if (relativeFolderUri.startsWith(eachFullFolderName)) {
          final RestFolderResponse found = searchSubfolders(relativeFolderUri, eachFolder);
          if (found != null) {
            return found;
          }
        }
      }
    }
    return null;
  }

  /**
   * Returns null when requestFolderList gives no response, for example when the account id is
   * negative.
   */
  public synchronized List<RESTFolder> getListOfFolders(RESTStore aStore) throws Exception {
    List<RESTFolder> folders = null;
    RestFolderListResponse folderInfo = requestFolderList();
    if (folderInfo != null) {
      //extract the rootFolders list from JSON-Response:
      folders = getAllFolders(aStore, folderInfo.getFolder());
    }
    return folders;
  }

  /**
   * Performs a GET request and parses the JSON body of an HTTP 200 response.
   * On HTTP 304 the given ETag is returned without JSON data; any other status
   * results in a WrongResponseException.
   *
   * @param aRequestURL url to call, relative urls are prefixed with the base uri
   * @return the parsed JSON together with the ETag and the status code
   */
  public JsonAndEtag doRequest(String aRequestURL, String aNotModifiedETag, String acceptHeaderField) throws IOException, JSONException {
    // The "http" check also covers "https"; any other value is treated as relative and appended to
    // the base URI without adding a "/".
    if (!aRequestURL.startsWith("http") && !aRequestURL.startsWith("https")) {
      aRequestURL = getBaseUri() + aRequestURL;
    }
    Timber.d("doRequest(" + aRequestURL + ")");
    HttpResponse httpStreamResponse = null;
    try {
      String[] eTagFromHeader = new String[1];
      httpStreamResponse = doRawRequest(aNotModifiedETag, aRequestURL, acceptHeaderField, eTagFromHeader);

      JsonAndEtag jsonObject;
      if (httpStreamResponse.getStatusLine().getStatusCode() == 200) {
        InputStream inputStream = null;
        try {
          // JSON representation of 'folders' resource
          inputStream = httpStreamResponse.getEntity().getContent();

          final String charset = EntityUtils.getContentCharSet(httpStreamResponse.getEntity());
          String eTagFromServer = "";
          if (httpStreamResponse.containsHeader(PARAM_ETAG)) {
            eTagFromServer = httpStreamResponse.getFirstHeader(PARAM_ETAG).getValue();
          }
          Timber.w("SC_MODIFIED -> received eTag: " + eTagFromServer);
          final JSONTokener jsonTokener = new JSONTokener(IOUtils.toString(inputStream, charset));
          // The body must be a JSON object; a top-level array or primitive makes this cast throw
          // ClassCastException.
          JSONObject jsonObjectAndEtag = (JSONObject) jsonTokener.nextValue();
          jsonObject = new JsonAndEtag(jsonObjectAndEtag, eTagFromServer, 200);
        } finally {
          Io.closeQuietly(inputStream);
          // The body stream is already closed at this point, so the reference is cleared and the
          // outer finally receives null instead of this response.
          httpStreamResponse = null;
        }
      } else if (httpStreamResponse.getStatusLine().getStatusCode() == 304) {
        Timber.w("doREquest -> HttpStatus.SC_NOT_MODIFIED");
        // The server sent no body, so the caller's own ETag is returned as still valid.
        jsonObject = new JsonAndEtag(null, aNotModifiedETag, 304);
      } else {
        throw new WrongResponseException("REQUEST: No OK or NOT_MODIFIED Response, some server error happened - " + httpStreamResponse.getStatusLine().getStatusCode(), httpStreamResponse.getStatusLine().getStatusCode());
      }
      return jsonObject;
    } finally {
      Utility.closeUnusedStream(httpStreamResponse);
    }
  }

  protected String getBaseUri() {
    return loginLogic.getPacs().getMailServiceBaseURI();
  }

  /**
   * Builds a GET request with Accept, Accept-Charset and an optional If-None-Match header, and
   * returns the raw response without checking its status.
   */
  public HttpResponse doRawRequest(String aNotModifiedETag, String aRequestURL, String acceptHeaderField, String[] eTagFromHeader) throws IOException, ClientProtocolException {
    String url = aRequestURL;
    if (!aRequestURL.startsWith("http") && !aRequestURL.startsWith("https")) {
      url = getBaseUri() + aRequestURL;
    }
    url = url.replaceAll("\\/[^/]*\\/\\.\\.", "").replaceAll("\\/[^/]*\\/\\.\\.", "");
    final HttpGet httpGet = new HttpGet(url);
    // setHeader replaces any earlier value, so a non-null acceptHeaderField overrides this
    // default.
    httpGet.setHeader("Accept", "application/json;");
    if (acceptHeaderField != null) {
      httpGet.setHeader("Accept", acceptHeaderField);
    }
    httpGet.setHeader("Accept-Charset", "utf-8");
    if (!TextUtils.isEmpty(aNotModifiedETag)) {
      httpGet.setHeader(HEADER_ETAG_REQUEST, aNotModifiedETag);
    }
    try {
      return loginLogic.doRequest(httpGet);
    } catch (LoginException e) {
      throw new ClientProtocolException("Failed to execute Server Request...", e);
    }
  }

  public Account getAccount() {
    return account;
  }

  public LoginLogic getLoginLogic() {
    return loginLogic;
  }

  /**
   * only for REST! Performs a GET request and returns the response if the server answered with HTTP 200.
   * Throws a FileNotFoundException on HTTP 404 and a ClientProtocolException on any other status.<br/>
   *
   * @param aRequestURL   the Url source for the request
   * @param acceptHeader  the Accept header value, may be null
   * @return the HttpResponse (all information, like HTTP Headers, StatusCodes,
   * HttpBodyStream...)
   */
  public HttpResponse doRawRequestREST(String aRequestURL, String acceptHeader) throws IOException {

    String requestUrl = aRequestURL;
    if (requestUrl.contains("../../")) {
      // Removes every literal "../../" occurrence.
      requestUrl = requestUrl.replace("../../", "");
    }
    // Unlike doRawRequest, this method joins the URL through buildAbsoluteURL, which puts exactly
    // one "/" between the base URI and the path.
    if (!requestUrl.startsWith("http") && !requestUrl.startsWith("https")) {
      requestUrl = buildAbsoluteURL(requestUrl);
    }
    HttpGet httpGet = new HttpGet(requestUrl);
    if (acceptHeader != null) {
      httpGet.setHeader("Accept", acceptHeader);
    }

    HttpResponse httpStreamResponse = null;
    try {
      // Any failure while sending, not only LoginException, surfaces as ClientProtocolException.
      httpStreamResponse = loginLogic.doRequest(httpGet);
    } catch (Exception e) {
      Utility.closeUnusedStream(httpStreamResponse);
      throw new ClientProtocolException("Communication Error...", e);
    }
    final int statusCode = httpStreamResponse.getStatusLine().getStatusCode();
    // FileNotFoundException is an IOException, so callers catching IOException also see a missing
    // resource.
    if (statusCode == 404) {
      Utility.closeUnusedStream(httpStreamResponse);
      throw new FileNotFoundException("Requested Url/File does not exist on server (404)");
    } else if (statusCode != 200) {
      Utility.closeUnusedStream(httpStreamResponse);
      throw new ClientProtocolException("Server did not answer with expected HTTP 200 (" + statusCode + ")");
    }

    //we close http stream, when upper layer has finished working on it!
    return httpStreamResponse;
  }

  public String buildAbsoluteURL(String theRelativeURL) {
    if (getBaseUri().endsWith("/") && theRelativeURL.startsWith("/")) {
      theRelativeURL = getBaseUri() + theRelativeURL.substring(1);
    } else if (!getBaseUri().endsWith("/") && !theRelativeURL.startsWith("/")) {
      theRelativeURL = getBaseUri() + "/" + theRelativeURL;
    } else {
      theRelativeURL = getBaseUri() + theRelativeURL;
    }
    return theRelativeURL;
  }

  /**
   * doRawPutRequest
   *
   * @param aUri          is the URL to the message
   * @param entity        if provided, is sent with the PUT request (overrides httpPutContent!)
   * @param expectedCode  if 0, expectedCode is ignored. otherwise expectedCode is checked
   * @param httpPutHeader the Content-Type sent together with entity
   * @return InputStream of the response, or null if ignoreContent is set or the response code
   * is 204 or 201 (the stream is released then). Otherwise the caller needs to
   * handle stream close!
   * @throws MessagingException
   * @throws IOException
   * @throws ClientProtocolException
   */
  @SuppressLint("DefaultLocale")
  public InputStream doRawPutRequest(String aUri, String acceptHeaderField, AbstractHttpEntity entity, byte[] httpPutContent, int expectedCode, boolean ignoreContent, String httpPutHeader) throws IOException, MessagingException {
    String url = aUri;
    // Checks the prefix case-insensitively, whereas the GET and DELETE helpers compare it
    // case-sensitively.
    if (!url.toLowerCase().startsWith("http")) {
      url = buildAbsoluteURL(url);
    }
    // Runs a single pass, so only the innermost of nested "/x/.." pairs is removed: "/a/b/../.."
    // becomes "/a/..".
    url = url.replaceAll("\\/[^/]*\\/\\.\\.", "");
    Timber.d("[PUT] " + url);
    HttpPut httpPut = new HttpPut(url);
    // A supplied entity takes precedence and is sent with httpPutHeader as its Content-Type. Raw
    // bytes are always sent as message/rfc822, and with neither, the PUT has no body.
    if (entity != null) {
      httpPut.setHeader("Content-Type", httpPutHeader);
      httpPut.setEntity(entity);
    } else if (httpPutContent != null) {
      final ByteArrayEntity byteArrayEntity = new ByteArrayEntity(httpPutContent);
      byteArrayEntity.setContentType(new BasicHeader("Content-Type", "message/rfc822"));
      httpPut.setEntity(byteArrayEntity);
    }
    if (acceptHeaderField != null) {
      httpPut.setHeader("Accept", acceptHeaderField);
    }
    HttpResponse httpResponse = null;
    try {
      httpResponse = loginLogic.doRequest(httpPut);

      final int responseCode = httpResponse.getStatusLine().getStatusCode();
      // An expectedCode of 0 or less disables the check, so any status, including 5xx, then goes
      // on to the content branch.
      if (expectedCode > 0 && responseCode != expectedCode) {
        String enchancedStatus = "";
        if (httpResponse.containsHeader("X-UI-Enhanced-Status")) {
          final Header header = httpResponse.getFirstHeader("X-UI-Enhanced-Status");
          enchancedStatus = " - reason: " + header.getValue();
        }
        MessagingException exception = new MessagingException("Bad status code: " + responseCode + enchancedStatus + " - expected: " + expectedCode);
        if (responseCode >= 400) {
          //4xx and 5xx HTTP States fall in this range...
          exception.setPermanentFailure(true);
        }
        Utility.closeUnusedStream(httpResponse);
        throw exception;
      } else if (ignoreContent || responseCode == 204 || responseCode == 201) {
        //release http stream!
        Utility.closeUnusedStream(httpResponse);
        return null;
      } else {
        // The caller owns this stream and must close it to release the connection.
        return httpResponse.getEntity().getContent();
      }
    } catch (LoginException e) {
      Utility.closeUnusedStream(httpResponse);
      throw new ClientProtocolException(e);
    }
  }

  /**
   * Requires the status to equal expectedHttpCodeResponse exactly. A 204 returns null after the
   * response is released; any other expected status returns the body stream, which the caller must
   * close.
   */
  public InputStream doRawDeleteRequest(final String aRequestURL, int expectedHttpCodeResponse, String acceptHeaderField) throws IOException {

    String url = aRequestURL;
    if (!aRequestURL.startsWith("http") && !aRequestURL.startsWith("https")) {
      url = buildAbsoluteURL(aRequestURL);
    }
    url = url.replaceAll("\\/[^/]*\\/\\.\\.", "");
    final HttpDelete httpDelete = new HttpDelete(url);
    if (acceptHeaderField != null) {
      httpDelete.setHeader("Accept", acceptHeaderField);
    }
    HttpResponse httpResponse = null;

    try {
      httpResponse = loginLogic.doRequest(httpDelete);
    } catch (LoginException e) {
      Utility.closeUnusedStream(httpResponse);
      throw new ClientProtocolException(e);
    }
    if (httpResponse.getStatusLine().getStatusCode() != expectedHttpCodeResponse) {
      Utility.closeUnusedStream(httpResponse);
      // The message reports the reason phrase of the received status, not its numeric code.
      throw new ClientProtocolException("unexpected HTTP status code. Expected: " + expectedHttpCodeResponse + ", received: " + httpResponse.getStatusLine().getReasonPhrase());
    }

    if (httpResponse.getStatusLine().getStatusCode() == 204) {
      Utility.closeUnusedStream(httpResponse);
      return null;
    } else {
      return httpResponse.getEntity().getContent();
    }
  }

  /**
   * Sends no request for accounts with a negative id and then returns null. Otherwise it passes
   * the last ETag and the callback that stores any new ETag.
   */
  private synchronized RestFolderListResponse requestFolderList() throws Exception {
    RestFolderListResponse folderResponse = null;
    if (account.getId() >= 0) {
      GetFoldersRestSyncCommand getFoldersCommand = new GetFoldersRestSyncCommand(account.getUuid(), lastFolderQuotasETag, eTagInterface);
      folderResponse = getFoldersCommand.run();
    }
    return folderResponse;
  }

  /**
   * Created by the field initializer, so it exists before any method can call requestFolderList.
   */
  private ETagInterface eTagInterface = new ETagInterface() {
    @Override
    public void eTagReceived(String eTag) {
      RESTManager.this.lastFolderQuotasETag = eTag;
    }
  };

  public String buildAbsoluteUri(String aRequestURI, String aRelativeUri) {
    String apiPrefix = aRequestURI;
    if (!apiPrefix.startsWith("http") && !apiPrefix.startsWith("https")) {
      apiPrefix = getBaseUri() + apiPrefix;
    }
    apiPrefix = apiPrefix.substring(0, apiPrefix.lastIndexOf('/') + 1);
    return (apiPrefix + aRelativeUri).replaceAll("\\/[^/]*\\/\\.\\.", "").replaceAll("\\/[^/]*\\/\\.\\.", "");
  }

  /**
   * Requests an account's quota
   *
   * @return The quota information
   * @throws JSONException     If parsing fails
   * @throws IOException       For communication problems
   */
  public synchronized JSONObject requestMailaccountQuotas() throws JSONException, IOException {

    PersonalAgentContext pacs = loginLogic.getPacs();
    // No ETag is passed for the quota request, so no If-None-Match header is sent, and statuses
    // other than 200 or 304 raise WrongResponseException in doRequest.
    String folderUri = pacs.getAccountInfoBaseURI() + "/Quota";

    JSONObject folderInfo = doRequest(folderUri, null, ACCEPT_HEADER_QUOTA).getJsonObject();

    return folderInfo;

  }


  /**
   * Errors from doRawRequestREST, such as a 404 or a non-200 status, pass straight through.
   * Closing the BufferedReader in finally also closes the response stream it wraps.
   */
  public String getTemporaryUploadUrl(String attachmentURI) throws IOException {
    HttpResponse reponse = doRawRequestREST(attachmentURI, null);
    InputStream is;
    StringBuilder all = new StringBuilder();
    String line;
    BufferedReader rd = null;
    try {
      is = reponse.getEntity().getContent();
      rd = new BufferedReader(new InputStreamReader(is));
      // Lines are appended without separators, so line breaks in the body are dropped, and the
      // reader decodes with the platform default charset.
      while ((line = rd.readLine()) != null) {
        all.append(line);
      }
      return all.toString();
    } finally {
      Io.closeQuietly(rd);
    }
  }

  /**
   * Reflects only ETags reported during folder list requests, not those from doRequest.
   */
  public String getLastFolderQuotasETag() {
    return lastFolderQuotasETag;
  }
}
