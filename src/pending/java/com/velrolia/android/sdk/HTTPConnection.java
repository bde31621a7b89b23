/*
 * Performs the SDK's HTTP work: fetching ad JSON into an AdDAO, plain GET requests that return the
 * response entity, and downloading images into a Bitmap or a file under the external Pictures
 * folder. One shared instance, reached through getInstance, holds an in-memory cookie list. Both
 * adRequest and getRequest load that list into their cookie store before each request and replace
 * it with the store's contents afterwards, so cookies set by one call reach the next. getRequest
 * also keeps its raw response for getLastResponse. The static helpers hold no state and open and
 * close their own client on each call.
 */
package com.velrolia.android.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Environment;

import com.velrolia.android.sdk.cookie.PersistentCookieStore;
import com.velrolia.android.sdk.dao.AdDAO;
import com.velrolia.android.sdk.dao.AdRequestDAO;
import com.velrolia.android.sdk.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HTTPConnection
{
	/**
	 * Created lazily on the first getInstance call and reused after that.
	 */
	private static HTTPConnection instance = null;

	private String url;
	/**
	 * Public, and replaced as a whole after each adRequest or getRequest; clearCookies empties it
	 * for the next request.
	 */
	public List<Cookie> cookies;

	/**
	 * Set only by getRequest, so adRequest responses never appear here; null until the first
	 * getRequest executes.
	 */
	private HttpResponse httpResponse;

	private HTTPConnection()
	{
		this.url = "adsdk.adserver.example";
		this.cookies = new ArrayList<Cookie>();
	}

	public static HTTPConnection getInstance()
	{
		if (HTTPConnection.instance == null)
		{
			HTTPConnection.instance = new HTTPConnection();
		}

		return HTTPConnection.instance;
	}

	public HttpResponse getLastResponse()
	{
		return this.httpResponse;
	}

	public AdDAO adRequest(final Context context, final AdRequestDAO requestDAO)
	{
		// Builds the full request URI from the request object and the default host held in url,
		// then delegates.
		return this.adRequest( context, requestDAO.createRequestURI(this.url).toString(), requestDAO.userAgentString );
	}

	public AdDAO adRequest(final Context context, final String url, final String userAgent)
	{
		InputStream instream = null;
		// Returned unchanged, as an empty AdDAO, on a non-200 status, a missing entity, an empty
		// body or any exception.
		AdDAO result = new AdDAO();
		String strResult = url;
		HttpClient httpclient = new DefaultHttpClient();

		try
		{
			Log.d("[adserver] Request url: " + strResult );

			if (Log.LOG_LEVEL == Log.LEVEL_DEBUG)
			{
				// Inserts the debug parameter right after the first '?', so the existing
				// parameters follow it. For example a?b?c becomes a, then '?', the debug parameter
				// and '&', then b?c, with the remaining pieces rejoined by '?'. A URL without '?'
				// gets the debug parameter as its only query.
				if (strResult.contains("?"))
				{
					final String[] strSplit = strResult.split("\\?");
					strResult = strSplit[0] + "?debug=secret&";
					for (int i = 1; i < strSplit.length; i++)
					{
						strResult += strSplit[i];
						if (i != strSplit.length - 1)
						{
							strResult += "?";
						}
					}
				} else strResult += "?debug=secret";
			}

			HttpGet httpGet = new HttpGet(new URI(strResult));
			HttpContext localContext = new BasicHttpContext();

			// The request carries cookies from the persistent store for this context plus those in
			// the in-memory list.
			CookieStore cookieStore = new PersistentCookieStore(context);
			localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

			for (final Cookie cookie : this.cookies)
			{
				cookieStore.addCookie(cookie);
			}

			httpGet.setHeader("User-Agent", userAgent + " AdSDK/" + Integer.toString(6) + ".35");

			httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			httpGet.addHeader("Accept", "application/json");

			for (final Header header : httpGet.getAllHeaders())
			{
				Log.d("[adserver] Request header: " + header.getName() + "=" + header.getValue() );
			}

			final HttpResponse response = httpclient.execute(httpGet, localContext);

			// Replaces the in-memory list with everything now in the store, including cookies the
			// response set.
			this.cookies = cookieStore.getCookies();

			Log.d("[adserver] Response: " + response.getStatusLine().toString() );
			for (final Header header : response.getAllHeaders())
			{
				Log.d("[adserver] Response header: " + header.getName() + "=" + header.getValue() );
			}
			int statusCode = response.getStatusLine().getStatusCode();

			HttpEntity entity = response.getEntity();

			if (statusCode == 200 &&
			    entity != null)
			{
				instream = entity.getContent();
				String html = HTTPConnection.inputStreamToString(instream);

				if (html.equals("")) return result;
				else
				{
					if (Log.LOG_LEVEL == Log.LEVEL_DEBUG)
					{
						// in debug mode the server appends its debug info after the last blank line
						final StringBuilder sb = new StringBuilder();

						// Splits on blank lines, accepting both \n and \r\n. Every piece but the
						// last is rejoined with two newlines and parsed, and the last piece is
						// logged. If the body has no blank line, the whole body is logged, html
						// becomes empty and parsing fails.
						String[] strings = html.split("\\r?\\n\\r?\\n");
						for (int i = 0; i < strings.length - 1; i++)
						{
							sb.append(strings[i] + "\n\n");
						}
						final String debugInfo = strings[strings.length - 1];

						html = sb.toString();

						Log.d("Adserver debug info:\n" + debugInfo);
					}

					try
					{
						final JSONObject object = new JSONObject(html);
						result = new AdDAO(object);
					}
					catch (JSONException jsonException)
					{
						// A body that is not valid JSON leaves an empty AdDAO whose options.body
						// carries the parser's message.
						result.options.body = jsonException.getMessage();
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure, including a malformed URI or a read error from inputStreamToString, is
			// logged, and the current result is returned.
			Log.e(e);
		}
		finally
		{
			try
			{
				if (instream != null)
				{
					instream.close();
				}
			}
			catch (Exception ignore)
			{
				Log.e(ignore);
			}
			// Releases the connections, also those of a response whose body was not read.
			httpclient.getConnectionManager().shutdown();
		}

		return result;
	}

	public HttpEntity getRequest(final Context context, final Uri uri)
	{
		return this.getRequest(context, uri, new HashMap<String, String>());
	}

	public HttpEntity getRequest(final Context context, final Uri uri, HashMap<String, String> requestProperties)
	{
		HttpClient httpclient = new DefaultHttpClient();

		HttpContext localContext = new BasicHttpContext();

		// Unlike adRequest, only the in-memory cookies are used here; nothing is loaded from the
		// persistent store.
		CookieStore cookieStore = new BasicCookieStore();
		localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

		for (final Cookie cookie : this.cookies)
		{
			cookieStore.addCookie(cookie);
		}

		HttpGet httpGet;
		HttpEntity entity;
		int statusCode;

		try
		{
			httpGet = new HttpGet(new URI(uri.toString()));

			// Caller-supplied headers are added as given; an empty map adds none beyond the
			// client's defaults.
			for (String key : requestProperties.keySet())
			{
				httpGet.addHeader(key, requestProperties.get(key));
			}

			this.httpResponse = httpclient.execute(httpGet, localContext);

			this.cookies = cookieStore.getCookies();

			statusCode = this.httpResponse.getStatusLine().getStatusCode();

			entity = this.httpResponse.getEntity();
		}
		catch (Exception exception)
		{
			Log.e(exception);
			// null stands both for failures and for non-200 or body-less responses; in the latter
			// case getLastResponse still holds the response.
			return null;
		}

		if (statusCode == 200 &&
		    entity != null)
		{
			// The client is left open here, so the caller can still read the entity's content.
			return entity;
		}

		return null;
	}

	public static String inputStreamToString(final InputStream inputStream) throws IOException
	{
		// Decodes with the platform default charset, copying up to 1024 chars per read. Closing
		// the reader also closes the given stream, and read errors propagate to the caller.
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 1024);
		StringBuilder stringBuilder = new StringBuilder();
		char[] buffer = new char[1024];
		int bytesRead = 0;

		while ((bytesRead = bufferedReader.read(buffer)) != -1)
		{
			stringBuilder = stringBuilder.append(buffer, 0, bytesRead);
		}

		bufferedReader.close();

		return stringBuilder.toString();
	}

	public static boolean isOnline(final Context context)
	{
		boolean result = false;
		// Without the network-state permission the result is false, even when a connection exists.
		if ((android.content.pm.PackageManager.PERMISSION_GRANTED ==
		     context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)))
		{
			ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			// A network that is still connecting counts as online.
			result = (cm.getActiveNetworkInfo() != null &&
			          cm.getActiveNetworkInfo().isConnectedOrConnecting());
		}

		return result;
	}

	public void clearCookies()
	{
		this.cookies = new ArrayList<Cookie>();
	}

	static Bitmap downloadBitmap(final String url)
	{
		Bitmap result = null;
		// Each call creates and closes its own client, so this helper shares no connection or
		// cookies with the instance methods.
		AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
		HttpGet httpGet = new HttpGet(url);

		try
		{
			final HttpResponse response = client.execute(httpGet);
			final int statusCode = response.getStatusLine().getStatusCode();
			// Any status other than 200 yields null without reading the body.
			if (statusCode != HttpStatus.SC_OK)
			{
				Log.d("Error " + statusCode + " while retrieving bitmap from " + url);
				return null;
			}

			final HttpEntity entity = response.getEntity();
			if (entity != null)
			{
				InputStream inputStream = null;
				try
				{
					inputStream = entity.getContent();
					// decodeStream returns null for data it cannot decode, and that null becomes
					// the result.
					result = BitmapFactory.decodeStream(inputStream);
				}
				finally
				{
					if (inputStream != null)
					{
						inputStream.close();
					}
					// Consumes the rest of the body so the connection is released before the
					// client closes.
					entity.consumeContent();
				}
			}
			else return null;
		}
		catch (Exception exception)
		{
			// Aborting releases the connection; the method then returns whatever result holds,
			// normally null.
			httpGet.abort();
			Log.d("Error while retrieving bitmap from " + url, exception.toString());
		}
		finally
		{
			if (client != null)
			{
				client.close();
			}
		}

		return result;
	}

	static File downloadAndStoreImage(final String url)
	{
		File result = null;

		AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
		HttpGet httpGet = new HttpGet(url);

		try
		{
			final HttpResponse response = client.execute(httpGet);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK)
			{
				Log.d("Error " + statusCode + " while retrieving bitmap from " + url);
				return result;
			}

			final HttpEntity entity = response.getEntity();
			if (entity != null)
			{
				InputStream inputStream = null;
				try
				{
					inputStream = entity.getContent();
					result = writeFileToPicturesDir(url.substring(url.lastIndexOf("/"), url.length()), inputStream);
				}
				finally
				{
					if (inputStream != null)
					{
						inputStream.close();
					}
					entity.consumeContent();
				}
			}
			else return result;
		}
		catch (Exception exception)
		{
			httpGet.abort();
			Log.d("Error while retrieving bitmap from " + url, exception.toString());
		}
		finally
		{
			if (client != null)
			{
				client.close();
			}
		}

		return result;
	}

	/**
	 * Null is returned when writing fails; a partly written file is removed by write.
	 */
	private static File writeFileToPicturesDir(final String name, final InputStream inputStream)
	{
		final File dir = Environment.getExternalStorageDirectory();
		final File pictures = new File(dir, "Pictures");
		// The Pictures folder under the external storage root is created only when it is absent.
		if (!pictures.exists())
		{
			pictures.mkdir();
		}

		final File file = new File(pictures, name);
		if (file != null)
		{
			write(file, inputStream);
		}

		// A file that already exists under the same name is overwritten by write, since
		// FileOutputStream truncates it.
		return file.exists() ? file : null;
	}

	/**
	 * IO errors are logged and not rethrown. On an error the output stream is closed and the
	 * partly written file is deleted.
	 */
	private static void write(final File file, final InputStream inputStream)
	{
		OutputStream outputStream = null;
		boolean written = false;
		try
		{
			outputStream = new BufferedOutputStream(new FileOutputStream(file), 1024);

			byte data[] = new byte[1024];
			int length;
			while ((length = inputStream.read(data)) != -1)
			{
				outputStream.write(data, 0, length);
			}

			// Closing inside the try flushes the buffer, and the file is marked written only after
			// that succeeds.
			if (outputStream != null)
			{
				outputStream.close();
			}
			written = true;

		} catch (FileNotFoundException exception)
		{
			Log.e(exception);
		} catch (IOException exception)
		{
			Log.e(exception);
		} finally
		{
			// If opening the file failed, outputStream is still null, so nothing is closed or
			// deleted here.
			if (!written && outputStream != null)
			{
				try
				{
					outputStream.close();
				} catch (IOException exception)
				{
					Log.e(exception);
				}
				file.delete();
			}
		}
	}
}
