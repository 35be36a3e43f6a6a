/*
 * Lets the user pick files, apps, images, videos, music and documents to send, across six tabs
 * held in a ViewPager. Each pick goes through selectItem: toggleItem records it in a per-type list
 * (selectedApps, selectedMedia or selectedFileItems), and setFileSelected toggles the matching
 * File in selectedFiles. selectedFiles is the list that drives the "N Files Selected" text, the
 * send bar and the empty check on the send button. Search results come back as a local broadcast
 * that either restores those picks or switches the screen to the device search and send flow. The
 * send button groups the picks by type into a ShareSelectionDialog, which reports removals back
 * through onFileRemoved.
 */
package com.evdadex.share.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.share.R;
import app.share.core.adapter.SendPagerAdapter;
import app.share.core.bucket.BucketListener;
import app.share.core.font.FontApplier;
import app.share.core.fragment.AppsFragment;
import app.share.core.fragment.DocsFragment;
import app.share.core.fragment.DocsListFragment;
import app.share.core.fragment.FilesFragment;
import app.share.core.fragment.ImageListFragment;
import app.share.core.fragment.ImagesFragment;
import app.share.core.fragment.MusicFragment;
import app.share.core.fragment.MusicListFragment;
import app.share.core.fragment.ShareSelectionDialog;
import app.share.core.fragment.VideoListFragment;
import app.share.core.fragment.VideosFragment;
import app.share.core.listener.ShakeAnimationListener;
import app.share.core.listener.TabPageChangeListener;
import app.share.core.model.AppInfo;
import app.share.core.model.BucketSelection;
import app.share.core.model.MediaItem;
import app.share.core.selection.FileRemoveListener;
import app.share.core.selection.SelectionView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.evdadex.share.util.FileUtils;

import i.n.d.p_2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Acts as the click handler for the send and cancel buttons, the receiver of bucket choices from
 * the image and video tabs, and the listener for removals made in the share dialog.
 */
public class SendActivity extends SenderDeviceActivity implements View.OnClickListener, BucketListener, FileRemoveListener {

	public static boolean isFirstLaunch = true;

	/**
	 * Evaluated once, when the class loads. It joins the external storage root and
	 * FileUtils.appFolderName with the platform separator.
	 */
	public static String appFolderPath = Environment.getExternalStorageDirectory()
			.toString() + File.separator + FileUtils.appFolderName;

	public FontApplier fontApplier;

	public TabLayout tabLayout;
	public ViewPager viewPager;
	public Button cancelButton;
	public LinearLayout sendButton;
	public ImageView animateView;

	public LinearLayout sendLayout;
	public RelativeLayout bottomLayout;
	public boolean isGalleryView = true;
	public Menu optionsMenu;
	public SendPagerAdapter pagerAdapter;
	public SearchView searchView;
	public MenuItem searchItem;
	/**
	 * The list every selection passes through setFileSelected into. Its size sets the count text
	 * and the send bar visibility, and the send button checks it before sending.
	 */
	public ArrayList<File> selectedFiles = new ArrayList<>();
	/**
	 * Changed only by toggleFolderSelection and updateParentFolder. clearSelection does not empty
	 * it.
	 */
	public ArrayList<File> selectedFolders = new ArrayList<>();
	/**
	 * selectedApps, selectedMedia and selectedFileItems are filled by toggleItem according to the
	 * object type. onClick hands them to the share dialog without copying them.
	 */
	public ArrayList<AppInfo> selectedApps = new ArrayList<>();
	public ArrayList<MediaItem> selectedMedia = new ArrayList<>();
	public ArrayList<File> selectedFileItems = new ArrayList<>();

	public int selectedTabIndex = 0;

	public TextView countText;

	/**
	 * Six titles, so the adapter gets a page count of 6. Their order matches the custom tab views
	 * set at indexes 0 to 5 in onCreate.
	 */
	public String[] tabTitles = {"Files", "Apps", "Images", "Videos", "Music", "Docs"};

	public Animation shakeAnimation;

	/**
	 * Registered in onCreate for the "custom-event-name" action and unregistered in onDestroy. A
	 * non-empty result list restores those selections; anything else moves the screen to the
	 * device search and send flow.
	 */
	public BroadcastReceiver searchResultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			ArrayList<MediaItem> mediaList = null;

			if(intent!=null) {
				// The cast is unchecked. A missing extra leaves mediaList null, which takes the
				// else branch just as an empty list does.
				mediaList = (ArrayList<MediaItem>) intent.getSerializableExtra("boradcast_searchActivity_search_list");
			}

