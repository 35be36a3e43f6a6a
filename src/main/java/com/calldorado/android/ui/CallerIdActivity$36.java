/*
 * A thread whose run only posts header work to the UI thread. That work compares a fixed threshold
 * of 2.1 with percentageToCover and, depending on the result, collapses or expands the caller
 * header. isExpanded records the current state so that each transition runs once.
 */
package com.calldorado.android.ui;

import com.calldorado.android.DebugLog;

import i.a0.l_2;

import java.util.ArrayList;

public final class CallerIdActivity$36 extends Thread
{
    public final CallerIdActivity this$0;
    public final double val$percentageToCover;
    public final float val$thresholdToClose = 2.1F;

    public CallerIdActivity$36(CallerIdActivity calleridactivity, double d)
    {
        this$0 = calleridactivity;
        val$percentageToCover = d;
    }

    // Collapses the header below the threshold and expands it above it
    private void handleViewsCollapsedAnimation(double d, float f1)
    {
        // For example, 1.0 collapses the header while it is expanded, 3.0 expands it while it is
        // collapsed, and exactly 2.1 changes nothing. Repeated calls on the same side do nothing
        // because isExpanded has already flipped.
        if ((double)f1 > d && this$0.isExpanded)
        {
            DebugLog.debug(CallerIdActivity.TAG, "handleViewsCollapsedAnimation: start collapsing animation.");
            this$0.isExpanded = false;
            ArrayList arraylist = new ArrayList();
            arraylist.add(this$0.topBarView);
            arraylist.add(this$0.nameView);
            arraylist.add(this$0.numberView);
            // Spam contacts toggle the spam view and other contacts toggle the location view, so
            // only the view that is actually shown is hidden.
            if (this$0.contactModel.isSpam)
            {
                arraylist.add(this$0.spamView);
            } else
            {
                arraylist.add(this$0.locationView);
            }
            // Visibility 4 is View.INVISIBLE, so the detail views keep their layout space while
            // the collapsed header fades in over 200 ms.
            CallerIdActivity.setViewsVisibility(arraylist, 4);
            CallerIdActivity.animateVisibility(this$0.collapsedHeaderView, 200L, 0);
            CallerIdActivity.animateVisibility(this$0.expandedHeaderView, 200L, 4);
            this$0.constraintSet.b(this$0.headerConstraintLayout);
            this$0.constraintSet.a(com.calldorado.android.R.id.contact_name_mini_wrapper, 0.5F);
            this$0.constraintSet.a(com.calldorado.android.R.id.contact_name_mini_wrapper, 6, this$0.collapsedMargin);
            this$0.constraintSet.a(com.calldorado.android.R.id.contact_name_mini_wrapper, 1, this$0.collapsedMargin);
            this$0.constraintSet.a(com.calldorado.android.R.id.app_icon_layout, 0.5F);
            this$0.constraintSet.a(this$0.headerConstraintLayout);
            l_2.a(this$0.headerConstraintLayout, null);
        }
        if ((double)f1 < d && !this$0.isExpanded)
        {
            DebugLog.debug(CallerIdActivity.TAG, "handleViewsCollapsedAnimation: start open animation.");
            this$0.isExpanded = true;
            ArrayList arraylist1 = new ArrayList();
            arraylist1.add(this$0.topBarView);
            arraylist1.add(this$0.nameView);
            arraylist1.add(this$0.numberView);
            if (this$0.contactModel.isSpam)
            {
                arraylist1.add(this$0.spamView);
            } else
            {
                arraylist1.add(this$0.locationView);
            }
            // This is the reverse of the collapse: the collapsed header is hidden, and the
            // expanded header and detail views are made visible (0).
            CallerIdActivity.animateVisibility(this$0.collapsedHeaderView, 200L, 4);
            CallerIdActivity.animateVisibility(this$0.expandedHeaderView, 200L, 0);
            CallerIdActivity.setViewsVisibility(arraylist1, 0);
            this$0.constraintSet.b(this$0.headerConstraintLayout);
            this$0.constraintSet.a(com.calldorado.android.R.id.contact_name_mini_wrapper, 1.0F);
            this$0.constraintSet.a(com.calldorado.android.R.id.contact_name_mini_wrapper, 6, this$0.expandedMargin);
            this$0.constraintSet.a(com.calldorado.android.R.id.contact_name_mini_wrapper, 1, this$0.expandedMargin);
            this$0.constraintSet.a(com.calldorado.android.R.id.app_icon_layout, 0.0F);
            this$0.constraintSet.a(this$0.headerConstraintLayout);
            l_2.a(this$0.headerConstraintLayout, null);
        }
    }

    @Override
    public final void run()
    {
        // The animation changes views, so it is posted to the UI thread; the thread itself does
        // nothing else.
        this$0.runOnUiThread(() -> handleViewsCollapsedAnimation(val$percentageToCover, val$thresholdToClose));
    }
}
