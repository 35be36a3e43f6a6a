/*
 * Builds a debug page, entirely in code, for inspecting and driving the local stats store and its
 * dispatch. createView assigns context and config, then stacks buttons, text views and checkboxes
 * in one vertical layout. The button listeners use the shared StatsDatabase and fill the text
 * views kept as fields. The checkboxes start from ClientConfig values and write changes back to it
 * or to default preferences. newInstance stores the page title in the arguments.
 */
package com.calldorado.android.ui.debugDialogItems.debugFragments;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calldorado.analytics.StatsCommunicationService;
import com.calldorado.analytics.StatsDatabase;
import com.calldorado.analytics.StatsDispatcher;
import com.calldorado.analytics.StatsEvent;
import com.calldorado.analytics.StatsPayload;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.ui.debugDialogItems.DebugUtils;
import com.calldorado.android.ui.debugDialogItems.DebugRow;
import com.calldorado.util.JobUtils;

import i.f0.u_2;
import i.f0.y.k_2;
import i.f0.y.s.l_2;
import i.f0.y.s.u.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;

public class StatsFragment extends BaseDebugFragment
{
	/**
	 * Used as the log tag and as the caller tag passed to JobUtils.scheduleJobs.
	 */
	public static final String TAG = StatsFragment.class.getSimpleName();

	/**
	 * Both fields are set at the start of createView and read later by the click listeners, so the
	 * listeners see whatever the most recent createView call stored.
	 */
	public Context context;
	public ClientConfig config;

	/**
	 * The listeners write these views, but localStatsView is only created near the end of
	 * createView; that works because no click can run before createView has returned.
	 */
	public TextView localStatsView;
	public TextView eventsListView;
	public TextView statsSendSizeView;
	public TextView availableMemoryView;
	public TextView lastStatsSentView;
	public TextView workManagerStatusView;

	/**
	 * getTitle returns a constant, so it can be called on a fragment that is not yet attached when
	 * filling the "PAGE_NAME_KEY" argument.
	 */
	public static StatsFragment newInstance() {
		StatsFragment fragment = new StatsFragment();

		Bundle b = new Bundle();
		b.putString("PAGE_NAME_KEY", fragment.getTitle());
		fragment.setArguments(b);

		return fragment;
	}

