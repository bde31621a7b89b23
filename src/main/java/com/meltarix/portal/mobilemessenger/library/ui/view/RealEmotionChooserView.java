/*
 * A horizontal carousel of real emotion items that slides in from the left, snaps one item to the
 * center, and shows the message being typed inside that item's preview bubble. It listens to the
 * message editor as a TextWatcher and keeps the latest text in a PreviewText that reads the text
 * on first use. The text is drawn, with newlines turned into spaces, only while the view is open
 * and the list is idle; during a scroll the bubble is blanked and the item's preview stopped. The
 * snap helper is created on show() (or on setRealEmotions while visible) and detached on hide(),
 * and every lookup of the selected item goes through it. setImagesDownloader must be called before
 * the first setRealEmotions, and the context must be an Activity.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.CustomLinearSnapHelper;
import androidx.appcompat.widget.CustomSnapHelper;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.squareup.picasso.Transformation;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.RealEmotionChooserAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.misc.HorizontalDividersItemDecoration;
import com.meltarix.portal.mobilemessenger.library.ui.misc.SimpleAnimatorListener;
import com.meltarix.portal.mobilemessenger.library.utils.BitmapUtils;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.List;

@SuppressWarnings({"PMD.TooManyMethods", "PMD.ExcessiveImports"})
public class RealEmotionChooserView extends ConstraintLayout implements TextWatcher, View.OnClickListener {
    private static final String LOG_TAG = RealEmotionChooserView.class.getSimpleName();

    RecyclerView recyclerView;
    String emptyBubbleHint;
    // Number of fully visible items, read from resources. It is used both to size items and to
    // offset the initial scroll so the selected item lands near the center.
    int fullItemsShown;
    private int realEmotionItemWidth;
    private int realEmotionItemHeight;
    private long animationDuration;
    private EmojiDetector emojiDetector;
    private PicassoEncrypted picassoEncrypted;
    // Notified only when the toolbar's navigation button dismisses the chooser; calling hide()
    // directly does not notify it.
    Callbacks callbacks;

    private Transformation previewTransformation;
    private CustomSnapHelper snapHelper;
    // Layout manager state taken from the last restore. It is applied after the data is set in
    // every later setRealEmotions call, so the scroll position is restored only once items exist.
    private Parcelable savedRecyclerViewState;

    // Starts as EMPTY so the hint appears until the user types.
    PreviewText previewText = PreviewText.EMPTY;
    // Starts in the middle of the int range so the list can be scrolled in both directions from
    // the first position; a state restore replaces it with the saved selection, if one was snapped.
    int selectedPosition = Integer.MAX_VALUE / 2;

    // True from the start of hide() until its animation ends or is cancelled. The view is still
    // VISIBLE while it slides out, so afterTextChanged checks this flag to avoid drawing on a
    // closing chooser.
    boolean isHiding;

    public RealEmotionChooserView(Context context) {
        super(context);
        init();
    }

    public RealEmotionChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RealEmotionChooserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The platform's short animation time, shared by the show and hide slides.
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        fullItemsShown = getResources().getInteger(R.integer.real_emotion_chooser_full_items_shown);
        // Must run after fullItemsShown is read, because the item width calculation subtracts
        // spacing for that many items.
        previewTransformation = createPreviewTransformation();
        emptyBubbleHint = getResources().getString(R.string.msg_realemotion_emptybubblehint);

        setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, getResources().getDimensionPixelSize(R.dimen.default_appbar_elevation));
        setClickable(true);
        setLongClickable(true);

        // The toolbar and recycler view that onFinishInflate looks up by id come from this layout.
        inflate(getContext(), R.layout.real_emotion_chooser, this);
    }

    // As a side effect, this sets the item width and height fields that the adapter is later built
    // with. For example, a width of 294 and a fraction of 0.63 give a height of (int) 185.22 =
    // 185. In the layout editor the fixed 0.63 replaces the resource fraction.
    private Transformation createPreviewTransformation() {
        Resources resources = getResources();

        realEmotionItemWidth = calculateItemWidth();

        final float  itemHeightFraction = isInEditMode()
                ? 0.63f
                : resources.getFraction(R.fraction.real_emotion_chooser_item_height_ratio, 1, 1);
        realEmotionItemHeight = (int) (realEmotionItemWidth * itemHeightFraction);

        return BitmapUtils.overlayTransformation(
                getContext(),
                R.drawable.placeholder_self,
                realEmotionItemWidth,
                realEmotionItemHeight);
    }

    // Divides the screen width, minus one spacing per fully shown item, by a possibly fractional
    // item count, so that part of the neighbouring items stays visible. Example: screen 1080,
    // spacing 16, 3 full items, count 3.5 gives (1080 - 48) / 3.5 = 294.86, truncated to 294. The
    // screen width is read through the Activity, hence the exception for any other context.
    private int calculateItemWidth() {
        if (!(getContext() instanceof Activity)) {
            throw new IllegalStateException("This View can't be used outside an Activity!");
        }

        int screenWidth = Utils.getScreenWidth((Activity) getContext());
        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.real_emotion_chooser_item_spacing);

        float allItemsCount = getResources().getFraction(
                R.fraction.real_emotion_chooser_all_items_count, 1, 1);

        return (int) ((screenWidth - itemSpacing * fullItemsShown) / allItemsCount);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initToolbar();
        initRecyclerView();
    }

    // The toolbar is optional. When present, its navigation icon is tinted with the theme tint
    // color, and tapping it slides the chooser out before notifying the callbacks.
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.real_emotion_chooser_toolbar);
        if (toolbar != null) {
            int tintColor = Utils.getThemeColor(getContext(), R.attr.generalTintColor);
            Drawable navigationIcon = DrawableTintUtils.tintDrawable(toolbar.getNavigationIcon(), tintColor);
            toolbar.setNavigationIcon(navigationIcon);
            toolbar.setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    if (callbacks != null) {
                        callbacks.onRealEmotionChooserViewDismissed();
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.real_emotion_chooser_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        int itemDecorationPadding = getResources().getDimensionPixelSize(R.dimen.real_emotion_chooser_item_spacing);
        HorizontalDividersItemDecoration itemDecoration = new HorizontalDividersItemDecoration(itemDecorationPadding);
        recyclerView.addItemDecoration(itemDecoration);

        // Item changes rebind the existing holder without a cross-fade between old and new views.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        drawTextOnSelectedView(PreviewText.EMPTY, recyclerView.getScrollState());

        // When the list comes to rest, the stored text (or the hint) is drawn on the snapped item
        // and its preview enabled. Any other state draws EMPTY, which shows as an empty bubble
        // rather than the hint because the list is not idle, and stops the preview.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        drawTextOnSelectedView(previewText, newState);
                        RealEmotionChooserAdapter.ViewHolder.enablePreview(findSelectedViewHolder());
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    default:
                        drawTextOnSelectedView(PreviewText.EMPTY, newState);
                        RealEmotionChooserAdapter.ViewHolder.stopPreview(findSelectedViewHolder());
                        break;
                }
            }
        });
    }

    // Shows the hint only when the text is empty and the list is idle; otherwise it shows the text
    // as given. For example, EMPTY while settling displays "", while EMPTY at rest displays the
    // hint. Does nothing when no item is snapped.
    void drawTextOnSelectedView(PreviewText previewText, int recyclerViewScrollState) {
        RealEmotionChooserAdapter.ViewHolder viewHolder = findSelectedViewHolder();
        if (viewHolder != null) {
            if (previewText.isTextEmpty()
                    && recyclerViewScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                viewHolder.previewView.setText(emptyBubbleHint);
            } else {
                viewHolder.previewView.setText(previewText.previewText());
            }
        }
    }

    @Nullable
    RealEmotionChooserAdapter.ViewHolder findSelectedViewHolder() {
        View selectedView = findSelectedView();
        if (selectedView != null) {
            return (RealEmotionChooserAdapter.ViewHolder) recyclerView.findContainingViewHolder(selectedView);
        } else {
            return null;
        }
    }

    // The selected item is whichever view the snap helper would center.
    private View findSelectedView() {
        if (snapHelper != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            return snapHelper.findSnapView(layoutManager);
        } else {
            return null;
        }
    }

    public void setImagesDownloader(PicassoEncrypted picassoEncrypted) {
        this.picassoEncrypted = picassoEncrypted;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    // The adapter is created on the first call only, using the item sizes and the emoji detector
    // known at that moment; later calls reuse it and only swap the data.
    public void setRealEmotions(List<RealEmotion> realEmotions) {
        RealEmotionChooserAdapter adapter = getAdapter();
        if (adapter == null) {
            if (picassoEncrypted == null) {
                throw new RuntimeException("You probably forgot to pass in a Picasso instance");
            }
            adapter = new RealEmotionChooserAdapter(
                    picassoEncrypted, emojiDetector, previewTransformation, this,
                    realEmotionItemWidth, realEmotionItemHeight);
            recyclerView.setAdapter(adapter);
        }

        LogUtils.i(LOG_TAG, "Set real emotions, count: " + realEmotions.size());
        adapter.setRealEmotions(realEmotions);

        // Restoring after the data is set lets the saved positions refer to existing items.
        if (savedRecyclerViewState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(savedRecyclerViewState);
        }

        // Posted so the scroll runs later on the UI thread, after this call has handed the new
        // data to the adapter. A hidden chooser gets its snap helper from show() instead.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls to a position before the selected one so the selected item sits near the
                // middle. Example: the default 1073741823 with 3 full items subtracts ceil(1.5) =
                // 2, giving 1073741821.
                recyclerView.scrollToPosition(selectedPosition - (int) Math.ceil(fullItemsShown / 2.0));
                if (getVisibility() == VISIBLE) {
                    reattachSnapHelper();
                }
            }
        });
    }

    private RealEmotionChooserAdapter getAdapter() {
        return (RealEmotionChooserAdapter) recyclerView.getAdapter();
    }

    // Always replaces any previous helper with a new instance attached to the list.
    void reattachSnapHelper() {
        LogUtils.d(LOG_TAG, "Reattaching snap helper");
        detachSnapHelper();
        snapHelper = new CustomLinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    void detachSnapHelper() {
        LogUtils.d(LOG_TAG, "Detaching snap helper");
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
    }

    // The view is moved one width to the left, then slides to x = 0. It becomes visible only once
    // the animation starts.
    public void show() {
        LogUtils.d(LOG_TAG, "Called show()");

        setX(-getWidth());

        // animate x property on the view
        animate().x(0f).setDuration(animationDuration).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide still runs the end steps, so an interrupted show leaves the
                // chooser usable.
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The helper must be attached first, because both drawing and enabling the preview
                // find the snapped holder through it.
                reattachSnapHelper();
                normalizePreviewTextAndDraw();
                RealEmotionChooserAdapter.ViewHolder.enablePreview(findSelectedViewHolder());
            }
        });
    }

    // Newlines are replaced once and the result is kept in the field, so later draws reuse it. The
    // current scroll state decides between the hint and the text.
    void normalizePreviewTextAndDraw() {
        previewText = previewText.normalize();
        drawTextOnSelectedView(previewText, recyclerView.getScrollState());
    }

    // Slides the view from x = 0 to one width to the left, then makes it INVISIBLE. INVISIBLE
    // keeps its layout size, so getWidth() still gives the offset on the next show.
    public void hide() {
        LogUtils.d(LOG_TAG, "Called hide()");

        isHiding = true;
        setX(0f);

        animate().x(-getWidth()).setDuration(animationDuration).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                onAnimationEnd(animator);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(INVISIBLE);
                // detachSnapHelper leaves the field set, so the selected holder can still be found
                // on the next line to stop its preview.
                detachSnapHelper();
                RealEmotionChooserAdapter.ViewHolder.stopPreview(findSelectedViewHolder());
                isHiding = false;
            }
        });
    }

    // Also true during the hide slide, because visibility changes only when that animation ends.
    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    // The local variable hides the field of the same name; the field is neither read nor changed
    // here. When nothing is snapped, NO_POSITION is passed to the adapter.
    public RealEmotion getSelectedRealEmotionElement() {
        int selectedPosition = findSelectedViewPosition();
        return getAdapter().getItem(selectedPosition);
    }

    // Stored for adapter creation and forwarded to an existing adapter, so it works before or
    // after setRealEmotions.
    public void setEmojiDetector(EmojiDetector emojiDetector) {
        this.emojiDetector = emojiDetector;

        RealEmotionChooserAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setEmojiDetector(emojiDetector);
        }
    }

    private int findSelectedViewPosition() {
        View selectedView = findSelectedView();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // NO_POSITION when no item is snapped.
        return selectedView != null ? layoutManager.getPosition(selectedView) : RecyclerView.NO_POSITION;
    }

    @Override
    public void onClick(View view) {
        if (snapHelper == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (snapHelper.findSnapView(layoutManager) == view) {
            RealEmotionChooserAdapter.ViewHolder.startPreview(findSelectedViewHolder());
        } else {
            bringViewToCenter(view);
        }
    }

    // Scrolls by the x and y offsets the snap helper computes to center the view, and ignores a
    // missing or malformed result.
    private void bringViewToCenter(View view) {
        if (snapHelper == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
        if (distance != null && distance.length == 2) {
            int xFor = distance[0];
            int yFor = distance[1];
            recyclerView.smoothScrollBy(xFor, yFor);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return new SavedState(superState, getVisibility(),
                layoutManager.onSaveInstanceState(),
                findSelectedViewPosition());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setVisibility(savedState.visibility);

        savedRecyclerViewState = savedState.recyclerViewState;
        if (savedState.selectedPosition != RecyclerView.NO_POSITION) {
            selectedPosition = savedState.selectedPosition;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        previewText = PreviewText.withText(editable);
        if (isOpen() && !isHiding) {
            normalizePreviewTextAndDraw();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* empty */ }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { /* empty */ }


    @SuppressWarnings("PMD.AccessorClassGeneration")
    private static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        final int visibility;
        final Parcelable recyclerViewState;
        final int selectedPosition;

        SavedState(Parcelable superState, int visibility, Parcelable recyclerViewState, int selectedPosition) {
            super(superState);
            this.visibility = visibility;
            this.recyclerViewState = recyclerViewState;
            this.selectedPosition = selectedPosition;
        }

        SavedState(Parcel in) {
            super(in);
            visibility = in.readInt();
            recyclerViewState = in.readParcelable(SavedState.class.getClassLoader());
            selectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(visibility);
            dest.writeParcelable(recyclerViewState, flags);
            dest.writeInt(selectedPosition);
        }
    }

    // EMPTY has no Editable but already holds "" and is normalized, so its Editable is never
    // touched.
    private static class PreviewText {
        static final PreviewText EMPTY = new PreviewText(null, "", true);
        private final Editable currentMessageText;
        private String previewText;
        private final boolean normalized;

        @SuppressWarnings("PMD.AccessorClassGeneration")
        static PreviewText withText(Editable currentMessageText) {
            return new PreviewText(currentMessageText, null, false);
        }

        private PreviewText(Editable currentMessageText, String previewText, boolean normalized) {
            this.currentMessageText = currentMessageText;
            this.previewText = previewText;
            this.normalized = normalized;
        }

        @NonNull
        String previewText() {
            if (previewText == null) {
                previewText = currentMessageText.toString();
            }
            return previewText;
        }

        boolean isTextEmpty() {
            return previewText().isEmpty();
        }

        /**
         * Example: "Hi\nthere" becomes "Hi there" in a new normalized instance. An instance that
         * is already normalized returns itself, so repeated calls cost nothing.
         */
        PreviewText normalize() {
            if (normalized) {
                return this;
            } else {
                return new PreviewText(currentMessageText,
                        previewText().replace('\n', ' '),
                        true);
            }
        }
    }

    public interface Callbacks {
        void onRealEmotionChooserViewDismissed();
    }
}
