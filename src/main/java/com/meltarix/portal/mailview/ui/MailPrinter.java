/*
 * Prints a mail by building an HTML page with a header (app name, subject, from, to and date)
 * above the stored body. The page is loaded into a hidden WebView and, once loading finishes, the
 * view's print adapter is handed to the Android PrintManager. startPrintJob drives this:
 * buildPrintableHtml parses the body file, prepends the header from createPrintHeaderNode and
 * writes a temp file. startPrintJob then reads that file back into a string and deletes it. The
 * printWebView field holds the hidden view from the start of the job until onPageFinished.
 */
package com.meltarix.portal.mailview.ui;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.mailview.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.Pair;

import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;

import timber.log.Timber;

public class MailPrinter {

    /**
     * These tell loadDataWithBaseURL how to interpret the page string it is given.
     */
    private static final String ENCODING = "utf-8";
    private static final String CONTENT_TYPE = "text/html";

    // Keeps the hidden WebView of the current print job alive until its page has loaded.
    private WebView printWebView;

    /**
     * Builds an outer div holding an h4 with the app name, then a bordered div with an h2 subject
     * and a dl of label and value rows. In each Pair the first part is the label and the second
     * part is the value. appendText adds text nodes, so a subject containing angle brackets prints
     * as text, not markup.
     */
    private static Element createPrintHeaderNode(String mailSubject,
                                                 Pair<String, String> mailFrom,
                                                 Pair<String, String> mailTo,
                                                 Pair<String, String> mailDate,
                                                 String appName) {

        Element printHeaderBase = new Element(Tag.valueOf("div"),
                "localhost",
                new Attributes().put("style", "line-height: 1;")
        );
        Element appNameNode = new Element("h4");
        appNameNode.appendText(appName);
        printHeaderBase.appendChild(appNameNode);
        Element mailDetails = new Element("div")
                .attr("style", "line-height: 1; border-bottom: 1px solid #7F7F7F; border-top: 1px solid #7F7F7F; margin: 3mm; padding: 1mm");
        Element subject = new Element("h2");
        subject.appendText(mailSubject);

        mailDetails.appendChild(subject);
        Element details = new Element("dl");
        // The left float with a fixed 20mm width puts each label beside its value instead of above
        // it.
        Element fromLabel = new Element("dt")
                .attr("style", "float: left; font-weight: bold; width: 20mm; margin-bottom: 2mm;");
        fromLabel.appendText(mailFrom.getFirst());
        Element fromField = new Element("dd")
                .attr("style", "margin-bottom: 2mm;");
        fromField.appendText(mailFrom.getSecond());
        details.appendChild(fromLabel);
        details.appendChild(fromField);
        Element toLabel = new Element("dt")
                .attr("style", "float: left; font-weight: bold; width: 20mm; margin-bottom: 2mm;");
        toLabel.appendText(mailTo.getFirst());
        Element toField = new Element("dd")
                .attr("style", "margin-bottom: 2mm;");
        toField.appendText(mailTo.getSecond());
        details.appendChild(toLabel);
        details.appendChild(toField);
        Element dateLabel = new Element("dt")
                .attr("style", "float: left; font-weight: bold; width: 20mm; margin-bottom: 2mm;");
        dateLabel.appendText(mailDate.getFirst());
        Element dateField = new Element("dd")
                .attr("style", "margin-bottom: 2mm;");
        dateField.appendText(mailDate.getSecond());
        details.appendChild(dateLabel);
        details.appendChild(dateField);
        mailDetails.appendChild(details);
        printHeaderBase.appendChild(mailDetails);

        return printHeaderBase;
    }

    public File buildPrintableHtml(String mailBody,
                                      String mailSubject,
                                      String mailFrom,
                                      String mailTo,
                                      String mailDate,
                                      Context context) throws IOException{

        File bodyTempFile = new File(mailBody.replace("file://", ""));


        Document bodyDocument;
        try (FileInputStream bodyInputStream = new FileInputStream(bodyTempFile)) {
            bodyDocument = Jsoup.parse(bodyInputStream, "UTF-8", "localhost");
        }
        // The labels come from string resources, the To label from the mail list module, so they
        // follow the device language.
        Document mailDocument = buildPrintableHtml(bodyDocument, mailSubject,
                new Pair<>(context.getString(R.string.message_view_from), mailFrom),
                new Pair<>(context.getString(com.meltarix.portal.mail.maillist.R.string.message_view_to), mailTo),
                new Pair<>(context.getString(R.string.message_view_date), mailDate),
                context.getString(R.string.branded_app_name)
        );


        // With a null suffix, createTempFile uses .tmp and the default temporary directory; the
        // caller deletes the file.
        File printableFile = File.createTempFile("print", null);
        final FileWriter writer = new FileWriter(printableFile, false);
        try {
            mailDocument.html(writer);
        } finally {
            writer.close();
        }

        return printableFile;
    }

    /**
     * Changes the given document in place and returns the same object, not a copy.
     */
    public Document buildPrintableHtml(Document document,
                                       String mailSubject,
                                       Pair<String, String> mailFrom,
                                       Pair<String, String> mailTo,
                                       Pair<String, String> mailDate,
                                       String appName) {

        Element printHeader = createPrintHeaderNode(mailSubject, mailFrom, mailTo, mailDate, appName);

        Element mailBody = document.body();
        // Index 0 places the header before all existing body content.
        mailBody.insertChildren(0, printHeader);

        return document;
    }


    public void startPrintJob(String mailBody,
                              String mailSubject,
                              String mailFrom,
                              String mailTo,
                              String mailDate,
                              Context context) {

        File printablePage = null;
        FileInputStream printableFileInputStream = null;
        // The view is created and stored before the try, so the field is set even if building the
        // page fails.
        WebView printableWebView = createHiddenWebview(context);
        printWebView = printableWebView;
        try {
            printablePage = buildPrintableHtml(mailBody, mailSubject, mailFrom, mailTo, mailDate, context);
            printableFileInputStream = new FileInputStream(printablePage);
            printableWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // From here the print adapter holds the view.
                    printWebView = null;
                    PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                    // The subject becomes the printed document's name; the job name is the app
                    // name, a space and the subject, e.g. Mail and Hi give Mail Hi.
                    PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter(mailSubject);

                    printManager.print(context.getString(R.string.branded_app_name) + " " + mailSubject,
                            printAdapter,
                            new PrintAttributes.Builder().build());
                }
            });
            // The page is passed as a string rather than as a file URL, so the temp file can be
            // deleted in the finally block right after this call. It is read with the default
            // charset, the same one FileWriter used to write it.
            printableWebView.loadDataWithBaseURL(null, IOUtils.toString(printableFileInputStream, Charset.defaultCharset()),
                    CONTENT_TYPE, ENCODING, null);

        } catch (IOException e) {
            Timber.e(e, "Could not start print job for mail.");
        } finally {
            Io.closeQuietly(printableFileInputStream);

            // The file is deleted whether or not loading started; the result of delete is only
            // logged.
            if (printablePage != null) {
                Timber.d("Deleted printableFile: %s", printablePage.delete());
            }

        }

    }

    private static WebView createHiddenWebview(Context context) {
        WebView printableWebView = new WebView(context);

        WebSettings webSettings = printableWebView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true);

        return printableWebView;
    }
}