	@Override
	public View createView(View convertView)
	{
		context = getContext();
		config = CalldoradoApplication.getInstance(context).getClientConfig();

		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(lp);

		Button statsList = new Button(context);
		statsList.setText("Get all stats");
		statsList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sum of the count column over the rows that get displayed, shown in
				// localStatsView.
				int total = 0;
				eventsListView.setText("All events listed: " +"\n");
				eventsListView.setTextColor(Color.BLACK);
				StatsDatabase database = StatsDatabase.getInstance(context);
				Cursor cursor = null;
				DebugLog.debug(StatsDatabase.TAG, "testGetCountedEvents");
				SQLiteDatabase readableDatabase;
				try {
					// If opening the database throws, readableDatabase stays null. The rawQuery
					// call below then throws too, and that catch logs it, so cursor stays null,
					// the list stays empty and the total shows 0.
					readableDatabase = database.getReadableDatabase();
				} catch(Exception e) {
					e.printStackTrace();
					DebugLog.error(StatsDatabase.TAG, e.toString());
					readableDatabase = null;
				}
				try {
					cursor = readableDatabase.rawQuery(database.countedEventsQuery, null);
				} catch(Exception e) {
					e.printStackTrace();
					DebugLog.error(StatsDatabase.TAG, e.toString());
				}
				List<DebugRow> list = new ArrayList<>();
				// The cursor and the database are closed in the finally only when a cursor was
				// obtained.
				if(cursor != null) {
					try {
						if(cursor.moveToFirst()) {
							do {
								// Column 0 is the event name and column 1 its count as text, e.g.
								// ("Event 3", "7").
								list.add(new DebugRow(cursor.getString(0), cursor.getString(1)));
								DebugLog.debug(StatsDatabase.TAG, "cursor.getString(0) = " + cursor.getString(0));
								DebugLog.debug(StatsDatabase.TAG, "cursor.getString(1) = " + cursor.getString(1));
							} while(cursor.moveToNext());
						}
					} catch(Exception e) {
						e.printStackTrace();
						DebugLog.error(StatsDatabase.TAG, e.toString());
					} finally {
						cursor.close();
						database.close();
					}
				}
				if(!list.isEmpty()) {
					eventsListView.setText("");
					int count = 0;
					for(DebugRow ev : list) {
						// count is incremented before the test, so the 100th row reaches 100 and
						// breaks. At most 99 rows are listed and added to the total.
						if(++count >= 100)
							break;

						eventsListView.append("\n "+ev.name+" "+ev.count);
						// A count that is not an integer throws NumberFormatException, which
						// nothing in this listener catches.
						total += Integer.parseInt(ev.count);
					}
				}
				// With an empty list, eventsListView keeps only its header and the total reads 0.
				localStatsView.setText("Current local stats: "+total);
			}
		});
		layout.addView(statsList);

		Button sendStats = new Button(context);
		sendStats.setText("Send Stats");
		sendStats.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onClick(View view) {
				DebugLog.debug(TAG, "send stats pressed");
				StatsDatabase database = StatsDatabase.getInstance(context);
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
				am.getMemoryInfo(mi);
				int rowlimit = CalldoradoApplication.getInstance(context).getClientConfig().getRowLimit();
				// The first argument is 80% of available memory, rounded to a long: availMem
				// 1,000,000,000 gives 800,000,000. The second is the configured row limit.
				StatsPayload p = database.getPendingStats(Math.round(mi.availMem * 0.8),
						rowlimit);
				// The size shown is the byte length of the serialized payload, not its character
				// count.
				statsSendSizeView.setText("Stats send size: "+
						p.serialize().getBytes().length+" bytes");

				availableMemoryView.setText("Available memory size: "+mi.availMem+" bytes");
				DebugLog.debug(TAG, "RowLimit = "+rowlimit);
				DebugLog.debug(TAG, "Stats send = "+p.size());
				// The payload p only feeds these readouts and the toast; it is not passed to
				// StatsCommunicationService, which is enqueued with just a source label.
				Toast.makeText(context, "Send-stat job enqueued for "+p.size()+" stats", Toast.LENGTH_SHORT).show();
				StatsCommunicationService.enqueue(context, "Debug dialog");

				JobUtils.scheduleJobs(context, TAG);
			}
		});
		layout.addView(sendStats);
		layout.addView(createSeparator());

		Button createStats = new Button(context);
		createStats.setText("Generate 6000 random test stats");
		createStats.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onClick(View view) {
				DebugLog.debug(TAG, "create stats pressed");
				StatsDatabase database = StatsDatabase.getInstance(context);
				for( int i = 0; i < 6000; i++) {
					// nextInt(6) yields 0..5, so r ranges from 5 to 10 inclusive; a fresh Random
					// is built on each pass.
					int r = new Random().nextInt((10 - 5) + 1) + 5;
					// Names run from "Event 0" to "Event 5999", each timestamped at insert time,
					// with r as text in the last argument.
					StatsEvent event = new StatsEvent("Event "+i, System.currentTimeMillis(), "xxx", String.valueOf(r));
					// All 6000 inserts run one after another inside the click handler on the UI
					// thread.
					database.insertEvent(event);
				}
				Toast.makeText(context, "Created 6000 stats", Toast.LENGTH_SHORT).show();
			}
		});

		layout.addView(createStats);
		layout.addView(createSeparator());

		statsSendSizeView = new TextView(context);
		statsSendSizeView.setText("Stats send size:");
		statsSendSizeView.setTextColor(Color.BLACK);
		layout.addView(statsSendSizeView);

		lastStatsSentView = new TextView(context);
		lastStatsSentView.setTextColor(Color.BLACK);
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to 0 when no dispatch time was ever stored; the long is turned into a string
		// before formatting.
		lastStatsSentView.setText("Last stats sent at: " + DebugUtils.formatTimestamp("" + mPrefs.getLong("last_stats_dispatch", 0L)));
		layout.addView(lastStatsSentView);

		TextView lastWMStatsSentView = new TextView(context);
		lastWMStatsSentView.setTextColor(Color.BLACK);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Shows an empty value when the key was never written.
		lastWMStatsSentView.setText("Last stats sent from: " + prefs.getString("last_work_manager_activator", ""));
		layout.addView(lastWMStatsSentView);

		workManagerStatusView = new TextView(context);
		workManagerStatusView.setTextColor(Color.BLACK);
		// Stays empty when the lookup returns no list, an empty list, or throws.
		String s = "";
		// Look up the state of the unique "stats_verifier" work
		k_2 workManager = k_2.a(context);
		l_2 statusRunnable = new i.f0.y.s.k_2(workManager, "stats_verifier");
		((b_2) workManager.d).a.execute(statusRunnable);
		// The runnable is handed to an executor and its future is read here. get() below blocks
		// view creation until that runnable completes.
		Future statusFuture = statusRunnable.a;
		try
		{
			List statusList = (List) statusFuture.get();
			if(statusList != null && statusList.size() > 0)
			{
				// Only the first element of the result list is shown.
				s = "" + ((u_2) statusList.get(0)).b_4.toString();
			}
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		workManagerStatusView.setText("WorkManager status: "+s);
		layout.addView(workManagerStatusView);

		availableMemoryView = new TextView(context);
		availableMemoryView.setTextColor(Color.BLACK);
		availableMemoryView.setText("Available memory size:");
		layout.addView(availableMemoryView);

		layout.addView(createSeparator());

		LinearLayout ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.HORIZONTAL);
		final CheckBox dispatchEvery15Min = new CheckBox(getContext());
		dispatchEvery15Min.setChecked(config.isDispatchEvery15Min());
		dispatchEvery15Min.setTextColor(Color.BLACK);
		// Both rows map to DKGRAY, so the box tint is dark gray whatever the state; the other
		// checkboxes use the same list.
		dispatchEvery15Min.setButtonTintList(new ColorStateList(
				new int[][]{
				new int[]{0},
				new int[]{1}
		},
				new int[] {
				Color.DKGRAY,
				Color.DKGRAY
		}));
		dispatchEvery15Min.setText("Dispatch every 15 min");
		dispatchEvery15Min.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b)
			{
				// ClientConfig's guard counters; odd states deliberately throw
				int guard = ClientConfig.guardIndex + 57;
				ClientConfig.guardCounter = guard % 128;
				// The new value goes straight to default preferences via config.context rather
				// than through a ClientConfig setter. It is stored before the "stats_verifier"
				// runnable runs and StatsDispatcher.schedule is called.
				PreferenceManager.getDefaultSharedPreferences(config.context).edit().putBoolean("dispatchEvery15Min", b).apply();
				if(guard % 2 != 0)
				{
					int trap = 63 / 0;
				}
				// The runnable built from the same "stats_verifier" name is executed before
				// StatsDispatcher.schedule(context) runs.
				k_2 workManager = k_2.a(context);
				i.f0.y.s.b_2 cancelRunnable = new i.f0.y.s.b_2(workManager, "stats_verifier");
				((b_2) workManager.d).a.execute(cancelRunnable);
				StatsDispatcher.schedule(context);
			}
		});

		ll.addView(dispatchEvery15Min);
		layout.addView(ll);
		// Created with no text; it is filled only when "Get all stats" is pressed.
		layout.addView(localStatsView =  new TextView(context));

		layout.addView(createSeparator());

		ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.HORIZONTAL);
		final CheckBox halt_stats_enabled = new CheckBox(getContext());
		halt_stats_enabled.setChecked(config.isHaltStats());
		halt_stats_enabled.setTextColor(Color.BLACK);
		halt_stats_enabled.setButtonTintList(new ColorStateList(
				new int[][]{
						new int[]{0},
						new int[]{1}
				},
				new int[] {
						Color.DKGRAY,
						Color.DKGRAY
				}));
		halt_stats_enabled.setText("Halt stats");
		halt_stats_enabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b)
			{
				// Writes straight through to ClientConfig on each toggle; nothing else on this
				// page is refreshed.
				config.setHaltStats(b);
			}
		});

		ll.addView(halt_stats_enabled);
		layout.addView(ll);

		ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.HORIZONTAL);
		final CheckBox show_stats_dialogs = new CheckBox(getContext());
		show_stats_dialogs.setChecked(config.isShowSentNotifications());
		show_stats_dialogs.setTextColor(Color.BLACK);
		show_stats_dialogs.setButtonTintList(new ColorStateList(
				new int[][]{
						new int[]{0},
						new int[]{1}
				},
				new int[] {
						Color.DKGRAY,
						Color.DKGRAY
				}));
		show_stats_dialogs.setText("Show sent notifications");
		show_stats_dialogs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b)
			{
				// Same write-through pattern as the halt checkbox, using the sent-notifications
				// setting.
				config.setShowSentNotifications(b);
			}
		});

		ll.addView(show_stats_dialogs);
		layout.addView(ll);

		layout.addView(createSeparator());

		ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.HORIZONTAL);
		final CheckBox bypassStatsLimit = new CheckBox(getContext());
		// ClientConfig's guard counters; some states deliberately throw
		int guard = ClientConfig.guardCounter + 117;
		ClientConfig.guardIndex = guard % 128;
		// Read from the public field directly, unlike the other checkboxes, which use getters.
		boolean bypassEnabled = config.bypassStatTimeLimit;
		if(guard % 2 == 0)
		{
			int trap = 19 / 0;
		}
		guard = ClientConfig.guardIndex + 29;
		ClientConfig.guardCounter = guard % 128;
		if(guard % 2 != 0)
		{
			int trap = 80 / 0;
		}
		bypassStatsLimit.setChecked(bypassEnabled);
		bypassStatsLimit.setTextColor(Color.BLACK);
		bypassStatsLimit.setButtonTintList(new ColorStateList(
				new int[][]{
						new int[]{0},
						new int[]{1}
				},
				new int[] {
						Color.DKGRAY,
						Color.DKGRAY
				}));
		bypassStatsLimit.setText("Bypass stat time limit");
		bypassStatsLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b)
			{
				// Setting the value goes through the setter even though the initial value came
				// from the field.
				config.setBypassStatTimeLimit(b);
			}
		});

		ll.addView(bypassStatsLimit);
		layout.addView(ll);
		layout.addView(createSeparator());

		// Starts with the same header text that the "Get all stats" listener resets it to.
		eventsListView = new TextView(context);
		eventsListView.setText("All events listed: " + "\n");
		eventsListView.setTextColor(Color.BLACK);
		layout.addView(eventsListView);

		// The finished vertical layout is wrapped in the container from
		// DebugUtils.createContainer, which is what is returned.
		ViewGroup returnLayout = DebugUtils.createContainer(context);
		returnLayout.addView(layout);
		return returnLayout;
	}

	@Override
	public int getIconResId() {
		return -1;
	}

	@Override
	public void onSelected()
	{

	}

	@Override
	public String getTitle() {
		// Also used by newInstance as the "PAGE_NAME_KEY" argument.
		return "Stats";
	}
}
