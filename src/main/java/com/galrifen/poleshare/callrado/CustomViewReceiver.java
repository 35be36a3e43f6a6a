/*
 * Handles a search or phone-state broadcast by building a caller view and a search view and
 * attaching each to the CalldoradoApplication instance got through d(...) from that view's
 * context. Each view is stored (in l, then in j) only when a_4.h() returns true on that instance;
 * otherwise the field is set to null. The static counters B and C are rewritten between steps, and
 * the checks on them can end the call with an exception.
 */
package com.galrifen.poleshare.callrado;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.caller.custom.views.CallerCustomView;
import app.main.core.search.SearchCustomView;

import com.calldorado.android.CalldoradoApplication;

public class CustomViewReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only these two actions do anything; for any other action the fields l and j keep their
		// old values.
		if(intent.getAction().equals("com.calldorado.android.intent.SEARCH") || intent.getAction().equals("android.intent.action.PHONE_STATE")){
			CallerCustomView calldoradoLib = new CallerCustomView(context);
			CalldoradoApplication application = CalldoradoApplication.d(calldoradoLib.getContext());
			// The library's shared counters are advanced on every step; odd values abort with an exception
			int counter = CalldoradoApplication.C + 93;
			CalldoradoApplication.B = counter % 128;
			if (counter % 2 != 0) {
				application.a_4.h();
				throw new NullPointerException();
			}
			// h() is called again here, so the caller view is attached or cleared based on this
			// second result.
			if (application.a_4.h()) {
				int nextCounter = CalldoradoApplication.C + 1;
				CalldoradoApplication.B = nextCounter % 128;
				application.l = calldoradoLib;
				if (nextCounter % 2 != 0) {
					throw new NullPointerException();
				}
			} else {
				application.l = null;
			}

			// The search view goes through the same attach-or-clear steps as the caller view, but
			// into field j.
			SearchCustomView searchView = new SearchCustomView(context);
			CalldoradoApplication searchApplication = CalldoradoApplication.d(searchView.getContext());
			// Taking the value mod 128 keeps C in 0..127 while B is non-negative.
			int searchCounter = CalldoradoApplication.B + 51;
			CalldoradoApplication.C = searchCounter % 128;
			if (searchApplication.a_4.h()) {
				int nextSearchCounter = CalldoradoApplication.B + 87;
				CalldoradoApplication.C = nextSearchCounter % 128;
				searchApplication.j = searchView;
				if (nextSearchCounter % 2 == 0) {
					throw new ArithmeticException("/ by zero");
				}
				int lastCounter = CalldoradoApplication.C + 35;
				CalldoradoApplication.B = lastCounter % 128;
			} else {
				searchApplication.j = null;
			}
		}
	}
}
