/*
 * One-shot layout listener that measures the caller-info card after layout. It moves cardsLayout
 * down by the difference between that height and cardCallerInfoHeight, which the baseMainLayout
 * listener computes from the header and caller-info heights.
 */
package com.calldorado.android.ui;

import android.widget.LinearLayout;

import com.calldorado.android.DebugLog;
import com.calldorado.util.DeviceUtil;

public final class CallerIdActivity$4 implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
    public final CallerIdActivity this$0;
    public final LinearLayout val$cardCallerInfo;

    public CallerIdActivity$4(CallerIdActivity calleridactivity, LinearLayout linearlayout)
    {
        this$0 = calleridactivity;
        val$cardCallerInfo = linearlayout;
    }

    @Override
    public final void onGlobalLayout()
    {
        this$0.searchFromWicViewHeight = val$cardCallerInfo.getMeasuredHeight();
        // For example, a measured height of 400 px against a stored 300 px gives a top margin of
        // 100 px; a smaller card gives a negative margin.
        int i = this$0.searchFromWicViewHeight - this$0.cardCallerInfoHeight;
        DebugLog.warn(CallerIdActivity.TAG, (new StringBuilder("searchFromWicViewHeight - cardCallerInfoHeight = ")).append(DeviceUtil.pxToDp(i, this$0)).toString());
        android.view.ViewGroup.MarginLayoutParams marginlayoutparams = (android.view.ViewGroup.MarginLayoutParams)this$0.cardsLayout.getLayoutParams();
        marginlayoutparams.setMargins(0, i, 0, 0);
        this$0.cardsLayout.setLayoutParams(marginlayoutparams);
        // Removed so that the margin is set once and is not reapplied on every layout pass.
        val$cardCallerInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
