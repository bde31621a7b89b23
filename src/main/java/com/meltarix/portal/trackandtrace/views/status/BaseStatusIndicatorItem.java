/*
 * Abstract status step icon with five states built from view visibility, tinting and one looping
 * animation. bindViews must run first: it injects the dark-mode helper and looks up the five image
 * views that every state method uses. Subclasses supply the status symbol images, and a flag, kept
 * across instance-state save and restore, can hide the symbol in every state. The pulsing
 * AnimatorSet is created on first start, shared by the start and stop calls, and dropped on
 * detach.
 */
package com.meltarix.portal.trackandtrace.views.status;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;

import javax.inject.Inject;

public abstract class BaseStatusIndicatorItem extends FrameLayout {

    /**
     * Bundle keys for the parent view's saved state and for the symbol flag.
     */
    public static final String STATE_SUPER = "state-super";

    public static final String STATE_STATUS_SYMBOL_ENABLED = "status-symbol-enabled";

    protected ImageView initialIconView;

    protected ImageView finishedIconView;

    protected ImageView animationOutlineImageView;

    protected ImageView animationCircleImageView;

    protected ImageView statusSymbolView;

    /**
     * When false, setStatusSymbolVisibility always hides the symbol, whatever visibility is asked
     * for.
     */
    private boolean isStatusSymbolEnabled = true;

    @Inject
    DayAndNightModeHelper dayAndNightModeHelper;

    private AnimatorSet animatorSet;

    public BaseStatusIndicatorItem(@NonNull Context context) {
        super(context);
    }

