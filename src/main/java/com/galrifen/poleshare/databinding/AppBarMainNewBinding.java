/*
 * Builds and holds typed references to the views of the app_bar_main_new layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate methods or
 * hand an already inflated view to bind. Both routes end in bind, which looks up every required
 * child by id in a fixed order. It stops at the first one that is absent. When all are found, bind
 * passes them to the private constructor, so a returned binding never has a null field. When one
 * is absent, bind throws and names the missing id.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class AppBarMainNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. It is typed as CoordinatorLayout
   * because bind casts the root to that class, so a root of any other class fails with
   * ClassCastException before any object is built.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, and bind only reaches the
   * constructor after every lookup came back non-null. Callers can therefore use these references
   * without null checks for the lifetime of the binding.
   */
  @NonNull
  public final LinearLayout bannerRectangleAdsContainer;

  @NonNull
  public final CardView cardviewFaqClick;

  @NonNull
  public final CardView cardviewHistoryClick;

  @NonNull
  public final CardView cardviewReceiceDataClick;

  @NonNull
  public final CardView cardviewSendDataClick;

  /**
   * Typed only as View, so any widget class placed at this id satisfies the lookup, unlike the
   * typed fields where a different class fails the assignment with a cast error.
   */
  @NonNull
  public final View centerCardView;

  @NonNull
  public final RelativeLayout circleBg;

  @NonNull
  public final CardView cvShareInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView freeSpaceCountdash;

  @NonNull
  public final TextView freeSpaceSizedash;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  /**
   * Held as a TextView, whatever its prefix suggests. The lookup in bind assigns it to a TextView,
   * so the layout must put a TextView or a subclass at iv_cancel_info.
   */
  @NonNull
  public final TextView ivCancelInfo;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llFaqImg;

  @NonNull
  public final LinearLayout llHistoryImg;

  @NonNull
  public final LinearLayout llReceiveDataImg;

  @NonNull
  public final LinearLayout llSendDataImg;

  @NonNull
  public final ImageView mgSwitch;

  @NonNull
  public final RelativeLayout rlSendReceiveData;

  @NonNull
  public final RecyclerView rvDashboard;

  @NonNull
  public final RelativeLayout topSlider;

  @NonNull
  public final TextView totalSpaceCountdash;

  @NonNull
  public final TextView totalSpaceSizedash;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txtSendFiles;

  @NonNull
  public final TextView usedSpaceCountdash;

  @NonNull
  public final TextView usedSpaceSizedash;

  /**
   * Private so that bind, which has checked each argument for null, is the only way to obtain an
   * instance.
   */
  private AppBarMainNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bannerRectangleAdsContainer, @NonNull CardView cardviewFaqClick,
      @NonNull CardView cardviewHistoryClick, @NonNull CardView cardviewReceiceDataClick,
      @NonNull CardView cardviewSendDataClick, @NonNull View centerCardView,
      @NonNull RelativeLayout circleBg, @NonNull CardView cvShareInfo, @NonNull View divider,
      @NonNull TextView freeSpaceCountdash, @NonNull TextView freeSpaceSizedash,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull TextView ivCancelInfo, @NonNull LinearLayout ll,
      @NonNull LinearLayout llFaqImg, @NonNull LinearLayout llHistoryImg,
      @NonNull LinearLayout llReceiveDataImg, @NonNull LinearLayout llSendDataImg,
      @NonNull ImageView mgSwitch, @NonNull RelativeLayout rlSendReceiveData,
      @NonNull RecyclerView rvDashboard, @NonNull RelativeLayout topSlider,
      @NonNull TextView totalSpaceCountdash, @NonNull TextView totalSpaceSizedash,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt3, @NonNull TextView txt4,
      @NonNull TextView txtSendFiles, @NonNull TextView usedSpaceCountdash,
      @NonNull TextView usedSpaceSizedash) {
    this.rootView = rootView;
    this.bannerRectangleAdsContainer = bannerRectangleAdsContainer;
    this.cardviewFaqClick = cardviewFaqClick;
    this.cardviewHistoryClick = cardviewHistoryClick;
    this.cardviewReceiceDataClick = cardviewReceiceDataClick;
    this.cardviewSendDataClick = cardviewSendDataClick;
    this.centerCardView = centerCardView;
    this.circleBg = circleBg;
    this.cvShareInfo = cvShareInfo;
    this.divider = divider;
    this.freeSpaceCountdash = freeSpaceCountdash;
    this.freeSpaceSizedash = freeSpaceSizedash;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.ivCancelInfo = ivCancelInfo;
    this.ll = ll;
    this.llFaqImg = llFaqImg;
    this.llHistoryImg = llHistoryImg;
    this.llReceiveDataImg = llReceiveDataImg;
    this.llSendDataImg = llSendDataImg;
    this.mgSwitch = mgSwitch;
    this.rlSendReceiveData = rlSendReceiveData;
    this.rvDashboard = rvDashboard;
    this.topSlider = topSlider;
    this.totalSpaceCountdash = totalSpaceCountdash;
    this.totalSpaceSizedash = totalSpaceSizedash;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txtSendFiles = txtSendFiles;
    this.usedSpaceCountdash = usedSpaceCountdash;
    this.usedSpaceSizedash = usedSpaceSizedash;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root instance on every call. The binding keeps it and does not create a new
    // one.
    return rootView;
  }

  @NonNull
  public static AppBarMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root therefore gets no layout parameters from
    // a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout parameters are resolved against it.
    // Attachment is always deferred with false here and done by the explicit addView below, so the
    // value inflate returns is always the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.app_bar_main_new, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a lookup failure in bind leaves the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static AppBarMainNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and can be turned into a name for the error message.
    int id;
    // The labeled block gives a single exit for every failed lookup. Any break skips the
    // constructor call and falls through to the throw after the block.
    missingId: {
      // Each step sets id before searching, and the steps run in declaration order. Only the first
      // absent view is reported. For example, if both cardview_history_click and txt_1 are
      // missing, the error names cardview_history_click.
      id = R.id.banner_rectangle_ads_container;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // no match exists. The result is assigned to the declared type, so a view of another class
      // at this id fails with ClassCastException rather than with the missing-id error.
      LinearLayout bannerRectangleAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerRectangleAdsContainer == null) {
        break missingId;
      }

      id = R.id.cardview_faq_click;
      CardView cardviewFaqClick = ViewBindings.findChildViewById(rootView, id);
      if (cardviewFaqClick == null) {
        break missingId;
      }

      id = R.id.cardview_history_click;
      CardView cardviewHistoryClick = ViewBindings.findChildViewById(rootView, id);
      if (cardviewHistoryClick == null) {
        break missingId;
      }

      id = R.id.cardview_receice_data_click;
      CardView cardviewReceiceDataClick = ViewBindings.findChildViewById(rootView, id);
      if (cardviewReceiceDataClick == null) {
        break missingId;
      }

      id = R.id.cardview_send_data_click;
      CardView cardviewSendDataClick = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSendDataClick == null) {
        break missingId;
      }

      id = R.id.centerCardView;
      View centerCardView = ViewBindings.findChildViewById(rootView, id);
      if (centerCardView == null) {
        break missingId;
      }

      id = R.id.circle_bg;
      RelativeLayout circleBg = ViewBindings.findChildViewById(rootView, id);
      if (circleBg == null) {
        break missingId;
      }

      id = R.id.cv_share_info;
      CardView cvShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvShareInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.freeSpaceCountdash;
      TextView freeSpaceCountdash = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceCountdash == null) {
        break missingId;
      }

      id = R.id.freeSpaceSizedash;
      TextView freeSpaceSizedash = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceSizedash == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.iv_cancel_info;
      TextView ivCancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelInfo == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_faq_img;
      LinearLayout llFaqImg = ViewBindings.findChildViewById(rootView, id);
      if (llFaqImg == null) {
        break missingId;
      }

      id = R.id.ll_history_img;
      LinearLayout llHistoryImg = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryImg == null) {
        break missingId;
      }

      id = R.id.ll_receive_data_img;
      LinearLayout llReceiveDataImg = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveDataImg == null) {
        break missingId;
      }

      id = R.id.ll_send_data_img;
      LinearLayout llSendDataImg = ViewBindings.findChildViewById(rootView, id);
      if (llSendDataImg == null) {
        break missingId;
      }

      id = R.id.mgSwitch;
      ImageView mgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mgSwitch == null) {
        break missingId;
      }

      id = R.id.rlSendReceiveData;
      RelativeLayout rlSendReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (rlSendReceiveData == null) {
        break missingId;
      }

      id = R.id.rv_dashboard;
      RecyclerView rvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (rvDashboard == null) {
        break missingId;
      }

      id = R.id.topSlider;
      RelativeLayout topSlider = ViewBindings.findChildViewById(rootView, id);
      if (topSlider == null) {
        break missingId;
      }

      id = R.id.totalSpaceCountdash;
      TextView totalSpaceCountdash = ViewBindings.findChildViewById(rootView, id);
      if (totalSpaceCountdash == null) {
        break missingId;
      }

      id = R.id.totalSpaceSizedash;
      TextView totalSpaceSizedash = ViewBindings.findChildViewById(rootView, id);
      if (totalSpaceSizedash == null) {
        break missingId;
      }

      id = R.id.txt_1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt_4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt_send_files;
      TextView txtSendFiles = ViewBindings.findChildViewById(rootView, id);
      if (txtSendFiles == null) {
        break missingId;
      }

      id = R.id.usedSpaceCountdash;
      TextView usedSpaceCountdash = ViewBindings.findChildViewById(rootView, id);
      if (usedSpaceCountdash == null) {
        break missingId;
      }

      id = R.id.usedSpaceSizedash;
      TextView usedSpaceSizedash = ViewBindings.findChildViewById(rootView, id);
      if (usedSpaceSizedash == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast to CoordinatorLayout is the last check,
      // so a wrong root class is detected only after every child id was found.
      return new AppBarMainNewBinding((CoordinatorLayout) rootView, bannerRectangleAdsContainer,
          cardviewFaqClick, cardviewHistoryClick, cardviewReceiceDataClick, cardviewSendDataClick,
          centerCardView, circleBg, cvShareInfo, divider, freeSpaceCountdash, freeSpaceSizedash,
          img1, img2, img3, img4, ivCancelInfo, ll, llFaqImg, llHistoryImg, llReceiveDataImg,
          llSendDataImg, mgSwitch, rlSendReceiveData, rvDashboard, topSlider, totalSpaceCountdash,
          totalSpaceSizedash, txt1, txt2, txt3, txt4, txtSendFiles, usedSpaceCountdash,
          usedSpaceSizedash);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into the package:id/entry form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as NullPointerException. A layout that lacks any required id
    // therefore fails at bind time instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
