/*
 * Prints a mail body through the Android print framework. startPrintJob calls buildPrintableHtml,
 * which parses the body file with Jsoup, inserts a header block as the first child of body, and
 * writes the result to a temp file. The text of that file is loaded into a hidden WebView with
 * JavaScript turned off. Once loading finishes, the WebViewClient set in startPrintJob creates a
 * print adapter from the view and hands it to PrintManager.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.meltarix.portal.android.lib.util.Io;

import dagger.Reusable;

import de.alritor.mobile.android.mail.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;

import timber.log.Timber;

/**
 * Reusable lets Dagger share an instance. That works because the class keeps no field past a
 * page load.
 */
@Reusable
public class MailPrinter {

    private static final String CONTENT_TYPE = "text/html";
    private static final String ENCODING = "utf-8";

    // Keeps the hidden WebView of the current print job alive until its page has loaded.
    private WebView printWebView;

    /**
     * The header has an h4 with the app name, then a bordered div holding an h2 title and a dl
     * with three dt/dd pairs in the order from, to, date. appendText adds the values as text, so
     * markup in a subject or address is not parsed as HTML. Each floated dt is 20mm wide, which
     * places the label beside its value.
     */
    private Element createPrintHeaderNode(String title, String from, String to, String formattedDate, Context context) {

        Attributes divAttributes = new Attributes();
        divAttributes.put("style", "line-height: 1;");
        Element headerDiv = new Element(Tag.valueOf("div"), "localhost", divAttributes);

        Element h4 = new Element("h4").appendText(context.getString(R.string.branded_app_name));
        headerDiv.appendChild(h4);

        Element messageInfoDiv = new Element("div").attr("style",
                "line-height: 1; border-bottom: 1px solid #7F7F7F; border-top: 1px solid #7F7F7F; margin: 3mm; "
                        + "padding: 1mm");


        Element messageTitle = new Element("h2").appendText(title);
        messageInfoDiv.appendChild(messageTitle);

        Element messageMetaData = new Element("dl");

        Element metaDataDtTagFrom =
                new Element("dt").attr("style", "float: left; font-weight: bold; width: 20mm; margin-bottom: 2mm;");
        metaDataDtTagFrom.appendText(context.getString(R.string.message_view_from));

        Element metaDataDDTagFrom = new Element("dd").attr("style", "margin-bottom: 2mm;");
        metaDataDDTagFrom.appendText(from);

        messageMetaData.appendChild(metaDataDtTagFrom);
        messageMetaData.appendChild(metaDataDDTagFrom);

        Element metaDataDtTagTo =
                new Element("dt").attr("style", "float: left; font-weight: bold; width: 20mm; margin-bottom: 2mm;");
        metaDataDtTagTo.appendText(context.getString(R.string.message_view_to));

        Element metaDataDDTagTo = new Element("dd").attr("style", "margin-bottom: 2mm;");
        metaDataDDTagTo.appendText(to);

        messageMetaData.appendChild(metaDataDtTagTo);
        messageMetaData.appendChild(metaDataDDTagTo);

        Element metaDataDtTagDate =
                new Element("dt").attr("style", "float: left; font-weight: bold; width: 20mm; margin-bottom: 2mm;");
        metaDataDtTagDate.appendText(context.getString(R.string.message_view_date));

        Element metaDataDDTagDate = new Element("dd").attr("style", "margin-bottom: 2mm;");
        metaDataDDTagDate.appendText(formattedDate);

        messageMetaData.appendChild(metaDataDtTagDate);
        messageMetaData.appendChild(metaDataDDTagDate);


        messageInfoDiv.appendChild(messageMetaData);

        headerDiv.appendChild(messageInfoDiv);



        return headerDiv;
    }

    @VisibleForTesting
    protected File buildPrintableHtml(
            @NonNull String filePath,
            String title,
            String from,
            String to,
            String formattedDate,
            Context context) throws IOException {

        Document document;
        try (FileInputStream inputStream = new FileInputStream(new File(filePath.replace("file://", "")))) {
            document = Jsoup.parse(inputStream, "UTF-8", "localhost");
        }

        // Index 0 puts the header above all existing body content.
        document.body().insertChildren(0, createPrintHeaderNode(title, from, to, formattedDate, context));

        // A null suffix makes Java use ".tmp", and the file goes in the default temp directory,
        // not the app cache.
        File printableFile = File.createTempFile("print", null);

        FileWriter writer = new FileWriter(printableFile, false);
        try {
            document.html(writer);
        } finally {
            writer.close();
        }

        return printableFile;

    }

    public void startPrintJob(@NonNull String filePath, String title, String from, String to, String formattedDate, Context context) {
        // WebView must be created and used on the main thread, so startPrintJob has to be called
        // from it.
        WebView webView = createHiddenWebview(context);
        printWebView = webView;

        FileInputStream fileInputStream = null;
        File printableFile = null;
        try {

            printableFile = buildPrintableHtml(filePath, title, from, to, formattedDate, context);

            fileInputStream = new FileInputStream(printableFile);
            // The whole file is read into memory here, which is why the finally block can delete
            // it before the page has loaded.
            String content = IOUtils.toString(fileInputStream);
            // The print job starts only once the page has finished loading.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // From here the print adapter holds the view.
                    printWebView = null;
                    PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                    PrintDocumentAdapter adapter = view.createPrintDocumentAdapter(title);

                    // For a title "Invoice", the job is named "<app name> Invoice", and default
                    // print attributes are used.
                    printManager.print(context.getString(R.string.branded_app_name) + " " + title, adapter,
                            new PrintAttributes.Builder().build());
                }
            });
            // The markup is passed as data with no base URL, so nothing refers back to the temp
            // file.
            webView.loadDataWithBaseURL(null, content, CONTENT_TYPE, ENCODING, null);

        } catch (IOException e) {
            // When building or reading the file fails, no page is loaded, so onPageFinished never
            // runs and no job starts.
            Timber.e(e, "Could not start print job for mail.");
        } finally {
            Io.closeQuietly(fileInputStream);
            if (printableFile != null) {
                // Deletion runs on success and failure alike, and its boolean result is only
                // logged.
                Timber.d("Deleted printableFile: %s", printableFile.delete());
            }
        }
    }

    /**
     * JavaScript is off. Wide viewport plus overview mode lays the page out at full width scaled
     * to fit. Content access lets the page load content URLs, the form InlineResourceConverter
     * gives inline images.
     */
    private WebView createHiddenWebview(Context context) {
        WebView webView = new WebView(context);
        WebViewClient webViewClient = new WebViewClient();
        // This default client is replaced by the one startPrintJob sets before loading.
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true);
        return webView;
    }

}
