/*
 * One-shot layout listener on baseMainLayout. In compact mode it only applies and measures the
 * compact layout. Otherwise it may enlarge the header on large screens and then sizes the ll_save
 * holder. It also derives translation values for the header animation from global visible rects:
 * vertical offsets that move the collapsed text and app image to the white background's center,
 * and a horizontal offset that centers the text on screen. Finally it stores cardCallerInfoHeight,
 * which the caller-info card listener reads.
 */
package com.calldorado.android.ui;

import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.calldorado.android.DebugLog;
import com.calldorado.util.DeviceUtil;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CallerIdActivity$9 implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
    public final CallerIdActivity this$0;
    public final boolean val$adjustForLargeScreen;

    public CallerIdActivity$9(CallerIdActivity calleridactivity, boolean flag)
    {
        this$0 = calleridactivity;
        val$adjustForLargeScreen = flag;
    }

    @Override
    public final void onGlobalLayout()
    {
        DebugLog.debug(CallerIdActivity.TAG, "baseMainLayout  onGlobalLayoutListener()");
        if (this$0.compactMode)
        {
            CallerIdActivity.applyCompactMode(this$0);
            // The compact branch returns early, so cardCallerInfoHeight at the end is not updated
            // in compact mode.
            this$0.baseMainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this$0.compactModeState = CallerIdActivity.measureCompactMode(this$0);
            return;
        }
        if (val$adjustForLargeScreen && !this$0.compactMode)
        {
            try
            {
                double d1 = DeviceUtil.getScreenInches(this$0, this$0.getWindowManager());
                // The base extra offset is 4 dp; screens over 5.8 inches use 10 dp instead.
                int i = DeviceUtil.dpToPx(4, this$0);
                // Screens above 5.4 inches get a taller header and larger text
                if (d1 > 5.4000000000000004D)
                {
                    DebugLog.debug(CallerIdActivity.TAG, "inches ".concat(String.valueOf(d1)));
                    if (d1 > 5.7999999999999998D)
                    {
                        i = DeviceUtil.dpToPx(10, this$0);
                    }
                    // For example, if dpToPx(10) gives 30, the header grows by 30 px, caller info
                    // gets a 30 px top margin and the collapsed header gains 15 px of top padding.
                    int j1 = this$0.headerLayout.getHeight() + i;
                    this$0.callerInfoLayout.getHeight();
                    android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, j1);
                    android.widget.FrameLayout.LayoutParams layoutparams1 = new android.widget.FrameLayout.LayoutParams(-1, -2);
                    layoutparams1.topMargin = i;
                    this$0.headerLayout.setLayoutParams(layoutparams);
                    this$0.callerInfoLayout.setLayoutParams(layoutparams1);
                    this$0.collapsedTextView.setTextSize(22F);
                    if (d1 > 5.7999999999999998D)
                    {
                        this$0.collapsedTextView.setTextSize(24F);
                    }
                    this$0.collapsedHeaderView.setPadding(this$0.collapsedHeaderView.getPaddingLeft(), this$0.collapsedHeaderView.getPaddingTop() + i / 2, this$0.collapsedHeaderView.getPaddingRight(), this$0.collapsedHeaderView.getPaddingBottom());
                } else
                {
                    // Smaller screens get no extra offset, so the holder height is just caller
                    // info plus toolbar.
                    i = 0;
                }
                // The ll_save holder must fit the extra offset, the caller info and the toolbar
                // holder, or the collapsing toolbar would clip them.
                int k1 = i + this$0.callerInfoLayout.getHeight() + this$0.baseMainLayout.findViewById(com.calldorado.android.R.id.toolbar_holder).getHeight();
                CollapsingToolbarLayout.LayoutParams layoutparams2 = new CollapsingToolbarLayout.LayoutParams(-1, k1);
                this$0.baseMainLayout.findViewById(com.calldorado.android.R.id.ll_save).setLayoutParams(layoutparams2);
                DebugLog.debug(CallerIdActivity.TAG, (new StringBuilder("appBarLayout height ")).append(DeviceUtil.pxToDp(k1, this$0)).toString());
            }
            catch (Exception exception)
            {
                // Failures are printed, and the translation setup below still runs.
                exception.printStackTrace();
            }
        }
        if (!this$0.compactMode)
        {
            DeviceUtil.getScreenSize(this$0);
            // Vertical centers of the header views, measured once
            if (this$0.visibleRect == null)
            {
                // visibleRect stays non-null after this, so the centers are measured once. One
                // Rect is reused for three views; each center is top + (bottom - top) / 2, so
                // 100..300 gives 200.
                this$0.visibleRect = new Rect();
                this$0.whiteBackgroundView.getGlobalVisibleRect(this$0.visibleRect);
                CallerIdActivity calleridactivity = this$0;
                int k2 = calleridactivity.visibleRect.top;
                int i3 = this$0.visibleRect.bottom;
                calleridactivity.whiteCenterY = (i3 - k2) / 2 + k2;
                DebugLog.debug(CallerIdActivity.TAG, (new StringBuilder("whiteTopY = ")).append(String.valueOf(this$0.visibleRect.top)).append(",         whiteBottomY = ").append(String.valueOf(this$0.visibleRect.bottom)).toString());
                this$0.appImageView.getGlobalVisibleRect(this$0.visibleRect);
                calleridactivity = this$0;
                k2 = calleridactivity.visibleRect.top;
                i3 = this$0.visibleRect.bottom;
                calleridactivity.appImageCenterY = (i3 - k2) / 2 + k2;
                DebugLog.debug(CallerIdActivity.TAG, (new StringBuilder("appImageTopY = ")).append(String.valueOf(this$0.visibleRect.top)).append(",         appImageBottomY = ").append(String.valueOf(this$0.visibleRect.bottom)).toString());
                this$0.collapsedTextView.getGlobalVisibleRect(this$0.visibleRect);
                calleridactivity = this$0;
                k2 = calleridactivity.visibleRect.top;
                i3 = this$0.visibleRect.bottom;
                calleridactivity.collapsedTextCenterY = (i3 - k2) / 2 + k2;
                DebugLog.debug(CallerIdActivity.TAG, (new StringBuilder("centerCollapsedTextView = ")).append(String.valueOf(this$0.visibleRect.top)).append(",         centerCollapsedTextView = ").append(String.valueOf(this$0.visibleRect.bottom)).toString());
            }
            int k = 0 + this$0.whiteCenterY;
            // Offset = white center minus view center; for example, white center 400 and text
            // center 250 move the text down by 150.
            this$0.textTranslationY = k - this$0.collapsedTextCenterY;
            k = 0 + this$0.whiteCenterY;
            this$0.appImageTranslationY = k - this$0.appImageCenterY;
            // textStartX is captured only on the first run, so it keeps the text's original left
            // edge; the width is refreshed on every run.
            if (this$0.textRect == null)
            {
                this$0.textRect = new Rect();
                this$0.collapsedTextView.getGlobalVisibleRect(this$0.textRect);
                this$0.textStartX = this$0.textRect.left;
            }
            this$0.collapsedTextView.getGlobalVisibleRect(this$0.textRect);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            this$0.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            k = displaymetrics.widthPixels / 2;
            CallerIdActivity calleridactivity = this$0;
            // With a 1080 px screen, half is 540; with a start X of 48 and a text width of 300,
            // the offset is 540 - 48 - 150 = 342.
            calleridactivity.textTranslationX = (k - calleridactivity.textStartX) - calleridactivity.textRect.width() / 2;
            DebugLog.debug(CallerIdActivity.TAG, (new StringBuilder("setAnimationTranslationValues: ")).append(k).append(", ").append(this$0.textStartX).append(", ").append(this$0.textRect.width() / 2).toString());
        }
        this$0.baseMainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        CallerIdActivity calleridactivity1 = this$0;
        int i2 = calleridactivity1.headerLayout.getMeasuredHeight();
        // The sum of the header and caller-info measured heights, used as the baseline for the
        // cards' top margin.
        calleridactivity1.cardCallerInfoHeight = this$0.callerInfoLayout.getMeasuredHeight() + i2;
        DebugLog.warn(CallerIdActivity.TAG, (new StringBuilder("cardCallerInfoHeight = ")).append(DeviceUtil.pxToDp(this$0.cardCallerInfoHeight, this$0)).toString());
    }
}
