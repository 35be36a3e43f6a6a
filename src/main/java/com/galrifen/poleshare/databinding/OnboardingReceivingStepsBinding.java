/*
 * Wraps the views of the onboarding_receiving_steps layout in typed final fields: a close image, a
 * grant container with its text, a header, and three numbered steps with three text views each.
 * inflate builds the tree from the layout and passes it to bind. bind looks up 13 required IDs in
 * order, throws on the first missing one, and otherwise builds the binding around the
 * RelativeLayout root.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

/**
 * No field of a returned instance is null, because bind constructs one only after finding all 13
 * views. The constructor is private, so bind is the only way in.
 */
public final class OnboardingReceivingStepsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * An ImageView, unlike the other controls, which are TextViews or layouts. bind's typed
     * assignment throws ClassCastException if the layout gives btn_close_receive another class.
     */
    @NonNull
    public final ImageView btnCloseReceive;

    @NonNull
    public final RelativeLayout btnGrantReceive;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep1Desc;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep2Desc;

    @NonNull
    public final TextView tvStep3;

    @NonNull
    public final TextView tvStep3Desc;

    /**
     * The txStep*Text fields are looked up from tx_step_N_text IDs, a set separate from the
     * tv_step_N IDs. Each step therefore has three views: tvStepN, tvStepNDesc and txStepNText.
     */
    @NonNull
    public final TextView txStep1Text;

    @NonNull
    public final TextView txStep2Text;

    @NonNull
    public final TextView txStep3Text;

    @NonNull
    public final TextView txtGrantReceive;

    /**
     * Takes 14 views by position, matching the call in bind. Ten of the parameters after rootView
     * are TextViews, so swapping a pair still compiles and wires fields to the wrong views.
     */
    private OnboardingReceivingStepsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnCloseReceive, @NonNull RelativeLayout btnGrantReceive,
            @NonNull RelativeLayout rlHeader, @NonNull TextView tvStep1,
            @NonNull TextView tvStep1Desc, @NonNull TextView tvStep2,
            @NonNull TextView tvStep2Desc, @NonNull TextView tvStep3,
            @NonNull TextView tvStep3Desc, @NonNull TextView txStep1Text,
            @NonNull TextView txStep2Text, @NonNull TextView txStep3Text,
            @NonNull TextView txtGrantReceive) {
        this.rootView = rootView;
        this.btnCloseReceive = btnCloseReceive;
        this.btnGrantReceive = btnGrantReceive;
        this.rlHeader = rlHeader;
        this.tvStep1 = tvStep1;
        this.tvStep1Desc = tvStep1Desc;
        this.tvStep2 = tvStep2;
        this.tvStep2Desc = tvStep2Desc;
        this.tvStep3 = tvStep3;
        this.tvStep3Desc = tvStep3Desc;
        this.txStep1Text = txStep1Text;
        this.txStep2Text = txStep2Text;
        this.txStep3Text = txStep3Text;
        this.txtGrantReceive = txtGrantReceive;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate with a null parent and no attach, so the root gets no LayoutParams from a
     * parent.
     */
    @NonNull
    public static OnboardingReceivingStepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingReceivingStepsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root itself. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.onboarding_receiving_steps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view leaves the root already attached when the
        // exception propagates.
        return bind(root);
    }

    @NonNull
    public static OnboardingReceivingStepsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the lookup that
        // failed.
        int id;
        missingId: {
            id = R.id.btn_close_receive;
            ImageView btnCloseReceive = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseReceive == null) {
                break missingId;
            }
            id = R.id.btn_grant_receive;
            RelativeLayout btnGrantReceive = ViewBindings.findChildViewById(rootView, id);
            if (btnGrantReceive == null) {
                break missingId;
            }
            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }
            id = R.id.tv_step_1;
            TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1 == null) {
                break missingId;
            }
            // The description IDs are written tv_step1_desc, while the title IDs are tv_step_1
            // with an extra underscore. A layout that uses the other spelling makes the lookup
            // miss, and bind throws.
            id = R.id.tv_step1_desc;
            TextView tvStep1Desc = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1Desc == null) {
                break missingId;
            }
            id = R.id.tv_step_2;
            TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }
            id = R.id.tv_step2_desc;
            TextView tvStep2Desc = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2Desc == null) {
                break missingId;
            }
            id = R.id.tv_step_3;
            TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3 == null) {
                break missingId;
            }
            id = R.id.tv_step3_desc;
            TextView tvStep3Desc = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3Desc == null) {
                break missingId;
            }
            id = R.id.tx_step_1_text;
            TextView txStep1Text = ViewBindings.findChildViewById(rootView, id);
            if (txStep1Text == null) {
                break missingId;
            }
            id = R.id.tx_step_2_text;
            TextView txStep2Text = ViewBindings.findChildViewById(rootView, id);
            if (txStep2Text == null) {
                break missingId;
            }
            id = R.id.tx_step_3_text;
            TextView txStep3Text = ViewBindings.findChildViewById(rootView, id);
            if (txStep3Text == null) {
                break missingId;
            }
            id = R.id.txt_grant_receive;
            TextView txtGrantReceive = ViewBindings.findChildViewById(rootView, id);
            if (txtGrantReceive == null) {
                break missingId;
            }
            // Reached only after all 13 lookups succeed. The cast of rootView here throws
            // ClassCastException if the layout root is not a RelativeLayout.
            return new OnboardingReceivingStepsBinding((RelativeLayout) rootView, btnCloseReceive,
                    btnGrantReceive, rlHeader, tvStep1, tvStep1Desc, tvStep2, tvStep2Desc,
                    tvStep3, tvStep3Desc, txStep1Text, txStep2Text, txStep3Text, txtGrantReceive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only reached through a break. getResourceName yields the "package:type/entry" form, for
        // example "com.galrifen.poleshare:id/rl_header". An ID unknown to these resources throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
