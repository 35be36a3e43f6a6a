/*
 * Click listener for a card item: it logs the count, places a call to the item's phone number
 * through callNumber, and then sends an A/B-test stat whose name depends on whether the activity
 * was opened from search.
 */
package com.calldorado.android.ui;

import android.view.View;

import outline.helper.text.log.StringExtensions;

import com.calldorado.analytics.StatsReceiver;

public final class CallerIdActivity$37 implements android.view.View.OnClickListener
{

    public final CallerIdActivity this$0;
    public final int val$count;
    public final CardList.CardItem val$item;

    public CallerIdActivity$37(CallerIdActivity calleridactivity, int i, CardList.CardItem carditem)
    {
        this$0 = calleridactivity;
        val$count = i;
        val$item = carditem;
    }

    @Override
    public final void onClick(View view)
    {
        String tag = CallerIdActivity.TAG;
        StringExtensions.appendIntAndLog(new StringBuilder("count "), val$count, tag);
        this$0.callNumber(val$item.phoneNumber);
        // fromSearch picks between the search stat and the aftercall stat; the call is placed
        // before either one.
        if (this$0.fromSearch)
        {
            StatsReceiver.sendAbTestStat(this$0, "search_click_call_ab");
            return;
        } else
        {
            StatsReceiver.sendAbTestStat(this$0, "aftercall_click_call_ab");
            return;
        }
    }
}