    public BaseStatusIndicatorItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStatusIndicatorItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseStatusIndicatorItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs the subclass layout already inflated into this view, since all five lookups must
     * succeed for the state methods to work.
     */
    public void bindViews() {
        ComponentProvider.getApplicationComponent().inject(this);
        initialIconView = findViewById(R.id.initial_icon);
        finishedIconView = findViewById(R.id.finished_icon);
        animationOutlineImageView = findViewById(R.id.animation_outline);
        animationCircleImageView = findViewById(R.id.animation_circle);
        statusSymbolView = findViewById(R.id.status_symbol_image_view);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        bundle.putBoolean(STATE_STATUS_SYMBOL_ENABLED, isStatusSymbolEnabled);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // A bundle without the key restores the default of true; the parent's own state is
            // then unwrapped and passed up.
            isStatusSymbolEnabled = bundle.getBoolean(STATE_STATUS_SYMBOL_ENABLED, true);
            state = bundle.getParcelable(STATE_SUPER);
        }
        super.onRestoreInstanceState(state);
    }

    public void setInitialState() {
        prepareOutlineImageVisibility();
        // The initial, in-progress, error and warning states all reset visibility first, then tint
        // the initial icon: pending colour here, finished colour in the other three.
        tintImage(initialIconView, R.color.tnt_status_pending_color);
        stopCircularAnimation();
    }

    public void setInProgressState() {
        prepareOutlineImageVisibility();
        tintImage(initialIconView, R.color.tnt_status_finished_color);
        startCircularAnimation();
    }

    public void setErrorState() {
        prepareOutlineImageVisibility();
        tintImage(initialIconView, R.color.tnt_status_finished_color);
        // The subclass sets the symbol image before it is made visible; a disabled symbol stays
        // hidden.
        setUpErrorStatusSymbol();
        setStatusSymbolVisibility(View.VISIBLE);
        stopCircularAnimation();
    }

    public void setWarningState() {
        prepareOutlineImageVisibility();
        tintImage(initialIconView, R.color.tnt_status_finished_color);
        setUpWarningStatusSymbol();
        setStatusSymbolVisibility(View.VISIBLE);
        startCircularAnimation();
    }

    /**
     * Unlike the other states, this one skips prepareOutlineImageVisibility and the tinting,
     * showing the finished icon instead.
     */
    public void setFinishedState() {
        initialIconView.setVisibility(View.GONE);
        finishedIconView.setVisibility(View.VISIBLE);
        setStatusSymbolVisibility(View.VISIBLE);

        setUpFinishStatusSymbol();
        stopCircularAnimation();
    }

    /**
     * Same visibility as prepareOutlineImageVisibility, but the tint is left as it was and the
     * animation runs.
     */
    public void setUnknownState() {
        initialIconView.setVisibility(View.VISIBLE);
        finishedIconView.setVisibility(View.GONE);
        setStatusSymbolVisibility(View.GONE);
        startCircularAnimation();
    }

    private void prepareOutlineImageVisibility() {
        initialIconView.setVisibility(View.VISIBLE);
        finishedIconView.setVisibility(View.GONE);
        setStatusSymbolVisibility(View.GONE);
    }

    public abstract void setUpFinishStatusSymbol();

    public abstract void setUpErrorStatusSymbol();

    public abstract void setUpWarningStatusSymbol();

    public abstract void setUpUnsupportedCarrierSymbol();

    /**
     * The animation set is built the first time it is needed, or again after a detach, so dark
     * mode is read at that moment.
     */
    public void startCircularAnimation() {
        if (animatorSet == null) {
            initInProgressAnimation();
        }
        animatorSet.start();
        this.animationOutlineImageView.setVisibility(View.VISIBLE);
        this.animationCircleImageView.setVisibility(View.VISIBLE);
    }

    /**
     * end() jumps the animators to their end values instead of leaving them mid-cycle.
     */
    public void stopCircularAnimation() {
        // the animation is created lazily, so it may not exist yet
        if (animatorSet != null) {
            animatorSet.end();
        }
        this.animationOutlineImageView.setVisibility(View.GONE);
        this.animationCircleImageView.setVisibility(View.GONE);
    }

    /**
     * In dark mode the initial icon's colour filter and the circle's alpha pulse; otherwise the
     * outline's and the circle's alpha pulse. Both are 750ms and loop.
     */
    public void initInProgressAnimation() {
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        boolean isDarkMode = dayAndNightModeHelper.isInDarkMode();

        if (isDarkMode) {
            animatorSet.playTogether(createColorAnimator(this.initialIconView, 750),
                    createAlphaAnimator(this.animationCircleImageView, 750));
        } else {
            animatorSet.playTogether(createAlphaAnimator(this.animationOutlineImageView, 750),
                    createAlphaAnimator(this.animationCircleImageView, 750));

        }

    }

    public void setStatusSymbolVisibility(int visibility) {
        statusSymbolView.setVisibility(isStatusSymbolEnabled ? visibility : View.GONE);
    }

    /**
     * Fades 1 to 0 and back, forever, through the view's "Alpha" property.
     */
    private Animator createAlphaAnimator(View view, int duration) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "Alpha", 1f, 0f);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * Animates the "colorFilter" int property with an ARGB evaluator, so the colour blends between
     * the theme background colour and the finished colour instead of stepping through raw ints.
     */
    private Animator createColorAnimator(View view, int duration) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        ObjectAnimator alpha = ObjectAnimator.ofInt(view, "colorFilter",
                getResources().getColor(getResIdFromAttribute(android.R.attr.colorBackground), getContext().getTheme()), getResources().getColor(R.color.tnt_status_finished_color, getContext().getTheme()));
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        alpha.setDuration(duration);
        alpha.setEvaluator(argbEvaluator);
        return alpha;
    }

    /**
     * Enabling only sets the flag; the symbol shows again at the next state change that asks for
     * it.
     */
    public void setStatusSymbolEnabled(boolean statusSymbolEnabled) {
        isStatusSymbolEnabled = statusSymbolEnabled;
        if (!statusSymbolEnabled) {
            setStatusSymbolVisibility(View.GONE);
        }
    }

    /**
     * mutate() gives this view its own drawable state, so the tint does not spread to other users
     * of the same drawable resource.
     */
    public void tintImage(ImageView imageView, int color) {
        Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
        drawable = drawable.mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this.getContext(), color));
        imageView.setImageDrawable(drawable);
    }

    /**
     * Resolves a theme attribute to the resource it points at; 0 in gives 0 out without touching
     * the theme.
     */
    public int getResIdFromAttribute(final int attr) {
        if (attr == 0) {
            return 0;
        }
        final TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * The set is ended, cancelled and dropped so nothing keeps running while the view is off
     * screen; the next start builds a new one.
     */
    @Override
    public void onDetachedFromWindow() {
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.cancel();
            animatorSet = null;
        }
        super.onDetachedFromWindow();
    }

}
