/*
 * Screen that previews banner markup in a WebView, either for one id typed by the user or for each
 * entry of a fixed id list in turn. Both paths run a GetBannerDebugCommand through
 * RxCommandExecutor, wrap the returned text in an HTML head, rewrite protocol-relative URLs and
 * load the result. The cycling path schedules the next index on a Handler six seconds after each
 * response. onDestroy clears that Handler so no pending step runs after the activity is gone.
 */
package com.meltarix.portal.debug;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;

import de.alritor.mobile.android.mail.R;

public class BannerDebugActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.button_ad_id)
    Button buttonAdId;

    @BindView(R.id.edit_ad_id)
    EditText editAdId;

    @BindView(R.id.button_ad_cycle)
    Button buttonCycleAds;

    @BindView(R.id.label_ad_id)
    TextView labelAdId;
    private final String[] bannerUrls = {
            "5160135",
            "5160136",
            "5062261",
            "5062262",
            "5064982",
            "5064983",
            "5240425",
            "5221268",
            "5225419",
            "5225418",
            "5261358",
            "5261567",
            "5261479",
            "5254287",
            "5254288",
            "5260750",
            "5260750",
            "5276359",
            "5276358",
    };
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.banner_debug_activity);
        ButterKnife.bind(this);

        // Markup from the command is rendered as a page, and JavaScript is turned on so scripts
        // inside it can run.
        webView.getSettings().setJavaScriptEnabled(true);
        buttonAdId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adId = editAdId.getText().toString();
                loadItem(adId);
            }
        });
        buttonCycleAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadItem(0);
            }
        });
    }

    /**
     * Each step loads one id and posts the next only after its response arrives. For example,
     * index 18 loads the last of the 19 entries, and index 19 then returns at once and ends the
     * chain.
     */
    private void loadItem(final int index) {
        if (index >= bannerUrls.length) {
            return;
        }

        final GetBannerDebugCommand command = new GetBannerDebugCommand(bannerUrls[index]);

        labelAdId.setText(bannerUrls[index]);

        final BannerDebugActivity activity = this;

        rxCommandExecutor.execute(command, bannerDebug -> {
            // Protocol-relative URLs are rewritten to http because markup loaded here has
            // no base URL for them to resolve against.
            String data = ("<html><head>" + bannerDebug + "</head></html>").replace("\"//", "\"http://");
            data = data.replace("\'//", "\'http://");
            activity.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

            // The delay is in milliseconds and counts from the response, so a slow response delays
            // the next step rather than overlapping it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadItem(index + 1);
                }
            }, 6000);
        });
    }

    /**
     * Path for a single typed id: the same wrapping and rewrite as the cycle, but nothing is
     * scheduled afterwards.
     */
    private void loadItem(final String data) {
        final GetBannerDebugCommand command = new GetBannerDebugCommand(data);
        labelAdId.setText(data);

        final BannerDebugActivity activity = this;
        rxCommandExecutor.execute(command, bannerDebug -> {
            String data1 = ("<html><head>" + bannerDebug + "</head></html>").replace("\"//", "\"http://");
            data1 = data1.replace("\'//", "\'http://");
            activity.webView.loadDataWithBaseURL(null, data1, "text/html", "UTF-8", null);
        });
    }

    /**
     * Field initializers run before onCreate, so the executor exists by the time either button can
     * be clicked, even though it is declared below the methods.
     */
    private final RxCommandExecutor rxCommandExecutor = new RxCommandExecutor();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Passing null removes every pending callback and message, which ends a running cycle.
        handler.removeCallbacksAndMessages(null);
    }
}
