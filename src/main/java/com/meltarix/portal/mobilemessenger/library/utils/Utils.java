/*
 * Static helpers for an Android messenger's views, themes, network checks, brand codes and files.
 * The class cannot be instantiated, and its only mutable state is the avatar palette, which
 * getAvatarColor caches on first use. Theme lookups through getThemeColor, getThemeResId and
 * getThemedContext supply the colors for the styled snackbars and the letter avatars. The network
 * helpers read the active connection from ConnectivityManager, and readJsonObject performs a
 * blocking HTTP GET. The two brand methods convert between backend strings, numeric codes and
 * Brand values.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.mobilemessenger.gateway.Brand;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.greenrobot.greendao.DbUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final with a private constructor, so it is used only through its static members.
 */
@SuppressWarnings({"deprecation", "SameParameterValue"})
public final class Utils {
    private static final String LOG_TAG = "Utils";

    // Sentinel gravity: passing it to showCustomSnackbar leaves the snackbar's layout gravity as
    // it is.
    private static final int SNACKBAR_ALIGN_MODE_IGNORE = -1;

    // Language tags handed to LocaleList.getFirstMatch in getLocale; the user's locale order
    // decides between them, not the order here.
    private static final String[] SUPPORTED_LOCALES = new String[] {"fr", "en", "de", "es"};

    private Utils() {
        // no op
    }

    // Reads the platform's own status bar dimension by name, in pixels. When the lookup finds no
    // id or the dimension is not positive, it falls back to 25dp rounded half up: density 2.0
    // gives 25 * 2 + 0.5 = 50.5, which becomes 50, and density 1.5 gives 38.
    public static int getStatusBarHeight(final Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        if (result <= 0) {
            // Fall back to a default height of 25dp
            final float scale = context.getResources().getDisplayMetrics().density;
            result = (int) (25 * scale + 0.5f);
        }

        return result;
    }

    // Returns the width in pixels that Display.getSize reports for the activity's default display.
    public static int getScreenWidth(final Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point activityRect = new Point();
        defaultDisplay.getSize(activityRect);
        return activityRect.x;
    }

    /**
     * Create {@link Context} wrapper with default app theme to allow usage of attributes from theme,
     * even if theme is not set in {@link android.app.Activity} in which {@link Context} belongs.
     *
     * Specifically useful for using with {@link Snackbar}.
     *
     * @param context {@link Context} which {@link ContextThemeWrapper} will wrap
     * @return {@link ContextThemeWrapper} with app theme installed
     */
    @SuppressLint("RestrictedApi")
    public static Context getThemedContext(final Context context) {
        return new ContextThemeWrapper(context, R.style.MessengerTheme);
    }

    /**
     * Show styled {@link Snackbar}.
     *
     * Similar to {@link Utils#showCustomSnackbar(Snackbar, Context)} but forces snackbar text to be
     * positioned (by changing {@link FrameLayout.LayoutParams#gravity}) in following way:
     *
     * <pre><code>
     * <font color="red">| snack text </font>|
     * <font color="red">  snack action </font>|
     * </code></pre>
     *
     * @param snackbar snack to be shown
     * @param context {@link Context} used for styling
     * @param gravity alignment modifier for text, or -1 to ignore
     */
    public static void showCustomSnackbar(final Snackbar snackbar,
            final Context context, final int gravity) {
        // Wrapping with the app theme lets the toast color attributes resolve even when the host
        // activity's theme lacks them.
        final Context themedContext = getThemedContext(context);

        final View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getThemeColor(themedContext, R.attr.toastBackgroundColor));

        final TextView snackText = snackbarView.findViewById(R.id.snackbar_text);
        snackText.setTextColor(getThemeColor(themedContext, R.attr.toastTitleColor));

        final TextView snackAction = snackbarView.findViewById(R.id.snackbar_action);
        snackAction.setTextColor(getThemeColor(themedContext, R.attr.toastTitleColor));

        if (gravity != SNACKBAR_ALIGN_MODE_IGNORE) {
            // The cast assumes the snackbar's parent lays it out with FrameLayout parameters, and
            // the gravity is changed in place before show().
            final FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            params.gravity = gravity;
        }

