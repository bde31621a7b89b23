package de.daltalix.android.qdslib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * This class implements a {@link Fragment}, which contains the WebView for the InApp Survey
 * invitation.
 */
public class QdsInappFragment extends Fragment {
    /**
     * Static state shared by every instance; each newInstance call overwrites the activity and
     * script of earlier ones.
     */
    private static WeakReference<Activity> weakReferenceActivity;
    private static final String TAG = QdsInappFragment.class.getCanonicalName();
    private static String javaScriptURL;

    /**
     * returns the QdsInappFragment
     * @param activity Main Activity
     * @param url JavaScript code embedded in the WebView
     * @return {@link QdsInappFragment}
     */
    public static QdsInappFragment newInstance(Activity activity, String url) {
        // Weak, so the static field does not keep the activity alive.
        weakReferenceActivity = new WeakReference<Activity>(activity);
        // Inserted as-is into the script tag of the generated page.
        javaScriptURL = url;
        QdsInappFragment f = new QdsInappFragment();

        Bundle args = new Bundle();

        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        setRetainInstance(true);
    }

    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // try to get application context
        Context context = null;

        try {
            // get() returns null once the activity is collected; the resulting
            // NullPointerException is caught below and no view is shown.
            context = weakReferenceActivity.get().getApplicationContext();
        } catch (NullPointerException e) {
            Log.e(TAG,
                    "onCreateView() - Activity's context is null. Survey invitation not displayed: "
                            + e.getMessage());
            return null;
        }

        // get inflater context (that's what we are interested in)
        LayoutInflater inflaterContext = LayoutInflater.from(context);

        final View v = inflaterContext.inflate(R.layout.lib_webview, container, false);

        // Focus is needed so that the key listener receives the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                clickBackButtonEvent(keyCode, event);
                // Returning false leaves the key unconsumed, so the normal back handling still
                // runs.
                return false;
            }
        });

        // do not start the same fragment twice!
        if (savedInstanceState == null && context != null) {
            // set background color to semi-transparent
            v.setBackgroundColor(Color.argb(127, 0, 0, 0));
            // get webview from layout resources
            WebView webView = (WebView) v.findViewById(R.id.libwebView);
            // necessary to allow JavaScript Code injection
            webView.getSettings().setJavaScriptEnabled(true);
            // enable Javascript2Android Interface
            webView.addJavascriptInterface(new QdsInappJsInterfaceClass(weakReferenceActivity.get()),
                    "Android");
            // try to prevent surveys opening in an external browser
            webView.setWebViewClient(new QdsInappWebViewClient(context));

            // webView clears the background
            webView.setBackgroundColor(0x0);
            // build html embedded javascript code
            String base64encoded = "<html>\n<head>\n    <meta charset=\\\"utf-8\\\">\n    "
                    + "<meta name=\"viewport\" content=\"initial-scale=1.0, width=device-width\">"
                    + "\n</head>\n<body>\n<div>\n    <script>" + javaScriptURL +
                    "</script>\n</div>\n" + "</body>\n</html>\n";

            // Encoded with the platform default charset before Base64, so non-ASCII script text
            // depends on that charset.
            byte[] xBase64Buffer = base64encoded.getBytes();
            // Base64 lets the page be passed to loadData without escaping the characters "#", "%"
            // and "?".
            base64encoded = Base64.encodeToString(xBase64Buffer, Base64.NO_PADDING);
            // load javascript code with WebView
            webView.loadData(base64encoded, "text/html", "base64");
            return v;
        }

        return null;
    }

    @Override
    public void onDestroyView() {
        // Only removes the fragment when a view was created; onCreateView may have returned null.
        if (getView() != null) {
            // the retain instance magic
            if (getRetainInstance()) {
                // Throws NullPointerException if the activity has already been collected.
                FragmentTransaction ft = weakReferenceActivity.get().getFragmentManager()
                        .beginTransaction();
                // This is the stuff you really need for the 'retain instance' magic
                int id = weakReferenceActivity.get().findViewById(android.R.id.content).getId();
                Fragment f = weakReferenceActivity.get().getFragmentManager().findFragmentById(id);
                ft.remove(f);

                try {
                    // Commit fails after the activity's state is saved; that failure is logged and
                    // the fragment stays.
                    ft.commit();
                } catch (IllegalStateException e) {
                    Log.e(TAG,
                            "onDestroyView() - Could not commit fragmentTransaction for closing survey invitation: "
                                    + e.getMessage());
                }
            }
        }

        // If this fragment uses setRetainInstance(true),
        // we need to be careful to clean up its resources before the
        // parent Activity is destroyed.
        super.onDestroyView();
    }

    /**
     * This method captures the BACK-Button to trigger a recall url, if this QdsInapp is of
     * sample type "iamdefiretv".
     * 
     * @param keyCode
     *            the KeyCode of the pressed key
     * @param event
     *            the KeyEvent from onKey Event
     * @return the sampleTypeName as String
     */
    private String clickBackButtonEvent(int keyCode, KeyEvent event) {
        String sampleTypeName = "";
        try {
            // Read by reflection from a static field; a missing field gives null, and equals then
            // throws the caught NullPointerException.
            sampleTypeName = (String) readStaticFieldFromQdsInappJsInterfaceClass("sampleTypeName");

            // This works only for the sample type "iamdefiretv"
            if (sampleTypeName.equals("iamdefiretv") &&
                    event.getAction() == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_BACK)
            {
                sendWaypointCloseEvent();
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "iamTypeField is null: " + e.getMessage());
        }
        return sampleTypeName;
    }

    private Object readStaticFieldFromQdsInappJsInterfaceClass(String fieldName) {
        Object value = null;
        try {
            final Field declaredField = QdsInappJsInterfaceClass.class.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            // The argument is ignored for static fields.
            value = declaredField.get(QdsInappJsInterfaceClass.class);
            declaredField.setAccessible(false);
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method will read the wayPointURL from the {@link QdsInappJsInterfaceClass} to
     * send a WayPointClose event.
     */
    private void sendWaypointCloseEvent() {
        final String waypointField = (String) readStaticFieldFromQdsInappJsInterfaceClass("waypointUrl");
        // The type is appended directly to the URL, for example a base ending in "type=" gives
        // "...type=CLOSE".
        new QdsInappWayPointTask(waypointField, "CLOSE").execute();
    }

}
