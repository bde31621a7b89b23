/*
 * Shows a chat link as one of several exclusive modes: a loading layer, a full card with title,
 * host, icon and description, an image-only preview, a short file row, or a short no-preview row.
 * setMetadata picks the mode from an OGParseResult's MIME type and metadata, and the Picasso
 * targets then fill the icon or image asynchronously. For image content, dispatchDraw renders the
 * children offscreen, passes them through an overlay transformation built in onSizeChanged, and
 * caches the result in overlaidViewBitmap. Every visible change calls resetDrawingCache so the
 * next draw rebuilds that bitmap. A separate disabled layer is toggled only by
 * setLinkPreviewEnabled.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.BitmapUtils;
import com.meltarix.portal.mobilemessenger.library.utils.LinkDownloader;
import com.meltarix.portal.ogparser.data.BasicMetadata;
import com.meltarix.portal.ogparser.data.Metadata;
import com.meltarix.portal.ogparser.data.OGParseResult;
import com.meltarix.portal.ogparser.data.OptionalMetadata;

public class LinkPreviewView extends FrameLayout {

    private static final String LOG_TAG = "LinkPreviewView";

    /**
     * Picasso callback for the card's icon, kept in a field so it stays strongly reachable, since
     * Picasso holds targets only weakly. Each callback drops the cached overlay bitmap before
     * changing the image, so the invalidation the new image causes redraws fresh pixels rather
     * than the stale composite.
     */
    private final Target iconTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            LogUtils.d(LOG_TAG, "Icon loaded successfully for " + hashCode() + ", from = " + from);
            resetDrawingCache();
            iconView.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            LogUtils.d(LOG_TAG, "Icon loading failed for " + hashCode());
            resetDrawingCache();
            iconView.setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            resetDrawingCache();
            iconView.setImageDrawable(placeHolderDrawable);
        }
    };

    /**
     * Same pattern as iconTarget, but fills linkImageView, which is shown only in image mode, the
     * mode whose drawing goes through the cached overlay bitmap.
     */
    private final Target imageLinkTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            LogUtils.d(LOG_TAG, "Image link loaded successfully for " + hashCode() + ", from = " + from);
            resetDrawingCache();
            linkImageView.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            LogUtils.d(LOG_TAG, "Image link loading failed for " + hashCode());
            resetDrawingCache();
            linkImageView.setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            resetDrawingCache();
            linkImageView.setImageDrawable(placeHolderDrawable);
        }
    };

    /**
     * Last result applied by setMetadata; it is used to skip repeated results and by dispatchDraw
     * to decide whether to draw through the overlay.
     */
    private OGParseResult parseResult;
    private View linkPreviewContainer;
    private View linkPreviewLoadingView;
    private View linkPreviewDisabledView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView urlView;
    ImageView iconView;

    private View linkShortPreviewView;
    private TextView shortPreviewTextView;
    private ImageView shortPreviewImageView;

    ImageView linkImageView;

    /**
     * Read from attributes in init; 0 is used when the URL color attribute is missing, which is
     * fully transparent as an ARGB value.
     */
    private int urlTextColor;
    private int backgroundResId;
    /**
     * Null until the first onSizeChanged, because the overlay is built for the view's exact width
     * and height.
     */
    private Transformation backgroundOverlayTransformation;
    /**
     * Cached composite for image mode; null means the next dispatchDraw renders and transforms
     * again.
     */
    Bitmap overlaidViewBitmap;

    public LinkPreviewView(Context context) {
        this(context, null);
    }

    public LinkPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Inflates the layout into this view and reads the custom attributes; the child references are
     * resolved later, in onFinishInflate.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_message_link_preview, this);

        TypedArray customTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LinkPreviewView);
        urlTextColor = customTypedArray.getColor(R.styleable.LinkPreviewView_lpv_urlTextColor, 0);
        backgroundResId = customTypedArray.getResourceId(R.styleable.LinkPreviewView_lpv_background, 0);

        // A value of 0 means the outline attribute is absent, so no foreground is set.
        int foregroundId = customTypedArray.getResourceId(R.styleable.LinkPreviewView_lpv_outline_overlay, 0);
        customTypedArray.recycle();

        if (foregroundId != 0) {
            setForeground(ContextCompat.getDrawable(getContext(), foregroundId));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        linkPreviewContainer = findViewById(R.id.link_preview_container);
        titleView = findViewById(R.id.link_preview_title);
        descriptionView = findViewById(R.id.link_preview_description);
        urlView = findViewById(R.id.link_preview_url);
        // urlTextColor was read in the constructor, which runs before onFinishInflate, so the
        // color is already known here.
        urlView.setTextColor(urlTextColor);
        iconView = findViewById(R.id.link_preview_icon);

        linkPreviewDisabledView = findViewById(R.id.link_preview_disabled_layout);
        linkPreviewLoadingView = findViewById(R.id.link_preview_loading_layout);
        linkShortPreviewView = findViewById(R.id.link_preview_short_layout);
        shortPreviewTextView = findViewById(R.id.link_preview_short_text);
        shortPreviewImageView = findViewById(R.id.link_preview_short_icon);
        linkImageView = findViewById(R.id.link_preview_image);
    }

    /**
     * Returns early only when the loading layer is already exactly VISIBLE or GONE as requested;
     * an INVISIBLE layer asked to hide is still set to GONE. Showing it hides the card, short row
     * and image. Hiding it reveals nothing, and setMetadata picks the visible mode right after
     * calling this with false.
     */
    public void setIsLoadingViewVisible(boolean isLoadingViewVisible) {
        LogUtils.d(LOG_TAG, "Setting isLoadingViewVisible to " + isLoadingViewVisible);

        int visibility = linkPreviewLoadingView.getVisibility();
        if ((isLoadingViewVisible && visibility == VISIBLE) || (!isLoadingViewVisible && visibility == GONE)) {
            LogUtils.d(LOG_TAG, "Already " + (visibility == VISIBLE ? "visible" : "gone") + ", ignoring");
            return;
        }

        linkPreviewLoadingView.setVisibility(isLoadingViewVisible ? VISIBLE : GONE);

        if (isLoadingViewVisible) {
            linkPreviewContainer.setVisibility(GONE);
            linkShortPreviewView.setVisibility(GONE);
            linkImageView.setVisibility(GONE);
        }
        resetDrawingCache();
    }

    /**
     * Mode choice: no metadata and no MIME type gives the no-preview row. An image MIME type gives
     * image mode with the initial URL. Any other type not found in DEFAULT_CONTENT_TYPES gives the
     * file row. A default type, or a null type, falls through to the card if metadata exists and
     * to the no-preview row if it does not.
     */
    public void setMetadata(OGParseResult parseResult, Picasso picasso) {
        // parseResult must not be null. An equal result does not trigger a second load or redraw,
        // even when a different Picasso is passed, unless the loading view is showing.
        if (parseResult.equals(this.parseResult) && linkPreviewLoadingView.getVisibility() != VISIBLE) {
            LogUtils.d(LOG_TAG, "Same metadata attached, ignoring");
            return;
        }

        // Stored before any mode is shown, so the next dispatchDraw already sees the new MIME
        // type.
        this.parseResult = parseResult;
        setIsLoadingViewVisible(false);

        if (parseResult.getMetadata() == null && parseResult.getContentMimeType() == null) {
            showNoPreviewView();
            return;
        }

        String contentMimeType = parseResult.getContentMimeType();
        if (contentMimeType != null) {
            if (isImageMimeType(contentMimeType)) {
                showImageLinkView(parseResult.getInitialUrl(), picasso);
                return;
            } else if (!isDefaultMimeType(contentMimeType)) {
                // The final URL is preferred, with a fallback to the initial URL when getFinalUrl
                // is null.
                showFileLinkView(parseResult.getFinalUrl() != null ? parseResult.getFinalUrl() : parseResult.getInitialUrl());
                return;
            }
        }

        if (parseResult.getMetadata() == null) {
            showNoPreviewView();
            return;
        }

        showUrlInfo(parseResult.getMetadata(), picasso);
    }

    /**
     * Keeps only the authority: for a URL with user info, host, port, path and query, just the
     * user info, host and port remain. It returns null when the string has no authority part.
     */
    private String urlWithoutParameters(String url) {
        return Uri.parse(url).getAuthority();
    }

    /**
     * The disabled layer being VISIBLE means previews are off. Disabling clears its click
     * listener, so setPreviewDisabledViewClickListener must be called after
     * setLinkPreviewEnabled(false) for the layer to react to taps.
     */
    public void setLinkPreviewEnabled(boolean previewEnabled) {
        LogUtils.d(LOG_TAG, "Setting linkPreviewEnabled to " + previewEnabled);

        int visibility = linkPreviewDisabledView.getVisibility();
        if ((previewEnabled && visibility == GONE) || (!previewEnabled && visibility == VISIBLE)) {
            LogUtils.d(LOG_TAG, "Already " + (previewEnabled ? "enabled" : "disabled") + ", ignoring");
            return;
        }

        linkPreviewDisabledView.setVisibility(previewEnabled ? GONE : VISIBLE);
        if(!previewEnabled) {
            linkPreviewDisabledView.setOnClickListener(null);
        }
        resetDrawingCache();
    }

    public void setPreviewDisabledViewClickListener(OnClickListener previewDisabledViewClickListener) {
        linkPreviewDisabledView.setOnClickListener(previewDisabledViewClickListener);
    }

    /**
     * Rebuilds the overlay for the new size and drops the cached composite, which was built at the
     * old size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        backgroundOverlayTransformation = BitmapUtils.overlayTransformation(getContext(),
                backgroundResId, w, h);

        //removes the currently drawn drawable
        resetDrawingCache();
    }

    /**
     * In image mode the children are drawn once into an ARGB_8888 bitmap of the view's size,
     * transformed, and cached. Later frames only blit that bitmap until resetDrawingCache clears
     * it. This needs a nonzero size and an overlay built by onSizeChanged. All other modes draw
     * normally.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // We need to make sure that the overlay is rendered ontop of the image.
        boolean isImage = parseResult != null  &&  isImageMimeType(parseResult.getContentMimeType());
        if (isImage) {
            if (overlaidViewBitmap == null) {
                Bitmap renderMap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas renderCanvas = new Canvas(renderMap);
                super.dispatchDraw(renderCanvas);
                overlaidViewBitmap = backgroundOverlayTransformation.transform(renderMap);
            }
            canvas.drawBitmap(overlaidViewBitmap, 0, 0, null);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * The click listener is cleared so tapping the error row does nothing; a listener left over
     * from an earlier file row would otherwise still open that file's URL.
     */
    private void showNoPreviewView() {
        LogUtils.d(LOG_TAG, "Not metadata or mime-type is available, showing no preview view");

        linkPreviewContainer.setVisibility(GONE);
        linkImageView.setVisibility(GONE);
        linkPreviewLoadingView.setVisibility(GONE);
        linkShortPreviewView.setVisibility(VISIBLE);

        linkShortPreviewView.setOnClickListener(null);
        shortPreviewImageView.setImageResource(R.drawable.ic_placeholder_url_error);
        shortPreviewTextView.setText(R.string.msg_chat_error_no_preview_available);
        resetDrawingCache();
    }

    /**
     * Only forgets the composite and does not invalidate the view; the redraw comes from the
     * visibility or image change that callers make after calling it.
     */
    void resetDrawingCache() {
        if (overlaidViewBitmap != null) {
            overlaidViewBitmap = null;
        }
    }

    /**
     * Tapping opens the original URL. Picasso first calls onPrepareLoad with the placeholder, then
     * either success or failure on imageLinkTarget, and each of these clears the cached composite.
     */
    private void showImageLinkView(final String url, Picasso picasso) {
        linkPreviewContainer.setVisibility(GONE);
        linkShortPreviewView.setVisibility(GONE);
        linkPreviewLoadingView.setVisibility(GONE);
        linkImageView.setVisibility(VISIBLE);
        linkImageView.setOnClickListener(v -> openLink(url));

        picasso.load(url)
                .placeholder(ContextCompat.getDrawable(getContext(), R.drawable.ic_placeholder_url))
                .error(ContextCompat.getDrawable(getContext(), R.drawable.ic_placeholder_url_error))
                .into(imageLinkTarget);
    }

    /**
     * The loading layer is not touched here because setMetadata has already hidden it before
     * reaching this mode.
     */
    private void showFileLinkView(final String url) {
        linkPreviewContainer.setVisibility(GONE);
        linkImageView.setVisibility(GONE);
        linkShortPreviewView.setVisibility(VISIBLE);
        linkShortPreviewView.setOnClickListener(v -> openLink(url));

        shortPreviewImageView.setImageResource(R.drawable.ic_placeholder_url_file);
        shortPreviewTextView.setText(R.string.msg_chat_link_preview_file);
        resetDrawingCache();
    }

    /**
     * Title and description are parsed as HTML, so tags and entities in the metadata appear as
     * formatted text; the URL line shows only the authority.
     */
    private void showUrlInfo(Metadata metadata, Picasso picasso) {
        linkPreviewContainer.setVisibility(VISIBLE);
        linkShortPreviewView.setVisibility(GONE);
        linkImageView.setVisibility(GONE);

        BasicMetadata basicMetadata = metadata.getBasic();
        titleView.setText(Html.fromHtml(basicMetadata.getTitle()));
        urlView.setText(urlWithoutParameters(basicMetadata.getUrl()));
        // If the image is empty, no load starts and iconView is cleared.
        if(!TextUtils.isEmpty(basicMetadata.getImage())) {
            picasso.load(basicMetadata.getImage())
                    .placeholder(ContextCompat.getDrawable(getContext(), R.drawable.ic_placeholder_url))
                    .error(ContextCompat.getDrawable(getContext(), R.drawable.ic_placeholder_url_error))
                    .into(iconTarget);
        } else {
            // Cancelling stops a pending load for earlier metadata from later overwriting the icon
            // that is cleared on the next line.
            picasso.cancelRequest(iconTarget);
            iconView.setImageDrawable(null);
        }

        // Opens the metadata's own URL, not the initial or final URL of the parse result.
        linkPreviewContainer.setOnClickListener(v -> openLink(basicMetadata.getUrl()));

        // The description is hidden when the optional metadata is missing, or when its description
        // is null or empty.
        OptionalMetadata optionalMetadata = metadata.getOptional();
        if(optionalMetadata != null && optionalMetadata.getDescription() != null && !optionalMetadata.getDescription().isEmpty()) {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(Html.fromHtml(optionalMetadata.getDescription()));
        } else {
            descriptionView.setVisibility(GONE);
        }

        resetDrawingCache();
    }

    /**
     * Opens the URL with ACTION_VIEW. If no app can handle it, the exception is swallowed and the
     * tap has no effect.
     */
    void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        Context context = getContext();
        if(context != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                // no application found
            }
        }
    }

    /**
     * Exact, case-insensitive match against the LinkDownloader list, so a value with parameters
     * after a semicolon matches only if the list holds that whole string.
     */
    private static boolean isDefaultMimeType(String contentMimeType) {
        for(String defaultContentType : LinkDownloader.Companion.getDEFAULT_CONTENT_TYPES()) {
            if(defaultContentType.equalsIgnoreCase(contentMimeType))
                return true;
        }
        return false;
    }

    /**
     * Case-sensitive prefix test that returns false for null.
     */
    private static boolean isImageMimeType(String contentMimeType) {
        // Currently only images are shown as images
        return contentMimeType != null && contentMimeType.startsWith("image/");
    }
}
