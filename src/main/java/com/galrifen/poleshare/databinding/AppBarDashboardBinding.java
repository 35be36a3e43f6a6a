/*
 * Binds the app_bar_dashboard layout: a CoordinatorLayout root and twenty-eight child views, among
 * them cards, text fields, images and a RecyclerView, each exposed as a public final field.
 * Callers either inflate the layout through one of the two inflate overloads or hand an already
 * inflated tree to bind; both routes end in bind, which resolves every id in declaration order and
 * only then calls the private constructor. If any id resolves to nothing, no instance is created
 * and a NullPointerException names the first such id.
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

public final class AppBarDashboardBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bannerAdViewContainer;

  @NonNull
  public final CardView cardviewFaqClick;

  @NonNull
  public final CardView cardviewHistoryClick;

  /**
   * Typed as View rather than a card or layout class, so the lookup accepts whatever class the
   * layout gives this id.
   */
  @NonNull
  public final View centerCardView;

  @NonNull
  public final RelativeLayout circleBg;

  @NonNull
  public final CardView cvReceiveData;

  @NonNull
  public final CardView cvSendData;

  @NonNull
  public final CardView cvShareInfo;

  /**
   * Declared as RelativeLayout; the typed lookup in bind throws ClassCastException if the view
   * with this id in the layout is of an unrelated class.
   */
  @NonNull
  public final RelativeLayout cvTotalSpace;

  @NonNull
  public final TextView freeSpaceCount;

  @NonNull
  public final TextView freeSpaceSize;

  @NonNull
  public final ImageView imgFaq;

  @NonNull
  public final ImageView imgHis;

  @NonNull
  public final ImageView ivCancelInfo;

  @NonNull
  public final RelativeLayout llFaqImg;

  @NonNull
  public final RelativeLayout llHistoryImg;

  @NonNull
  public final RelativeLayout rlReceive;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final RelativeLayout rlShareInfo;

  @NonNull
  public final RecyclerView rvDashboard;

  @NonNull
  public final TextView totalSpaceCount;

  @NonNull
  public final TextView totalSpaceSize;

  @NonNull
  public final TextView txtFaq;

  @NonNull
  public final TextView txtHis;

  @NonNull
  public final TextView txtReceiveData;

  @NonNull
  public final TextView txtSendData;

  @NonNull
  public final TextView usedSpaceCount;

  @NonNull
  public final TextView usedSpaceSize;

  /**
   * Takes twenty-nine positional arguments, many sharing a type, such as the adjacent TextView
   * pair totalSpaceCount and totalSpaceSize; swapping two same-typed arguments here or in bind
   * still compiles but wires fields to the wrong views.
   */
  private AppBarDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bannerAdViewContainer, @NonNull CardView cardviewFaqClick,
      @NonNull CardView cardviewHistoryClick, @NonNull View centerCardView,
      @NonNull RelativeLayout circleBg, @NonNull CardView cvReceiveData,
      @NonNull CardView cvSendData, @NonNull CardView cvShareInfo,
      @NonNull RelativeLayout cvTotalSpace, @NonNull TextView freeSpaceCount,
      @NonNull TextView freeSpaceSize, @NonNull ImageView imgFaq, @NonNull ImageView imgHis,
      @NonNull ImageView ivCancelInfo, @NonNull RelativeLayout llFaqImg,
      @NonNull RelativeLayout llHistoryImg, @NonNull RelativeLayout rlReceive,
      @NonNull RelativeLayout rlSend, @NonNull RelativeLayout rlShareInfo,
      @NonNull RecyclerView rvDashboard, @NonNull TextView totalSpaceCount,
      @NonNull TextView totalSpaceSize, @NonNull TextView txtFaq, @NonNull TextView txtHis,
      @NonNull TextView txtReceiveData, @NonNull TextView txtSendData,
      @NonNull TextView usedSpaceCount, @NonNull TextView usedSpaceSize) {
    this.rootView = rootView;
    this.bannerAdViewContainer = bannerAdViewContainer;
    this.cardviewFaqClick = cardviewFaqClick;
    this.cardviewHistoryClick = cardviewHistoryClick;
    this.centerCardView = centerCardView;
    this.circleBg = circleBg;
    this.cvReceiveData = cvReceiveData;
    this.cvSendData = cvSendData;
    this.cvShareInfo = cvShareInfo;
    this.cvTotalSpace = cvTotalSpace;
    this.freeSpaceCount = freeSpaceCount;
    this.freeSpaceSize = freeSpaceSize;
    this.imgFaq = imgFaq;
    this.imgHis = imgHis;
    this.ivCancelInfo = ivCancelInfo;
    this.llFaqImg = llFaqImg;
    this.llHistoryImg = llHistoryImg;
    this.rlReceive = rlReceive;
    this.rlSend = rlSend;
    this.rlShareInfo = rlShareInfo;
    this.rvDashboard = rvDashboard;
    this.totalSpaceCount = totalSpaceCount;
    this.totalSpaceSize = totalSpaceSize;
    this.txtFaq = txtFaq;
    this.txtHis = txtHis;
    this.txtReceiveData = txtReceiveData;
    this.txtSendData = txtSendData;
    this.usedSpaceCount = usedSpaceCount;
    this.usedSpaceSize = usedSpaceSize;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root instance on every call; the binding holds no other state.
    return rootView;
  }

  @NonNull
  public static AppBarDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view equal to the layout's root, which
    // bind needs, because with attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.app_bar_dashboard, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, as it is
      // dereferenced without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as well as one from inflate; each lookup goes through
   * ViewBindings.findChildViewById on rootView.
   */
  @NonNull
  public static AppBarDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id naming
    // the absent view, instead of repeating the throw twenty-eight times.
    missingId: {
      id = R.id.banner_ad_view_container;
      // The order of checks matters only for which id is reported when several views are missing:
      // if both banner_ad_view_container and usedSpaceSize are absent, only
      // banner_ad_view_container is named.
      LinearLayout bannerAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdViewContainer == null) {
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

      // The R.id constants mix camelCase and snake_case because each mirrors an android:id in the
      // layout XML; renaming an id there changes the constant name needed here.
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

      id = R.id.cv_receive_data;
      CardView cvReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (cvReceiveData == null) {
        break missingId;
      }

      id = R.id.cv_send_data;
      CardView cvSendData = ViewBindings.findChildViewById(rootView, id);
      if (cvSendData == null) {
        break missingId;
      }

      id = R.id.cv_share_info;
      CardView cvShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvShareInfo == null) {
        break missingId;
      }

      id = R.id.cv_total_space;
      RelativeLayout cvTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (cvTotalSpace == null) {
        break missingId;
      }

      id = R.id.freeSpaceCount;
      TextView freeSpaceCount = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceCount == null) {
        break missingId;
      }

      id = R.id.freeSpaceSize;
      TextView freeSpaceSize = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceSize == null) {
        break missingId;
      }

      id = R.id.img_faq;
      ImageView imgFaq = ViewBindings.findChildViewById(rootView, id);
      if (imgFaq == null) {
        break missingId;
      }

      id = R.id.img_his;
      ImageView imgHis = ViewBindings.findChildViewById(rootView, id);
      if (imgHis == null) {
        break missingId;
      }

      id = R.id.iv_cancel_info;
      ImageView ivCancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelInfo == null) {
        break missingId;
      }

      id = R.id.ll_faq_img;
      RelativeLayout llFaqImg = ViewBindings.findChildViewById(rootView, id);
      if (llFaqImg == null) {
        break missingId;
      }

      id = R.id.ll_history_img;
      RelativeLayout llHistoryImg = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryImg == null) {
        break missingId;
      }

      id = R.id.rl_receive;
      RelativeLayout rlReceive = ViewBindings.findChildViewById(rootView, id);
      if (rlReceive == null) {
        break missingId;
      }

      id = R.id.rl_send;
      RelativeLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.rl_share_info;
      RelativeLayout rlShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlShareInfo == null) {
        break missingId;
      }

      id = R.id.rv_dashboard;
      // Only the RecyclerView reference is bound here; its adapter and layout manager are not
      // touched by this class.
      RecyclerView rvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (rvDashboard == null) {
        break missingId;
      }

      id = R.id.totalSpaceCount;
      TextView totalSpaceCount = ViewBindings.findChildViewById(rootView, id);
      if (totalSpaceCount == null) {
        break missingId;
      }

      id = R.id.totalSpaceSize;
      TextView totalSpaceSize = ViewBindings.findChildViewById(rootView, id);
      if (totalSpaceSize == null) {
        break missingId;
      }

      id = R.id.txt_faq;
      TextView txtFaq = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq == null) {
        break missingId;
      }

      id = R.id.txt_his;
      TextView txtHis = ViewBindings.findChildViewById(rootView, id);
      if (txtHis == null) {
        break missingId;
      }

      id = R.id.txt_receive_data;
      TextView txtReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveData == null) {
        break missingId;
      }

      id = R.id.txt_send_data;
      TextView txtSendData = ViewBindings.findChildViewById(rootView, id);
      if (txtSendData == null) {
        break missingId;
      }

      id = R.id.usedSpaceCount;
      TextView usedSpaceCount = ViewBindings.findChildViewById(rootView, id);
      if (usedSpaceCount == null) {
        break missingId;
      }

      id = R.id.usedSpaceSize;
      TextView usedSpaceSize = ViewBindings.findChildViewById(rootView, id);
      if (usedSpaceSize == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed; the cast to CoordinatorLayout is the
      // last check, and the arguments must follow the constructor's parameter order exactly.
      return new AppBarDashboardBinding((CoordinatorLayout) rootView, bannerAdViewContainer,
          cardviewFaqClick, cardviewHistoryClick, centerCardView, circleBg, cvReceiveData,
          cvSendData, cvShareInfo, cvTotalSpace, freeSpaceCount, freeSpaceSize, imgFaq, imgHis,
          ivCancelInfo, llFaqImg, llHistoryImg, rlReceive, rlSend, rlShareInfo, rvDashboard,
          totalSpaceCount, totalSpaceSize, txtFaq, txtHis, txtReceiveData, txtSendData,
          usedSpaceCount, usedSpaceSize);
    }
    // getResourceName yields the full package:type/entry form, so a missing usedSpaceSize, the
    // last check, gives a message ending in id/usedSpaceSize after twenty-seven lookups have
    // passed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so bind never returns null, matching its @NonNull return
    // annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
