/*
 * Prints one mail. It parses the stored HTML body, puts a header at the top of the body with the
 * app name, subject, sender, recipients and date, and writes the result to a temporary file. The
 * file is read back into a string and loaded into a hidden WebView. When the page finishes
 * loading, the WebView's print adapter is passed to the system PrintManager. The WebView is kept
 * in a field until printing is done, and the temporary file is deleted as soon as its content has
 * been read.
 */
package com.meltarix.portal.ui.mailview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melletix.k9.R;
import com.melletix.k9.helper.HtmlSanitizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.SimpleHtmlSerializer;
import org.htmlcleaner.TagNode;

import timber.log.Timber;

/**
 * This class takes a file with html content and creates a print job of it with a header, displaying
 * various details of that email.
 */
public class MailPrinter {

    private static final String CONTENT_TYPE = "text/html";
    private static final String ENCODING = "utf-8";

    /**
     * The path of the body file is fixed at construction and is read on each call to
     * buildPrintableHtml.
     */
    private final File bodyFile;
    private final String subject;
    private final String from;
    /**
     * This holds the recipient text shown in the To row of the header. It is a field, not the
     * Object method.
     */
    private final String toString;
    private final String timestamp;
    private final Context context;
    // Holds the hidden WebView of the print job so it stays alive while printing.
    private WebView printingWebview;


    public MailPrinter(String bodyPath, String subject, String from, String
            toString, String timestamp, Context context) {
        this.bodyFile = new File(bodyPath);
        this.subject = subject;
        this.from = from;
        this.toString = toString;
        this.timestamp = timestamp;
        this.context = context;
    }

    /**
     * Builds the header tree: an outer div with an h4 for the app name, then an inner div with top
     * and bottom borders. The inner div holds an h2 with the subject and a definition list with
     * From, To and Date rows.
     */
    private TagNode createPrintHeaderNode() {

        // Primary Div
        TagNode wrapperDiv = new TagNode("div");
        wrapperDiv.addAttribute("style", "line-height: 1;");

        // Application Label Header
        TagNode branding = new TagNode("h4");
        branding.addChild(new ContentNode(context.getString(R.string.branded_app_name)));
        wrapperDiv.addChild(branding);

        // Inner Div
        TagNode titleDiv = new TagNode("div");
        titleDiv.addAttribute("style", "line-height: 1; border-bottom: 1px solid #7F7F7F; " +
                "border-top: 1px solid #7F7F7F; margin: 3mm; padding: 1mm");

        TagNode to = new TagNode("h2");
        to.addChild(new ContentNode(subject));
        titleDiv.addChild(to);

        // Meta information list
        TagNode dl = new TagNode("dl");

        // From entry
        TagNode dtFrom = new TagNode("dt");
        // Each label floats left with a fixed 20mm width, so its value sits on the same line to
        // its right. The same style is used for all three labels to keep the values aligned.
        dtFrom.addAttribute("style", "float: left; font-weight: bold; width: 20mm; margin-bottom: 2mm;");
        dtFrom.addChild(new ContentNode(context.getString(R.string.message_view_from)));

        TagNode ddFrom = new TagNode("dd");
        ddFrom.addAttribute("style", "margin-bottom: 2mm;");
        ddFrom.addChild(new ContentNode(from));

        dl.addChild(dtFrom);
        dl.addChild(ddFrom);

        // To entry
        TagNode dtTo = new TagNode("dt");
        dtTo.addAttribute("style", "float: left; font-weight: bold; width: 20mm; margin-bottom: 2mm;");
        dtTo.addChild(new ContentNode(context.getString(R.string.message_view_to)));

        TagNode ddTo = new TagNode("dd");
        ddTo.addAttribute("style", "margin-bottom: 2mm;");
        ddTo.addChild(new ContentNode(toString));

        dl.addChild(dtTo);
        dl.addChild(ddTo);

        // Date entry
        TagNode dtDate = new TagNode("dt");
        dtDate.addAttribute("style", "float: left; font-weight: bold; width: 20mm; margin-bottom: 2mm;");
        dtDate.addChild(new ContentNode(context.getString(R.string.message_view_date)));

        TagNode ddDate = new TagNode("dd");
        ddDate.addAttribute("style", "margin-bottom: 2mm;");
        ddDate.addChild(new ContentNode(timestamp));

        dl.addChild(dtDate);
        dl.addChild(ddDate);


        titleDiv.addChild(dl);

        wrapperDiv.addChild(titleDiv);

        return wrapperDiv;
    }

    /**
     * Cleans the body file with the sanitizer's cleaner properties and puts the header at the top
     * of the body. It serializes with the same properties and returns a new temporary file. The
     * caller must delete that file.
     */
    protected File buildPrintableHtml() throws IOException {

        HtmlCleaner htmlCleaner = new HtmlCleaner(HtmlSanitizer.createCleanerProperties());
        TagNode mailNode = htmlCleaner.clean(bodyFile);

        // The false argument searches only the root's direct children, not the whole tree.
        TagNode body = mailNode.findElementByName("body", false);

        // Add the header at the start of the body.
        body.insertChild(0, createPrintHeaderNode());

        SimpleHtmlSerializer htmlSerializer = new SimpleHtmlSerializer(HtmlSanitizer
                .createCleanerProperties());

        // A null suffix gives a ".tmp" name in the default temporary directory.
        File printFile = File.createTempFile("print", null);
        htmlSerializer.writeToFile(mailNode, printFile.getAbsolutePath());
        return printFile;
    }

    /**
     * The annotation only silences API-level lint. It adds no runtime check, so callers must run
     * on API 19 or later for the print APIs used here.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void startPrintJob(Activity activity) {
        // The WebView is created before the HTML is built and stored in the field, so it stays
        // reachable until onPageFinished fires.
        printingWebview = createHiddenWebview(activity);

        File printableHtml = null;
        try {
            printableHtml = buildPrintableHtml();
            FileInputStream inputStream = new FileInputStream(printableHtml);

            String data;
            // The finally block closes the stream even if reading fails.
            try {
                data = IOUtils.toString(inputStream);
            } finally {
                inputStream.close();
            }
            // The adapter is given to the print system only once the WebView has finished
            // loading the data.
            printingWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    PrintManager printManager = (PrintManager) activity.getSystemService(Context
                            .PRINT_SERVICE);
                    PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter();
                    // The job name is the app name, a space, then the subject. For example, an app
                    // name "Mail" and subject "Hi" give "Mail Hi".
                    String jobName = context.getString(R.string.branded_app_name) + " " + subject;
                    printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
                }
            });
            // A null base URL means relative links in the mail have no base to resolve against.
            printingWebview.loadDataWithBaseURL(null, data, CONTENT_TYPE, ENCODING, null);

        } catch (IOException e) {
            // On a read or write failure only a log entry is made, and no print job starts.
            Timber.e(e, "Could not start print job for mail.");
        } finally {
            // The file can be deleted here because its content is already held in the data string
            // that the WebView loads.
            if (printableHtml != null) {
                printableHtml.delete();
            }
        }
    }

    /**
     * Makes a WebView that is never attached to a layout, with JavaScript turned off. The wide
     * viewport and overview mode lay out the page at its full width and zoom out to fit.
     */
    private WebView createHiddenWebview(Activity activity) {

        WebView printingWebview = new WebView(activity);
        printingWebview.setWebViewClient(new WebViewClient());

        WebSettings settings = printingWebview.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        return printingWebview;
    }
}
