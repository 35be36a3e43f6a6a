/*
 * Starts DetailsActivity with a shared-element scene transition from a tapped list item.
 * transitionToActivity finds the item's image and name views, and createSafeTransitionParticipants
 * adds the system bar backgrounds to those pairs. The private startActivity overloads store the
 * selected AppInfo or MediaData in the DataShare instance before launching, so the selected item
 * reaches the details screen through DataShare instead of the intent.
 */
package com.evdadex.share.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.evdadex.R;
import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.activity.DetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * To manage the screen transition between the multiple activity
 */

public class TransitionHelper {


    /**
     * Returns the status bar background (only when includeStatusBar is true), then the navigation
     * bar background, then the given pairs, and skips any bar not found in the decor view. For
     * example, with includeStatusBar false, a navigation bar present and two pairs passed, the
     * result holds three pairs in that order. Passing no pairs, a null array or a single null pair
     * adds none of them, but other null entries are kept.
     */
    public static Pair[] createSafeTransitionParticipants(@NonNull Activity activity, boolean includeStatusBar,
                                                          @Nullable Pair... otherParticipants) {
        // Include the system bar backgrounds as transition participants
        View decor = activity.getWindow().getDecorView();
        View statusBar = null;
        if (includeStatusBar) {
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);
        List<Pair> participants = new ArrayList<>(3);
        addNonNullViewToTransitionParticipants(statusBar, participants);
        addNonNullViewToTransitionParticipants(navBar, participants);
        if (otherParticipants != null && !(otherParticipants.length == 1 && otherParticipants[0] == null)) {
            participants.addAll(Arrays.asList(otherParticipants));
        }
        return participants.toArray(new Pair[participants.size()]);
    }




    private static void addNonNullViewToTransitionParticipants(View view, List<Pair> participants) {
        if (view == null) {
            return;
        }
        // The pair reuses the view's own transition name, so the bar is matched to the bar with
        // the same name in the next window.
        participants.add(new Pair<>(view, view.getTransitionName()));
    }



    public static void transitionToActivity(@NonNull Activity activity, @NonNull View itemView,
                                            AppInfo appInfo) {
        final ImageView imageView = itemView.findViewById(R.id.img_category);
        final TextView nameHolder = itemView.findViewById(R.id.txt_medianame);
        // The transition matches the names tImage and tNameHolder against views with the same
        // transition names in the launched activity.
        startActivity(activity, TransitionHelper.createSafeTransitionParticipants(activity, false,
                new Pair<>(imageView, "tImage"),
                new Pair<>(nameHolder, "tNameHolder")), appInfo);
    }
    private static void startActivity(@NonNull Activity activity,
                                      @NonNull Pair<View, String>[] pairs, AppInfo appInfo) {
        // Set before startActivity so that the value is already in place when DetailsActivity is
        // created.
        DataShare.getInstance(activity).setAppInfo(appInfo);
        Intent intent = new Intent(activity, DetailsActivity.class);
        activity.startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle());
    }

    public static void transitionToActivity(@NonNull Activity activity, @NonNull View itemView,
                                            MediaData mediaData, boolean isTextAttached) {
        final ImageView imageView = itemView.findViewById(R.id.img_category);
        final TextView nameHolder = itemView.findViewById(R.id.txt_medianame);
        // Without attached text, only the image is shared, so the name view takes no part in the
        // transition.
        Pair<View, String>[] transition = isTextAttached
                ? TransitionHelper.createSafeTransitionParticipants(activity, false,
                new Pair<>(imageView, "tImage"),
                new Pair<>(nameHolder, "tNameHolder"))
                : TransitionHelper.createSafeTransitionParticipants(activity, false,
                new Pair<>(imageView, "tImage"));

        startActivity(activity, transition, mediaData, isTextAttached);
    }

    private static void startActivity(@NonNull Activity activity,
                                      @NonNull Pair<View, String>[] pairs, MediaData mediaData, boolean isTextAttached) {
        DataShare.getInstance(activity).setMediaData(mediaData);
        Intent intent = new Intent(activity, DetailsActivity.class);


        // The flag travels in the intent under isTextAttached, while the MediaData itself goes
        // only through DataShare.
        intent.putExtra("isTextAttached", isTextAttached);

        activity.startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle());
    }




}
