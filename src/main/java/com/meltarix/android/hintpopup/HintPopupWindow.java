/*
 * Shows a PCLMessage hint as a dropdown below an anchor view, with its peak image shifted sideways
 * to point at the anchor. ShowDropdownRunnable does the showing: run() positions and shows the
 * popup, then tells the PCLActionDelegate the message was shown. setAlpha reuses the same
 * positioning to bring a dismissed popup back without reporting it again. When onPCLClosed fires,
 * the popup dismisses itself.
 */
package com.meltarix.android.hintpopup;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.PopupWindow;

import com.meltarix.android.pcl.R;
import com.meltarix.android.pcl.databinding.PopupHintBinding;
import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.ui.PCLActionCallback;
import com.meltarix.android.pcl.ui.PCLActionDelegate;

/**
 * Popup window component to show hint messages from PCL below an anchor view.
 */
public class HintPopupWindow extends PopupWindow implements PCLActionCallback {

    private PopupHintBinding binding;
    private Display display;
    private PCLActionDelegate actionDelegate;
    private ShowDropdownRunnable showDropdownRunnable;
    private PCLMessage pclMessage;


    @Override
    public void onPCLClosed() {
        dismiss();
    }

    public void setAlpha(float alpha) {
        getContentView().setAlpha(alpha);
        // Zero alpha hides the popup by dismissing it; any other value also reshows a hidden popup
        // once the runnable exists.
        if (alpha == 0f) {
            dismiss();
        } else if (!isShowing() && showDropdownRunnable != null) {
            showDropdownRunnable.showPopUp();
        }
    }

    private class ShowDropdownRunnable implements Runnable {

        private View anchor;

        @Override
        public void run() {
            showPopUp();
            actionDelegate.setShown(pclMessage);
        }

        private void showPopUp() {
            DisplayMetrics metrics = getDisplayMetrics();
            int translateX = getPeakTranslationX(metrics.widthPixels);
            binding.popupPeak.setTranslationX(-translateX);
            // COMPLEX_UNIT_DIP scales 32 by the screen density, so the offset is 32dp on every
            // screen.
            int yOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, metrics);
            showAsDropDown(anchor, 0, yOffset);
        }

        /**
         * Measures from the screen's right edge. For example, a display 1080 wide, an anchor at x
         * 900 and 100 wide, a peak 40 wide and a margin of 16 give 1080-900-100 = 80, plus
         * (100-40)/2 = 30, minus 16, so 94; showPopUp negates this to move the peak left.
         */
        private int getPeakTranslationX(int displayWidth) {
            final int[] resultPos = new int[2];
            anchor.getLocationOnScreen(resultPos);
            int result = displayWidth - resultPos[0] - anchor.getWidth();
            int width = binding.popupPeak.getDrawable().getIntrinsicWidth();
            result += (anchor.getWidth() - width) / 2;
            result -= (int) anchor.getResources().getDimension(R.dimen.popup_hint_margin);
            return result;
        }

        private DisplayMetrics getDisplayMetrics() {
            DisplayMetrics metrics = new DisplayMetrics();
            int apiVersion = android.os.Build.VERSION.SDK_INT;
            // getRealMetrics covers the full screen including system bars but exists only from API
            // 17, so older devices fall back to getMetrics.
            if (apiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }
            return metrics;
        }
    }

}
