package com.meltarix.portal.k9ui.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.util.Log;

import com.melletix.k9.R;
import com.melletix.k9.activity.K9PreferenceActivity;

public class AppWidgetConfigure extends K9PreferenceActivity {

    private int appWidgetId;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        Log.d("k9", "APPWIDGET: AppWidgetConfigure::onCreate()");

        setTheme(R.style.CustomThemeInverse);

        addPreferencesFromResource(R.xml.widget_settings_preferences);

        // Cancelled is the default result, so leaving early without reaching RESULT_OK tells the
        // host not to add the widget.
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            // An invalid id leaves at once with the cancelled result, skipping setWidgetTheme and
            // the update below.
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                Log.w("k9",
                        "APPWIDGET: AppWidgetConfigure::onCreate() Invalid EXTRA_APPWIDGET_ID given by Android");
                finish();
                return;
            }

            // New widgets start dark; the checkbox choice is only stored on back press.
            Provider.setWidgetTheme(appWidgetId, true);

            // Update the widget now, without waiting for Android to send a
            // notification
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            Provider.updateAppWidget(this, appWidgetManager, appWidgetId);

            // Finally: tell Android we're OK - it will show the widget
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, resultValue);
        } else {
            Log.w("k9",
                    "APPWIDGET: AppWidgetConfigure::onCreate() No EXTRA_APPWIDGET_ID given by Android");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Reads the checkbox by its key "widget_theme_dark"; the key must match the preferences
        // XML.
        CheckBoxPreference checkboxTheme = (CheckBoxPreference)findPreference("widget_theme_dark");

        Log.d("k9", "APPWIDGET: AppWidgetConfigure::onBackPressed() dark=" + checkboxTheme.isChecked());

        Provider.setWidgetTheme(appWidgetId, checkboxTheme.isChecked());

        // Update the widget now, without waiting for Android to send a
        // notification
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        Provider.updateAppWidget(this, appWidgetManager, appWidgetId);

        finish();
    }
}