        snackbar.show();
    }

    public static void showCustomSnackbar(final Snackbar snackbar,
            final Context context) {
        showCustomSnackbar(snackbar, context, SNACKBAR_ALIGN_MODE_IGNORE);
    }

    // The two dimension arguments go straight to getDimensionPixelSize, so they must be dimension
    // resource ids. The returned drawable is a round letter badge whose color comes from a hash,
    // so the same input always gets the same color.
    public static Drawable loadFakeCircularContactAvatar(final Context context, final String displayName,
        final String personalNumber, final int themeAttrContactAvatarWidth,
        final int themeAttrContactAvatarHeight) {

        final Resources resources = context.getResources();

        String firstChar;
        int color;
        // For the unknown-user marker, the bold "?" is colored by personalNumber, so different
        // unknown contacts still get different colors; personalNumber must then be non-null.
        if ("UNKNOWN_USER".equals(displayName)) {
            firstChar = "?";
            color = Utils.getAvatarColor(context, personalNumber);

            return TextDrawable.builder().beginConfig()
                .width(resources.getDimensionPixelSize(themeAttrContactAvatarWidth))
                .height(resources.getDimensionPixelSize(themeAttrContactAvatarHeight))
                .bold()
                .endConfig()
                .buildRound(firstChar, color);
        } else {
            firstChar = getFirstCharUppercase(displayName);
            color = Utils.getAvatarColor(context, displayName);

            return TextDrawable.builder().beginConfig()
                .width(resources.getDimensionPixelSize(themeAttrContactAvatarWidth))
                .height(resources.getDimensionPixelSize(themeAttrContactAvatarHeight))
                .endConfig()
                .buildRound(firstChar, color);
        }
    }

    // Takes one UTF-16 unit, so a leading character outside the basic plane is cut in half. The
    // uppercase conversion uses the default locale. An empty string is returned unchanged.
    public static String getFirstCharUppercase(final String value) {
        if (value.length() > 0) {
            return value.substring(0, 1).toUpperCase();
        }
        return value;
    }

    // Avatar palette, loaded from the first caller's theme and then reused for the whole process,
    // even for contexts with other themes.
    private static int[] sColors;

    // Any object's hashCode picks an index in the palette. Taking abs of the remainder keeps the
    // index in range: hash -7 with 6 colors gives -7 % 6 = -1, and abs turns it into 1. A null
    // source throws.
    public static int getAvatarColor(final Context context, final Object hashCodeSource) {
        if (sColors == null) {
            try {
                // When the attribute is not in the theme, the resource id is 0, and getIntArray(0)
                // throws Resources.NotFoundException, a RuntimeException, so the fixed six-color
                // fallback is used.
                final int theme = Utils.getThemeResId(context, R.attr.contactPlaceholderColor);
                sColors = context.getResources()
                    .getIntArray(theme);
            } catch (final RuntimeException e) {
                e.printStackTrace();
                sColors = new int[] {Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.YELLOW};
            }
        }

        return sColors[Math.abs(hashCodeSource.hashCode() % sColors.length)];
    }

    // Cuts at the first "@": "abc@def" gives "abc", "@x" gives "", and input without "@" comes
    // back whole.
    public static String cutStringAfterAt(final String value) {
        if (!value.contains("@")) {
            return value;
        }

        return value.substring(0, value.indexOf("@"));
    }

    public static void hideSoftwareKeyboard(final Context context) {
        // The service comes from the application context so that the lookup does not depend on the
        // passed context's lifetime.
        final InputMethodManager inputMethodManager = (InputMethodManager) context.getApplicationContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden from the focused view's window when one is known. Toggling flips
        // the keyboard state, so it is only a fallback while the input method is active.
        if (context instanceof Activity) {
            final View focusedView = ((Activity) context).getCurrentFocus();
            if (focusedView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                return;
            }
        }
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(0, 0);
        }
    }

    // True only when there is an active network that is both connected and available; a network
    // that is still connecting does not count.
    public static boolean isOnline(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    public static boolean isRoaming(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A missing active network is reported as roaming, so callers that avoid roaming traffic
        // also hold back when the network state is unknown.
        return netInfo == null || netInfo.isRoaming();
    }

    // Blocking call, so it must not run on the main thread. It uses the default GET method, and
    // HttpURLConnection throws IOException from getInputStream for error status codes. The body is
    // decoded as UTF-8 whatever charset the server declares.
    public static JSONObject readJsonObject(final String url) throws IOException, JSONException {
        final URL obj = new URL(url);
        final HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestProperty("Accept", "application/json");
        con.setRequestProperty("Accept-Charset", "utf-8");
        InputStream inputStream = con.getInputStream();
        try {
            final byte[] receiveBuffer = DbUtils.readAllBytes(inputStream);
            String s = new String(receiveBuffer, "UTF-8");
            return new JSONObject(s);
        } finally {
            // Errors from close are swallowed so that the parsed object or the original parse
            // exception is what reaches the caller.
            try {
                inputStream.close();
            } catch (Exception e) {
                // Nothing to do
            }
        }
    }

    // Looser than isOnline: a network that is only connecting also counts.
    public static boolean isOnlineOrConnected(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    // Absolute tolerance for equals: 0.1f and 0.1005f compare equal, 0.1f and 0.102f do not, and
    // NaN never equals anything.
    private static final float DELTA = 0.001F;

    /**
     * Compares two float values.
     *
     * @param value1 float value
     * @param value2 float value
     * @return boolean true if values are equal within error bounds, false otherwise.
     */
    public static boolean equals(final float value1, final float value2) {
        return Math.abs(value1 - value2) < DELTA;
    }

    // Groups the key into blocks of four with a space between blocks and a line break after every
    // sixteen characters, with nothing after the last block. A 20-character key gives "AAAA BBBB
    // CCCC DDDD", a newline, then "EEEE". An empty key returns "".
    public static String splitFingerprintInTupleOfFour(String uglykey) {
        final int keyLen = uglykey.length();
        // Capacity covers the key plus one separator per four characters, with room to spare.
        final StringBuilder beautykey = new StringBuilder(
            keyLen + (keyLen / 4) + (keyLen / 16) + 1);
        for (int i = 0; i < keyLen; i += 4) {
            if (i + 4 < keyLen) {
                beautykey.append(uglykey.substring(i, i + 4));
            } else {
                beautykey.append(uglykey.substring(i, keyLen));
            }
            if (i + 4 < keyLen) {
                if (((i + 4) % 16) == 0) {
                    beautykey.append("\n");
                } else {
                    beautykey.append(" ");
                }
            }
        }
        return beautykey.toString();
    }

    public static int getThemeColor(final Context context, final int attributeId) {
        final TypedValue value = new TypedValue();
        context.getTheme()
            .resolveAttribute(attributeId, value, true);

        // A literal color in the theme is returned directly. Any other value, such as a reference
        // to a color resource or selector, is loaded through its resource id.
        switch (value.type) {
            case TypedValue.TYPE_INT_COLOR_ARGB4:
            case TypedValue.TYPE_INT_COLOR_ARGB8:
            case TypedValue.TYPE_INT_COLOR_RGB4:
            case TypedValue.TYPE_INT_COLOR_RGB8:
                return value.data;
            default:
                return ContextCompat.getColor(context, value.resourceId);
        }
    }

    /**
     * @param context     current context to load theme from.
     * @param resourceId attribute id of resource, containing theme information.
     * @return theme resource id.
     */
    public static int getThemeResId(final Context context, final int resourceId) {
        final TypedValue value = new TypedValue();
        context.getTheme()
            .resolveAttribute(resourceId, value, true);
        return value.resourceId;
    }

    /**
     * @param context     current context to load theme from.
     * @param resourceId attribute id of resource, containing theme information.
     * @return theme resource id.
     */
    public static int getThemeDrawable(final Context context, final int resourceId) {
        final TypedValue value = new TypedValue();
        context.getTheme()
            .resolveAttribute(resourceId, value, true);
        return value.resourceId;
    }

    // Opens the system details screen for this package. The fragment must be attached, since its
    // context supplies the package name. The flags start the screen in a fresh task of its own.
    public static void goToAppSettings(final Fragment fragment) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", fragment.getContext()
            .getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }

    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static void runOnMainThread(final Runnable runnable) {
        // Always posts, even when already on the main thread, so the runnable runs later, never
        // inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // Maps a backend brand value to the shared libs brand code (0 = GMX, 1 = WEB.DE, 4 = none)
    public static int getSharedLibsBrand(final String backendValue) {
        // Null or empty values return the no-brand code before Brand.fromBackendValue is
        // consulted.
        if (TextUtils.isEmpty(backendValue)) {
            return 4;
        }

        Brand brand = Brand.fromBackendValue(backendValue);

        if (brand == Brand.GMX) {
            return 0;
        } else if (brand == Brand.WEB_DE) {
            return 1;
        } else {
            return 4;
        }
    }

    // Several codes fold into one brand: 0, 2, 5 and 6 give the brand that getSharedLibsBrand
    // encodes as 0. A round trip keeps 0 and 1 but turns 2, 5 and 6 into 0, and unknown codes give
    // Brand.UNKNOWN.
    public static Brand fromSharedLibsBrand(final int sharedLibsBrand) {
        switch (sharedLibsBrand) {
            case 0:
            case 2:
            case 5:
            case 6:
                return Brand.GMX;
            case 1:
                return Brand.WEB_DE;
            default:
                return Brand.UNKNOWN;
        }
    }

    // The cursor must be on a row. The JID column wins, and the phone number is used only when the
    // JID is null or empty.
    public static String getSelectedContactId(Cursor cursor) {
        String jid = cursor.getString(cursor.getColumnIndex("JID"));
        if (TextUtils.isEmpty(jid)) {
            jid = cursor.getString(cursor.getColumnIndex("PHONE_NUMBER"));
        }
        return jid;
    }

    public static boolean viewsIntersect(View view1, View view2) {
        if (view1 == null || view2 == null) {
            return false;
        }
        int[] view1XY = new int[2];
        int[] view2XY = new int[2];
        view1.getLocationOnScreen(view1XY);
        view2.getLocationOnScreen(view2XY);
        // Rectangles use on-screen positions and measured sizes, so both views must already be
        // measured and laid out. Rect.intersect needs real overlap: a view ending at x 100 and
        // another starting at x 100 do not intersect.
        Rect rect1 = new Rect(view1XY[0], view1XY[1], view1XY[0] + view1.getMeasuredWidth(), view1XY[1] + view1.getMeasuredHeight());
        Rect rect2 = new Rect(view2XY[0], view2XY[1], view2XY[0] + view2.getMeasuredWidth(), view2XY[1] + view2.getMeasuredHeight());
        return rect1.intersect(rect2);
    }

    // Accepts what Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB" or a color name. Empty
    // input or any other format is logged and replaced by defaultColor.
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            LogUtils.e(LOG_TAG, "Color should not be null!");
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException ex) {
            LogUtils.e(LOG_TAG, "Invalid color: " + color);
            return defaultColor;
        }
    }

    /**
     * Obtain best locale using {@code SUPPORTED_LOCALES} as hint to make decision about returned
     * {@link Locale}.
     *
     * @param resources {@link Resources} from which {@link Configuration} will be taken
     * @return {@link Locale} from one of {@code SUPPORTED_LOCALES} or {@link Configuration#locale}
     */
    public static Locale getLocale(final Resources resources) {
        Configuration config = resources.getConfiguration();

        // See if a configured locale matches the supported locales list
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = config.getLocales();
            if (!localeList.isEmpty()) {
                // The call getFirstMatch(...) returns the most suitable locale or NULL. That's why it's
                // important to call it with variants of locales as arguments.
                Locale topLocale = localeList.getFirstMatch(SUPPORTED_LOCALES);
                return topLocale != null ? topLocale : localeList.get(0);
            }
        }

        // Before API 24 only the single configuration locale exists, so it is returned without
        // checking it against the supported list.
        return config.locale;
    }

    public static void setActivityTitle(final Fragment fragment, final int titleId) {
        // Resolving the string needs the fragment to be attached, while the String overload simply
        // does nothing when there is no activity.
        setActivityTitle(fragment, fragment.getString(titleId));
    }

    public static void setActivityTitle(final Fragment fragment, final String title) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    public static void setActivityToolbarElevationTo(final Fragment fragment, final float value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Assumes the host is an AppCompatActivity, and it changes only a view with the
            // toolbar id in that activity; below API 21 it does nothing.
            AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
            if (activity != null) {
                Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    toolbar.setElevation(value);
                }
            }
        }
    }

    // The outline is not set below API 21, so the view is not clipped there.
    public static void setCircularOutline(final View view, final int diameter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setCircularOutlineV21(view, diameter);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void setCircularOutlineV21(final View view, final int diameter) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval starts at the top left and uses the given diameter, not the view's
                // size, so a view larger than diameter is clipped to the smaller circle.
                outline.setOval(0, 0, diameter, diameter);
            }
        });
        view.setClipToOutline(true);
    }

    public static boolean deleteFile(final Uri fileUri) {
        // Treats the URI's path as a local file path, so it suits file URIs. It returns false when
        // nothing was deleted.
        File file = new File(fileUri.getPath());
        return file.delete();
    }

    public static void checkFileNotEmpty(final File file) throws IOException {
        // File.length is 0 for a missing file as well, so a missing file also throws. The result
        // of delete is not checked.
        if (file.length() == 0) {
            file.delete();
            throw new IOException("File is empty!");
        }
    }

    /**
     * Normalize opacity to be in interval [0.0, 1.0].
     *
     * @param opacity input opacity value which may be outside desired interval.
     * @return normalized opacity, or input opacity if input was in interval [0.0, 1.0].
     */
    public static float normalizeOpacity(final float opacity) {
        // NaN fails both comparisons and is returned unchanged.
        if (opacity < 0.0f) {
            return 0.0f;
        } else if (opacity > 1.0f) {
            return 1.0f;
        } else {
            return opacity;
        }
    }

    /**
     * Converts opacity float value to equivalent int value.
     *
     * @param opacity normalized value of opacity in interval [0.0, 1.0].
     * @return opacity converted to int in interval [0, 255].
     */
    public static int opacityToInt(final float opacity) {
        // Truncates rather than rounds: 0.5 gives 127.5, which becomes 127, and 1.0 gives 255.
        return (int) (opacity * 255);
    }

    /**
     * @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SnackbarAlignMode {
    }
}