			if(mediaList!=null && mediaList.size()>0) {
				restoreSelections(SendActivity.this, mediaList);
			} else {
				// This is the same list object as selectedFiles, not a copy.
				ArrayList<File> filesToShare = selectedFiles;
				showPlaceholder = true;
				// Hiding the tabs and the bottom bar is also what later makes onBackPressed skip
				// its own handling and go straight to the default back.
				tabLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				prepareSendScreen();
				startDeviceSearch();
				// randomTextView is inherited and may not exist yet, so it is reset only when
				// present.
				if(randomTextView!=null) {
					randomTextView.reset();
				}
				System.out.println("Check share prompt  SendActivity.callSendFileProcess"+filesToShare);

				callSendFileProcess(filesToShare);

				// Depends on onCreateOptionsMenu having already stored optionsMenu. Every item is
				// hidden first, then only retryScan is shown again, if the menu has it.
				for (int i = 0; i < optionsMenu.size(); i++) {
					optionsMenu.getItem(i).setVisible(false);
				}
				MenuItem item = optionsMenu.findItem(R.id.retryScan);
				if (item != null) {
					item.setVisible(true);
				}
				if (searchView != null) {
					searchView.clearFocus();
					searchItem.collapseActionView();
				}

			}

		}
	};
	/**
	 * Read from the "webshare" extra in onCreate. When true, the send button only finishes the
	 * activity.
	 */
	public boolean isWebShare = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		i.b.k.a actionBar = getSupportActionBar();

		if (actionBar != null) {

			actionBar.c(true);
			actionBar.d(true);

		actionBar.a(getString(R.string.sendpage_title));
		
		}
		// Loads the font by asset name and applies it to the window's view tree as it stands at
		// this point.
		fontApplier = new FontApplier(getApplicationContext(), "Roboto_Light.ttf");
		fontApplier.apply(getWindow().getDecorView());

		if (getIntent() != null) {
			// Defaults to false when the extra is missing.
			isWebShare = getIntent().getBooleanExtra("webshare", false);

		}

		tabLayout = findViewById(R.id.tabLayout);
		viewPager = findViewById(R.id.pager);
		cancelButton = findViewById(R.id.btn_cancel);
		sendButton = findViewById(R.id.btn_send);
		animateView = findViewById(R.id.iv_animate_view);
		sendLayout = findViewById(R.id.ll_send);
		bottomLayout = findViewById(R.id.rl_bottom);
		countText = findViewById(R.id.txt_count);
		sendButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		pagerAdapter = new SendPagerAdapter(getSupportFragmentManager(), tabTitles.length, tabTitles);

		viewPager.setAdapter(pagerAdapter);
		// Keeps every page alive off screen. Without this, the loops over getFragment(index) in
		// clearSelection and refreshFragments would find fewer fragments to update.
		viewPager.setOffscreenPageLimit(pagerAdapter.pageCount);
		viewPager.a(new TabPageChangeListener(this));

		// Creates one tab per adapter page. This is what lets getTabAt(0) through getTabAt(5)
		// below return tabs.
		tabLayout.setupWithViewPager(viewPager);

		// Each of the six blocks inflates custom_tab, sets its label string and attaches it to one
		// tab index. The blocks differ only in index and string.
		LayoutInflater inflater = LayoutInflater.from(SendActivity.this);
		View view = inflater.inflate(R.layout.custom_tab, null);
		TextView tab_text = (TextView) view.findViewById(R.id.tab_textView);
		tab_text.setText(getResources().getString(R.string.frag_files));
		tabLayout.getTabAt(0).setCustomView(view);

		LayoutInflater inflater1 = LayoutInflater.from(SendActivity.this);
		View view1 = inflater1.inflate(R.layout.custom_tab, null);
		TextView tab_text1 = (TextView) view1.findViewById(R.id.tab_textView);
		tab_text1.setText(getResources().getString(R.string.frag_apps));
		tabLayout.getTabAt(1).setCustomView(view1);

		LayoutInflater inflater2 = LayoutInflater.from(SendActivity.this);
		View view2 = inflater2.inflate(R.layout.custom_tab, null);
		TextView tab_text2 = (TextView) view2.findViewById(R.id.tab_textView);
		tab_text2.setText(getResources().getString(R.string.frag_images));
		tabLayout.getTabAt(2).setCustomView(view2);

		LayoutInflater inflater3 = LayoutInflater.from(SendActivity.this);
		View view3 = inflater3.inflate(R.layout.custom_tab, null);
		TextView tab_text3 = (TextView) view3.findViewById(R.id.tab_textView);
		tab_text3.setText(getResources().getString(R.string.frag_video));
		tabLayout.getTabAt(3).setCustomView(view3);

		LayoutInflater inflater4 = LayoutInflater.from(SendActivity.this);
		View view4 = inflater4.inflate(R.layout.custom_tab, null);
		TextView tab_text4 = (TextView) view4.findViewById(R.id.tab_textView);
		tab_text4.setText(getResources().getString(R.string.frag_music));
		tabLayout.getTabAt(4).setCustomView(view4);

		LayoutInflater inflater5 = LayoutInflater.from(SendActivity.this);
		View view5 = inflater5.inflate(R.layout.custom_tab, null);
		TextView tab_text5 = (TextView) view5.findViewById(R.id.tab_textView);
		tab_text5.setText(getResources().getString(R.string.frag_docs));
		tabLayout.getTabAt(5).setCustomView(view5);

		// Gives the tab current at this point the selected look: scale 1.016, the send background
		// and the primary text color. This matches the styling swapTabColors applies to the new
		// tab.
		View currentTabView = tabLayout.getTabAt(viewPager.getCurrentItem()).getCustomView();
		RelativeLayout currentRL = (RelativeLayout) currentTabView.findViewById(R.id.rl);
		TextView currentTV = (TextView) currentTabView.findViewById(R.id.tab_textView);
		currentTabView.setScaleX((float) 1.016);
		currentTabView.setScaleY((float) 1.016);
		currentRL.setBackground(getResources().getDrawable(R.drawable.bg_btn_send_new));
		currentTV.setTextColor(getResources().getColor(R.color.colorPrimary));

		// Loaded once and reused by selectItem each time a new file is added.
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

		// Without a "directory" extra, the screen opens on index 1, the Apps tab in tabTitles
		// order.
		if (!getIntent().hasExtra("directory")) {
			viewPager.setCurrentItem(1);
		}

		// onDestroy unregisters the same receiver object.
		i.s.a.a.a(this).a(searchResultReceiver, new IntentFilter("custom-event-name"));

	}

	@Override
	public void initContentView() {
		showPlaceholder = false;
		setContentView(R.layout.sendactivity_new);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			launchSearch(query);
		}
	}

	/**
	 * Static entry point that forwards to launchSearch on the given activity.
	 */
	public static void requestSearch(SendActivity activity, String query) {
		activity.launchSearch(query);
	}

	/**
	 * query must not be null, since trim() is called on it. A blank query such as "  " trims to
	 * empty and only shows the enter_text message. Anything else opens SearchActivityNew with the
	 * query and collapses the search item.
	 */
	public final void launchSearch(String query) {
		if (TextUtils.isEmpty(query.trim())) {
			showMessage(getResources().getString(R.string.enter_text));
			return;
		} else {
			Intent searchIntent = new Intent(this, SearchActivityNew.class);
			searchIntent.putExtra("query", query);
			startActivity(searchIntent);

			if (searchView != null && searchItem != null) {
				searchItem.collapseActionView();
				searchView.a("", false);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == ImagePriview.REQUEST_CODE || requestCode == VideoPlayer.REQUEST_CODE) {
				String path = data.getExtras().getString("file_selected");

				// setFileSelected toggles, so each branch first checks the current state. That
				// makes the sync idempotent: a path already selected and returned with is_selected
				// true changes nothing.
				if (data.getExtras().getBoolean("is_selected")) {
					//add file to selected list
					if (!isPathSelected(path)) {
						// The object passed here is the path String. No branch in toggleItem
						// matches a String, so it returns true without touching any per-type list.
						toggleItem(new File(path), path, false);
						setFileSelected(new File(path), false);
					}
				} else {
					//need to remove file from selected list
					if (isPathSelected(path)) {
						toggleItem(new File(path), path, false);
						setFileSelected(new File(path), false);
					}
				}
				updateSelectionBar();

				// The list adapters are static fields of the list fragments, so they are refreshed
				// here for the selection marks to redraw.
				if (requestCode == ImagePriview.REQUEST_CODE) {
					if (ImageListFragment.adapter != null) {
						ImageListFragment.adapter.notifyDataSetChanged();
					}
				} else if (requestCode == VideoPlayer.REQUEST_CODE) {
					if (VideoListFragment.adapter != null) {
						VideoListFragment.adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * Returns false, after a file_not_exist message, for an app with size 0 or less, a missing or
	 * empty media file, or a missing or empty File. An item already present is removed, unless
	 * calledFromBroadcast is true, in which case it stays. Any other object type falls through and
	 * returns true with no list changed.
	 */
	public boolean toggleItem(File file, Object object, boolean calledFromBroadcast) {
		if (object instanceof AppInfo) {
			AppInfo app = (AppInfo) object;
			if (app.size <= 0) {
				showMessageResource(R.string.file_not_exist);
				return false;
			}
			if (selectedApps.contains(app)) {
				if (!calledFromBroadcast) {
					selectedApps.remove(app);
				}

			} else {
				selectedApps.add(app);
			}
		} else if (object instanceof MediaItem) {
			MediaItem mediaItem = (MediaItem) object;

			// Checks both the file on disk and the size recorded in the MediaItem.
			if (!file.exists() || mediaItem.size <= 0) {
				showMessageResource(R.string.file_not_exist);
				return false;
			}
			if (selectedMedia.contains(mediaItem)) {

				if (!calledFromBroadcast) {
					selectedMedia.remove(mediaItem);
				}
			} else {

				selectedMedia.add(mediaItem);
			}

		} else if (object instanceof File) {
			File selectedFile = (File) object;

			// The File branch checks and stores the object argument, not the file parameter.
			if (!selectedFile.exists() || selectedFile.length() <= 0) {
				showMessageResource(R.string.file_not_exist);
				return false;
			}
			if (selectedFileItems.contains(selectedFile)) {
				if (!calledFromBroadcast) {
					selectedFileItems.remove(selectedFile);
				}

			} else {
				selectedFileItems.add(selectedFile);
			}
		}
		return true;
	}

	/**
	 * Membership uses File equality, which compares path names. A null path returns false instead
	 * of building a File.
	 */
	public boolean isPathSelected(String path) {
		if (path != null) {
			File file = new File(path);
			return selectedFiles.contains(file);
		} else {
			return false;
		}
	}

	public boolean isFileSelected(File file) {
		return selectedFiles.contains(file);
	}

	/**
	 * Toggles file in selectedFiles and returns true only when it was added. If the file is
	 * present and calledFromBroadcast is true, it stays and false is returned. Either way the
	 * count text is rewritten, for example 3 entries gives "3 Files Selected", and the send bar is
	 * updated.
	 */
	public boolean setFileSelected(File file, boolean calledFromBroadcast) {

		boolean isAdded = true;

		if (selectedFiles.contains(file)) {
			isAdded = false;
			if (!calledFromBroadcast) {
				selectedFiles.remove(file);
			}
		} else {
			isAdded = selectedFiles.add(file);
		}
		countText.setText(String.valueOf(selectedFiles.size()) + " Files Selected");
		updateSelectionBar();

		return isAdded;
	}

	public boolean isFolderSelected(File folder) {
		return selectedFolders.contains(folder);
	}

	/**
	 * Adds the folder if absent and removes it if present, then updates the send bar. The bar
	 * depends only on selectedFiles, so this change does not show or hide it.
	 */
	public void toggleFolderSelection(File file) {

		Log.e("folder_selection", "updateFolderList - file - " + file.getAbsolutePath());

		if (selectedFolders.contains(file)) {
			selectedFolders.remove(file);
		} else {
			selectedFolders.add(file);
		}
		updateSelectionBar();
	}

	/**
	 * Refuses paths that don't exist or have zero length, showing file_not_exist. Otherwise it
	 * returns the result of selectItem.
	 */
	public boolean selectByPath(String path, Object object) {

		File file = new File(path);

		if (file.exists() && file.length() > 0) {
			return selectItem(file, object, false);
		} else {
			showMessageResource(R.string.file_not_exist);
		}
		return false;

	}

	/**
	 * Tapping a new item makes toggleItem add it to its per-type list and setFileSelected add the
	 * File, so true is returned and the send button shakes. Tapping it again makes toggleItem
	 * remove it and setFileSelected remove the File, and false is returned. When toggleItem
	 * rejects the item, nothing in selectedFiles changes and false is returned.
	 */
	public boolean selectItem(File file, Object object, boolean calledFromBroadcast) {

		boolean returnValue = false;

		boolean selected = toggleItem(file, object, calledFromBroadcast);

		if (selected) {

			if (selectedFiles.contains(file)) {
				setFileSelected(file, calledFromBroadcast);
			} else {
				returnValue = setFileSelected(file, calledFromBroadcast);
				sendButton.startAnimation(shakeAnimation);
				shakeAnimation.setAnimationListener(new ShakeAnimationListener(this));
			}
			updateSelectionBar();
		}
		return returnValue;
	}

	/**
	 * Empties every selection list except selectedFolders and hides the send bar directly. It then
	 * asks each tab fragment to redraw so its rows lose their selected marks.
	 */
	public final void clearSelection() {
		selectedApps.clear();
		selectedMedia.clear();
		selectedFileItems.clear();
		selectedFiles.clear();
		sendLayout.setVisibility(View.GONE);

		Fragment fragment = null;

		for (int index = 0; index < pagerAdapter.pageCount; index++) {

			fragment = pagerAdapter.getFragment(index);

			if (fragment != null) {

				// The image and video tabs are refreshed through refreshSelection; the other tabs
				// notify their adapter when it exists.
				if (fragment instanceof FilesFragment) {
					FilesFragment frag = (FilesFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof MusicFragment) {
					MusicFragment frag = (MusicFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof AppsFragment) {
					AppsFragment frag = (AppsFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof ImagesFragment) {
					ImagesFragment frag = (ImagesFragment) fragment;
					frag.refreshSelection();
				} else if (fragment instanceof DocsFragment) {
					DocsFragment frag = (DocsFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof MusicListFragment) {
					MusicListFragment frag = (MusicListFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof DocsListFragment) {
					DocsListFragment frag = (DocsListFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof VideosFragment) {
					VideosFragment frag = (VideosFragment) fragment;
					frag.refreshSelection();
				}
			}
		}

	}

	/**
	 * The bar is shown only when selectedFiles has entries and hidden when it is empty. No other
	 * list affects it.
	 */
	public final void updateSelectionBar() {

		if (sendLayout.getVisibility() != View.VISIBLE && selectedFiles.size() > 0) {
			sendLayout.setVisibility(View.VISIBLE);
		}

		if (selectedFiles.size() == 0) {
			sendLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs the same fragment redraw as clearSelection but leaves the selections as they are. It is
	 * used after removals and restores.
	 */
	public final void refreshFragments() {

		Fragment fragment = null;

		for (int index = 0; index < pagerAdapter.pageCount; index++) {

			fragment = pagerAdapter.getFragment(index);

			if (fragment != null) {
				if (fragment instanceof FilesFragment) {
					FilesFragment frag = (FilesFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof MusicFragment) {
					MusicFragment frag = (MusicFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof AppsFragment) {
					AppsFragment frag = (AppsFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof ImagesFragment) {
					ImagesFragment frag = (ImagesFragment) fragment;
					frag.refreshSelection();
				} else if (fragment instanceof DocsFragment) {
					DocsFragment frag = (DocsFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof MusicListFragment) {
					MusicListFragment frag = (MusicListFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof DocsListFragment) {
					DocsListFragment frag = (DocsListFragment) fragment;
					if (frag.adapter != null) {
						frag.adapter.notifyDataSetChanged();
					}
				} else if (fragment instanceof VideosFragment) {
					VideosFragment frag = (VideosFragment) fragment;
					frag.refreshSelection();
				}
			}
		}

	}

	@Override
	public void onBackPressed() {
		if (bottomLayout.getVisibility() == View.GONE) {
			super.onBackPressed();
			return;
		}
		if (selectedFiles.size() > 0) {
			clearSelection();
			return;
		}
		// if pressed back from a bucket's list, return to the bucket overview.
		try {
			if (getSupportFragmentManager().h() > 0) {
				Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
				if (fragment instanceof ImagesFragment) {
					// The top back-stack entry is compared by name with ImageListFragment's class
					// name, so only an open image bucket is closed here.
					if (getSupportFragmentManager().d
							.get(
									getSupportFragmentManager().h() - 1).getName().equals(ImageListFragment.class.getName())) {
						((ImagesFragment) fragment).closeBucket();
						return;
					}
				} else if (fragment instanceof VideosFragment) {
					if (getSupportFragmentManager().d
							.get(
									getSupportFragmentManager().h() - 1).getName().equals(VideoListFragment.class.getName())) {
						VideosFragment videosFragment = (VideosFragment) fragment;
						try {
							// pop the video list off the fragment's back stack
							if (videosFragment.shownFragment == videosFragment.detailFragment) {
								p_2 fragmentManager = videosFragment.getActivity().getSupportFragmentManager();
								fragmentManager.a(fragmentManager.new g(null, -1, 0), false);
								videosFragment.isBucketOpen = false;
							}
						} catch (Exception e) {
							// ignored, the back press is consumed either way
						}
						return;
					}
				} else {
					// Tabs other than images and videos pop the fragment back stack here and then
					// still fall through to the default back below.
					getSupportFragmentManager().a((String) null, 1);
				}
			}

		} catch (Exception e) {
			// fall through to the default back handling
		}

		// AppsFragment.apps is a static list, also searched by restoreSelections. It is emptied
		// before the activity's default back runs.
		if (AppsFragment.apps != null) {
			AppsFragment.apps.clear();
		}
		super.onBackPressed();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search_new, menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchItem = menu.findItem(R.id.search);
		searchView = (SearchView) searchItem.getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		SearchView.l_2 queryTextListener = new SearchView.l_2() {
			@Override
			public boolean b(String query) {

				launchSearch(query);

				return false;
			}

			@Override
			public boolean a(String query) {
				return false;
			}
		};

		searchView.setOnQueryTextListener(queryTextListener);
		this.optionsMenu = menu;
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		Fragment currentFragment = pagerAdapter.getFragment(viewPager.getCurrentItem());

		if (currentFragment instanceof ImagesFragment || currentFragment instanceof VideosFragment) {
			menu.findItem(R.id.folder_view).setVisible(isGalleryView);
			menu.findItem(R.id.gallery_view).setVisible(!isGalleryView);
			menu.findItem(R.id.menu_navigate_up).setVisible(false);

		} else if (currentFragment instanceof FilesFragment) {
			FilesFragment f = (FilesFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());
			LinearLayout b = f.pathLayout;
			if (b == null || b.getChildCount() <= 1) {
				menu.findItem(R.id.menu_navigate_up).setVisible(false);
			} else {
				menu.findItem(R.id.menu_navigate_up).setVisible(true);
			}
			menu.findItem(R.id.folder_view).setVisible(false);
			menu.findItem(R.id.gallery_view).setVisible(false);

		} else {
			menu.findItem(R.id.menu_navigate_up).setVisible(false);
			menu.findItem(R.id.folder_view).setVisible(false);
			menu.findItem(R.id.gallery_view).setVisible(false);

		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.clear_recent_search) {
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
					"com.galrifen.poleshare.MySuggestionProvider", 3);
			suggestions.clearHistory();
		} else if (item.getItemId() == R.id.folder_view) {
			isGalleryView = false;
			ImagesFragment mediaFragment = ((ImagesFragment) pagerAdapter.getFragment(pagerAdapter.getImagesPosition()));
			mediaFragment.switchViewMode(true);
			VideosFragment fileFragment = ((VideosFragment) pagerAdapter.getFragment(pagerAdapter.getVideosPosition()));
			fileFragment.switchViewMode(true);
			invalidateOptionsMenu();
		} else if (item.getItemId() == R.id.gallery_view) {
			isGalleryView = true;
			ImagesFragment mediaFragment = ((ImagesFragment) pagerAdapter.getFragment(pagerAdapter.getImagesPosition()));
			mediaFragment.switchViewMode(true);
			VideosFragment fileFragment = ((VideosFragment) pagerAdapter.getFragment(pagerAdapter.getVideosPosition()));
			fileFragment.switchViewMode(true);
			invalidateOptionsMenu();
		} else if (item.getItemId() == R.id.menu_navigate_up) {
			FilesFragment fragment = ((FilesFragment) pagerAdapter.getFragment(viewPager.getCurrentItem()));
			String currentLocation = fragment.currentPath;
			// Navigation up stops at the external storage root. Otherwise the last breadcrumb view
			// is removed and the parent of currentPath is opened.
			if (currentLocation != null && !currentLocation.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				fragment.pathLayout.removeViewAt(fragment.pathLayout.getChildCount() - 1);
				File folder = new File(new File(fragment.currentPath).getParent());
				fragment.openFolder(folder);
			}
			invalidateOptionsMenu();

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		i.s.a.a.a(this).a(searchResultReceiver);
		System.gc();
	}

	@Override
	public void onClick(View v) {

		if (v == cancelButton) {
			clearSelection();
		} else if (v == sendButton) {
			if (selectedFiles.size() == 0) {
				Snackbar.make(v, "Please add files to send.", Snackbar.LENGTH_LONG)
						.setAction("Action", null).show();
				return;
			}

			System.out.println("SendActivity.onClick :: > "+selectedFiles.size()+"  [" + selectedMedia.size()+" "+selectedApps.size()+" "+selectedFileItems.size()+" ");

			if(isWebShare) {
			finish();
			} else {
				ArrayList<MediaItem> videoMediaList = new ArrayList<>();
				ArrayList<MediaItem> imageMediaList = new ArrayList<>();
				ArrayList<MediaItem> documentMediaList = new ArrayList<>();
				ArrayList<MediaItem> audioMediaList = new ArrayList<>();

				// Each media item is sorted by mediaType. For example, types 1, 2 and 7 put one
				// item each into the image, video and document lists, because 14 and every
				// unlisted type go to documents.
				for(MediaItem mediaItem:selectedMedia) {
					switch (mediaItem.mediaType) {
						case 1:
							imageMediaList.add(mediaItem);
							break;
						case 2:
							videoMediaList.add(mediaItem);
							break;
						case 3:
							audioMediaList.add(mediaItem);
							break;
						case 14:
							documentMediaList.add(mediaItem);
							break;
						default:
							documentMediaList.add(mediaItem);
							break;
					}

				}

				p_2 fm = getSupportFragmentManager();
				// The dialog is shown first and filled afterwards. Its listener is this activity,
				// so removals in the dialog come back to onFileRemoved.
				ShareSelectionDialog fileNameDialog = new ShareSelectionDialog();
				fileNameDialog.show(fm, "fragment_edit_name");
				ArrayList<File> selectedFiles1 = selectedFiles;
				ArrayList<AppInfo> appList = selectedApps;
				ArrayList<File> list = selectedFileItems;
				fileNameDialog.listener = this;
				Log.d("ShareSeleFragment", "Test setList..." + appList.size() + "  " + documentMediaList.size() + "  " + videoMediaList.size() + "  " + imageMediaList.size() + "  " + list + "  " + audioMediaList.size());

				// fileCount comes from selectedFiles. The "Apps" and "Files" groups are the
				// activity's own lists, not copies, so changes made in onFileRemoved show up in
				// the dialog's data.
				fileNameDialog.fileCount = selectedFiles1.size();
				fileNameDialog.fileGroups.put("Apps", appList);
				fileNameDialog.fileGroups.put("Docs", documentMediaList);
				fileNameDialog.fileGroups.put("Videos", videoMediaList);
				fileNameDialog.fileGroups.put("Images", imageMediaList);
				fileNameDialog.fileGroups.put("Files", list);
				fileNameDialog.fileGroups.put("Musics", audioMediaList);
				fileNameDialog.populateLists();
			}
		}

	}

	@Override
	public void onBucketChosen(int index, String bucketName) {

		if (index == 1) {

			ImagesFragment mediaFragment =
					(ImagesFragment)
							pagerAdapter.getFragment(pagerAdapter.getImagesPosition());

			if (mediaFragment != null) {
				System.out.println("here is the bucket name " + bucketName);
				BucketSelection.imageBucket = bucketName;
				mediaFragment.bucketImagesFragment = new ImageListFragment(mediaFragment);
				Bundle bundle = new Bundle();
				bundle.putBoolean("loadBucket", true);
				mediaFragment.bucketImagesFragment.setArguments(bundle);

				mediaFragment.isBucketOpen = true;

				mediaFragment.showFragment(true, mediaFragment.bucketImagesFragment);
			}
		} else if (index == 2) {
			VideosFragment fileFragment =
					(VideosFragment)
							pagerAdapter.getFragment(pagerAdapter.getVideosPosition());
			if (fileFragment != null) {
				BucketSelection.videoBucket = bucketName;
				fileFragment.bucketVideosFragment = new VideoListFragment(fileFragment);

				Bundle bundle = new Bundle();
				bundle.putBoolean("loadBucket", true);
				fileFragment.bucketVideosFragment.setArguments(bundle);
				fileFragment.isBucketOpen = true;

				fileFragment.showFragment(true, fileFragment.bucketVideosFragment);
			}
		}
	}

	@Override
	public void onFileRemoved(Object object, SelectionView fragmentDialogFragment) {

		System.out.println("onRemoveFile    "+selectedFileItems+"  "+selectedMedia+"  "+selectedApps);

		if (object instanceof AppInfo) {
			AppInfo app = (AppInfo) object;
			if(new File(app.sourceDir).exists()) {
				// Slashes in the app name become spaces, and this changes the AppInfo itself. For
				// example, a name "A/B" gives the key "app:A B:" followed by the source dir, a
				// colon and the package name. The app branch runs only if sourceDir still exists
				// on disk.
				if (app.appName.contains("/")) {
					app.appName = app.appName.replace('/', ' ');
				}
				File srcSelection = new File("app:" + app.appName + ":" + app.sourceDir + ":" + app.packageName);

				System.out.println("onRemoveFile11111..."+app+"  "+selectedFiles.size()+"  "+selectedApps.contains(app)+"   "+selectedFiles.contains(srcSelection)+"   "+selectedApps+"  "+selectedFiles+"   "+srcSelection.exists());

				if (selectedApps.contains(app)) {
					selectedApps.remove(app);
				}

				setFileSelected(srcSelection, false);
			}
		} else if (object instanceof File) {
			File file = ((File) object);

			System.out.println("onRemoveFile22222..."+file+"  "+selectedFiles.size()+"  "+selectedFileItems);
			if (selectedFileItems.contains(file)) {
				selectedFileItems.remove(file);
			}

			// After a plain file is removed, the folders that contain it are deselected by
			// updateParentFolder.
			setFileSelected(new File(file.getAbsolutePath()), false);
			updateParentFolder(file);
		} else if (object instanceof MediaItem) {

			MediaItem media = (MediaItem) object;

			System.out.println("onRemoveFile33333..."+media+"  "+selectedFiles.size());

			if (selectedMedia.contains(media)) {
				selectedMedia.remove(media);
			}
			setFileSelected(new File(media.path), false);

		}
		if (fragmentDialogFragment != null) {
			int size = selectedFiles.size();
			ShareSelectionDialog dialog = (ShareSelectionDialog) fragmentDialogFragment;
			dialog.fileCount = size;
			dialog.refresh();
		}
		refreshFragments();
	}

	/**
	 * Deselects the parent folder if it is selected. When the parent holds exactly one entry, it
	 * repeats one level up. For example, removing /a/b/c.txt from a b that holds only c.txt
	 * deselects b and then checks a. A null listFiles result stops the walk, and a file with no
	 * parent throws NullPointerException.
	 */
	public final void updateParentFolder(File file) {

		File parent = new File(file.getParentFile().getAbsolutePath());
		File[] files = parent.listFiles((FileFilter) null);

		if (files != null) {
			if (selectedFolders.contains(parent)) {
				toggleFolderSelection(parent);
			}

			if (files.length == 1) {
				updateParentFolder(parent);
			}
		}
	}

	/**
	 * Flies a copy of the tapped item's icon into the send button. The icon is the view itself if
	 * it is an ImageView; otherwise img_category is tried, then imgFileIcon. If neither is found,
	 * it returns.
	 */
	public void animate(View v) {
		animateView.setVisibility(View.VISIBLE);

		ImageView view;

		if (v instanceof ImageView) {
			Log.e("iamg", "got the imageview");
			view = (ImageView) v;
		} else {
			view = (ImageView) v.findViewById(R.id.img_category);
			if (view == null) {
				view = (ImageView) v.findViewById(R.id.imgFileIcon);
			}
		}

		if (view == null) {
			return;
		}

		Drawable imgFromGallery = view.getDrawable();
		animateView.setImageDrawable(imgFromGallery);
		animateView.setLayoutParams(new RelativeLayout.LayoutParams(view.getWidth(), view.getHeight()));

		int[] location = new int[2];
		bottomLayout.getLocationOnScreen(location);
		int shareAlbumStartingPointX = location[0];
		int shareAlbumStartingPointY = location[1];

		// When the send button reports a position of zero or less on screen, btn_send_copy's
		// position is used instead.
		sendButton.getLocationOnScreen(location);
		int drawerStartingPointX = location[0];
		int drawerStartingPointY = location[1];
		if (drawerStartingPointX <= 0 || drawerStartingPointY <= 0) {
			findViewById(R.id.btn_send_copy).getLocationOnScreen(location);
			drawerStartingPointX = location[0];
			drawerStartingPointY = location[1];
		}

		// Positions are relative to bottomLayout, which centers animateView on the send button.
		// That spot is the end point of the flight.
		animateView.setX(
				drawerStartingPointX
						- shareAlbumStartingPointX
						+ sendButton.getWidth() / 2
						- animateView.getWidth() / 2);
		animateView.setY(
				drawerStartingPointY
						- shareAlbumStartingPointY
						+ sendButton.getHeight() / 2
						- animateView.getHeight() / 2);

		animateView.requestLayout();

		animateView.getLocationOnScreen(location);
		int destinationX = location[0];
		int destinationY = location[1];

		view.getLocationOnScreen(location);
		int startX = location[0];
		int startY = location[1];

		// The flight starts at minus this offset and ends at 0, so it begins over the source icon.
		// For example, a source at (100, 800) and a destination at (500, 1600) give an offset of
		// (400, 800), so it starts shifted by (-400, -800).
		float xCordDestination = destinationX - startX;
		float yCordDestination = destinationY - startY;

		// Over 600 ms with acceleration, the icon fades from 1 to 0 and shrinks to 0.8, pivoting
		// on the parent's bottom-right corner. fillAfter keeps the final state until
		// onAnimationEnd hides the view.
		AnimationSet set = new AnimationSet(true);
		set.setFillAfter(true);
		set.setDuration(600);
		set.setInterpolator(new AccelerateInterpolator());
		TranslateAnimation animation1 =
				new TranslateAnimation(-xCordDestination, 0, -yCordDestination, 0);
		set.addAnimation(animation1);

		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		set.addAnimation(fadeOut);

		ScaleAnimation fadeOut1 =
				new ScaleAnimation(
						1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
		set.addAnimation(fadeOut1);

		set.setAnimationListener(
				new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						animateView.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
		animateView.startAnimation(set);
	}

	/**
	 * Tab ids are tab indexes. The old tab shrinks to 0.984 with white text and the cancel
	 * background; the new tab grows to 1.016 with the primary color and the send background.
	 */
	public static void swapTabColors(SendActivity context, int oldTabId, int newTabId) {

		View oldTabView = context.tabLayout.getTabAt(oldTabId).getCustomView();
		View newTabView = context.tabLayout.getTabAt(newTabId).getCustomView();

		TextView oldTV = (TextView) oldTabView.findViewById(R.id.tab_textView);
		TextView newTV = (TextView) newTabView.findViewById(R.id.tab_textView);

		RelativeLayout oldRL = (RelativeLayout) oldTabView.findViewById(R.id.rl);
		RelativeLayout newRL = (RelativeLayout) newTabView.findViewById(R.id.rl);

		oldTabView.setScaleX((float) 0.984);
		oldTabView.setScaleY((float) 0.984);
		newTabView.setScaleX((float) 1.016);
		newTabView.setScaleY((float) 1.016);

		oldTV.setTextColor(context.getResources().getColor(R.color.white));
		newTV.setTextColor(context.getResources().getColor(R.color.colorPrimary));
		oldRL.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_cancel_new));
		newRL.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_send_new));


	}

	/**
	 * Items are selected with calledFromBroadcast set to true, so anything already selected stays
	 * selected and is never toggled off. Every tab is redrawn once after the loop.
	 */
	public static void restoreSelections(SendActivity context, ArrayList<MediaItem> mediaList) {
		for (MediaItem mediaItem : mediaList) {
			// media type 4 marks an installed app
			if (mediaItem.mediaType == 4) {
				// App results are matched by sourceDir, ignoring case, against AppsFragment.apps.
				// The search stops at the first match, whether or not its file still exists.
				for (AppInfo apk : AppsFragment.apps) {
					if (apk.sourceDir.equalsIgnoreCase(mediaItem.path)) {
						File srcSelection = new File(apk.sourceDir);
						if (srcSelection.exists()) {
							if (apk.appName.contains("/")) {
								apk.appName = apk.appName.replace('/', ' ');
							}
							// Builds the same app key format that onFileRemoved uses to deselect
							// the app.
							File file = new File("app:" + apk.appName + ":" + apk.sourceDir + ":" + apk.packageName);
							context.selectItem(file, apk, true);

						}
						break;
					}
				}
			} else {
				context.selectItem(new File(mediaItem.path), mediaItem, true);
			}

		}

		context.refreshFragments();
	}

}
