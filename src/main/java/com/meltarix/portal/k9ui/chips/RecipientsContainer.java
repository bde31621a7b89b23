/*
 * Hosts recipient chips in a wrapping flow layout inside a scroll view whose height is capped to a
 * set number of chip lines. Chips are added and removed through addChip and deleteChip, which
 * notify the registered listeners. Taps on chips follow a single-selection scheme in which a
 * second tap on the selected chip removes it. The chips double as the data: the getRecipients
 * variants read recipients straight off the child views, and saved state stores them as a
 * parcelled array that restore replays through addChip.
 */
package com.meltarix.portal.k9ui.chips;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ScrollView;

import com.meltarix.portal.k9ui.chips.RecipientChipView.Recipient;
import com.meltarix.portal.mobilemessenger.library.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

public class RecipientsContainer extends ScrollView {

    private static final String STATE_SUPER = "superState";
    private static final String STATE_RECIPIENTS = "recipients";

    /**
     * A LinkedHashSet, so listeners are called in registration order and a listener added twice is
     * called once.
     */
    private Set<OnRecipientsChangedListener> onRecipientsChangedListeners;

    private View recipientsLayout;
    private FlowLayout recipientsContainer;

    private int maxHeight;

    public RecipientsContainer(Context context) {
        super(context);
        init();
    }

    public RecipientsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecipientsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_recipients_container, this);

        recipientsLayout = findViewById(R.id.recipients_layout);
        recipientsContainer = findViewById(R.id.recipients_container);

        int chipSpace = getResources().getDimensionPixelSize(R.dimen.chips_spacing);
        int singleLineHeight = getResources().getDimensionPixelSize(R.dimen.chip_height) + 2 * chipSpace;
        int chipLines = getResources().getInteger(R.integer.chip_lines_count);

        recipientsLayout.setMinimumHeight(singleLineHeight);
        // Example: a chip height of 32px, spacing of 4px and 2 lines give a singleLineHeight of 40
        // and a maxHeight of 40*2 + 4*3 = 92.
        maxHeight = singleLineHeight * chipLines + chipSpace * (chipLines + 1);

        onRecipientsChangedListeners = new LinkedHashSet<>();
    }

    /**
     * Ignores the parent's height limit and measures with AT_MOST maxHeight, so the view grows
     * with its chips until it reaches maxHeight and then scrolls.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode;
        int specHeight;

        specMode = MeasureSpec.AT_MOST;
        specHeight = maxHeight;

        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(specHeight, specMode);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public void addChip(final Recipient recipient) {
        final RecipientChipView recipientView = new RecipientChipView(getContext(), recipient);
        recipientView.setOnClickListener(v -> onChipClicked(recipientView));
        recipientsContainer.addView(recipientView);
        // Keeps the newest chip in view. Listeners run after the chip is added, so a listener that
        // calls getRecipients already sees it.
        fullScroll(FOCUS_DOWN);

        for (OnRecipientsChangedListener listener : onRecipientsChangedListeners) {
            listener.onRecipientAdded(recipient);
        }
    }

    public void deleteChip(Recipient recipient) {
        // Every equal chip is removed and reported, not just the first. Removing shifts later
        // children down, so the index is stepped back to check the chip that moved into place.
        for (int i = 0; i < recipientsContainer.getChildCount(); i++) {
            RecipientChipView recipientView = (RecipientChipView) recipientsContainer.getChildAt(i);
            if (recipient.equals(recipientView.getRecipient())) {
                recipientsContainer.removeView(recipientView);
                i--;

                for (OnRecipientsChangedListener listener : onRecipientsChangedListeners) {
                    listener.onRecipientDeleted(recipient);
                }
            }
        }
    }

    public List<Recipient> getRecipients() {
        return getRecipients(true, true);
    }

    public List<Recipient> getRegisteredRecipients() {
        return getRecipients(false, true);
    }

    public List<Recipient> getUnregisteredRecipients() {
        return getRecipients(false, false);
    }

    /**
     * When all is set, registered is ignored. Otherwise registered means a non-null jid: (false,
     * true) keeps chips with a jid and (false, false) keeps those without one.
     */
    private List<Recipient> getRecipients(boolean all, boolean registered) {
        List<Recipient> recipients = new ArrayList<>();
        for (int i = 0; i < recipientsContainer.getChildCount(); i++) {
            RecipientChipView recipientView = (RecipientChipView) recipientsContainer.getChildAt(i);
            if (all) {
                recipients.add(recipientView.getRecipient());
            } else {
                if (registered && recipientView.getRecipient().jid != null) {
                    recipients.add(recipientView.getRecipient());
                } else if (!registered && recipientView.getRecipient().jid == null) {
                    recipients.add(recipientView.getRecipient());
                }
            }
        }
        return recipients;
    }

    /**
     * Tap rules: with no chip selected, the tapped chip becomes selected; tapping the selected
     * chip deletes it; tapping another chip moves the selection. Because equals ignores selection,
     * a tapped chip equal to the selected one also counts as the selected one, and deleteChip then
     * removes every equal chip.
     */
    private void onChipClicked(RecipientChipView recipientView) {

        RecipientChipView selectedRecipientView = getSelectedChip();
        if (selectedRecipientView != null) {
            if (recipientView.getRecipient().equals(selectedRecipientView.getRecipient())) {
                deleteChip(recipientView.getRecipient());
            } else {
                selectedRecipientView.setSelected(false);
                recipientView.setSelected(true);
            }
        } else {
            recipientView.setSelected(true);
        }

        recipientsContainer.invalidate();
    }

    /**
     * Returns the first selected chip in child order, or null when none is selected.
     */
    private RecipientChipView getSelectedChip() {
        for (int i = 0; i < recipientsContainer.getChildCount(); i++) {
            RecipientChipView recipientView = (RecipientChipView) recipientsContainer.getChildAt(i);
            if (recipientView.isSelected()) {
                return recipientView;
            }
        }
        return null;
    }

    public void addOnRecipientsChangedListener(OnRecipientsChangedListener listener) {
        onRecipientsChangedListeners.add(listener);
    }

    /**
     * Attaches the listener to the inner recipients layout, not to the scroll view, so it fires
     * for taps on the area around the chips while each chip keeps its own click handler.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        recipientsLayout.setOnClickListener(listener);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable(STATE_SUPER, superState);

        // Each Recipient parcels its own selected flag, so the selection is saved along with the
        // chips.
        RecipientChipView.Recipient[] recipients = new RecipientChipView.Recipient[recipientsContainer.getChildCount()];
        for (int i = 0; i < recipients.length; i++) {
            recipients[i] = ((RecipientChipView) recipientsContainer.getChildAt(i)).getRecipient();
        }
        bundle.putParcelableArray(STATE_RECIPIENTS, recipients);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Chips are rebuilt through addChip, so listeners receive onRecipientAdded once per
        // restored chip. A state that is not a Bundle goes to super unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable[] recipients = bundle.getParcelableArray(STATE_RECIPIENTS);
            if (recipients != null) {
                for (Parcelable recipient : recipients) {
                    addChip((RecipientChipView.Recipient) recipient);
                }
            }
            // Unwraps the saved super state so ScrollView gets back the object it produced.
            state = bundle.getParcelable(STATE_SUPER);
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Only this view's own state is saved, not the children's; the chips are recreated from the
     * recipients array instead.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchFreezeSelfOnly(container);
    }

    /**
     * Matches the save side: the children get no state of their own on restore.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    public interface OnRecipientsChangedListener {

        void onRecipientAdded(RecipientChipView.Recipient recipient);

        void onRecipientDeleted(RecipientChipView.Recipient recipient);

    }

}
