package engine.app.listener;

import android.view.View;

/** Stand-in for the ads engine's listener: a billing list row was picked or is already owned. */
public interface RecyclerViewClickListener {
    void onViewClicked(int position);

    void onViewClicked(View view, int position);
}
