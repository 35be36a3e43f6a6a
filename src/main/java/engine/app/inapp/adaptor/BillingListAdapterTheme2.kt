/*
 * Shows purchase plans in a RecyclerView, one row per Billing entry, and tracks which row is
 * selected. Each bind fills the row's text and image from its Billing entry. It then styles the
 * row from the selected position and from Slave's global ownership flags. Those flags mark owned
 * plans as active and dim plans earlier in a fixed weekly-to-pro order. Taps update selectedPos,
 * report the row to the RecyclerViewClickListener and rebind every row. isPurchaseItems decides
 * whether a row's plan is already owned, which blocks both the default selection and taps.
 */
package engine.app.inapp.adaptor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.galrifen.poleshare.R

import com.squareup.picasso.Picasso

import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.listener.RecyclerViewClickListener
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

/**
 * billingList is only read by index, so its order sets the row positions; context serves the
 * toasts, analytics logging and Slave.hasPurchased.
 */
class BillingListAdapterTheme2(
    private val context: Context,
    private val billingList: ArrayList<Billing>,
    private val recyclerViewClickListener: RecyclerViewClickListener
) : RecyclerView.Adapter<BillingListAdapterTheme2.CustomViewHolder>() {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is preselected on the first
     * bind unless its plan is owned, and only taps change it.
     */
    var selectedPos = 0
    /**
     * Views are looked up once in the constructor, so each bind only sets their contents.
     */
    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var price: TextView = itemView.findViewById(R.id.tv_price_pro)
        var priceExpOriginal: TextView = itemView.findViewById(R.id.tv_price_exp_original)
        var title: TextView = itemView.findViewById(R.id.tv_pro_title)
        var textViewDes: TextView = itemView.findViewById(R.id.tv_price_subs)
        var puchasedIcon: ImageView = itemView.findViewById(R.id.iv_purchased_icon)

        var checkBox: CheckBox = itemView.findViewById(R.id.planPurchaseChk)
        var rl: RelativeLayout = itemView.findViewById(R.id.rl_parentPro)

        var btn_active: Button = itemView.findViewById(R.id.btn_active)

        fun updateData(billing: Billing) {

            // Picasso loads the offer image asynchronously from product_offer_src into the icon
            // view.
            Picasso.get().load(billing.product_offer_src)
                .into(puchasedIcon)

            // Html.fromHtml turns entities in the price into plain characters; for example, a
            // price of &#36;4.99 with sub text /month shows as $4.99 /month.
            price.text = addHtml(billing.product_price) + " " + billing.product_offer_sub_text

            // The struck-through original price is filled only when the experiment status equals
            // "true" in any case and the type equals "price" exactly, because the second
            // comparison is case-sensitive and so "Price" does not match.
            if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS.equals(
                    "true",
                    ignoreCase = true
                ) && Slave.INAPP_EXPERIMENT_TYPE != null && Slave.INAPP_EXPERIMENT_TYPE.equals(
                    "price",
                    false
                )
            ) {
                priceExpOriginal.text = addHtml(billing.pre_product_price)
                priceExpOriginal.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            }
            // The trial description is hidden with GONE when its text is empty, so it takes no
            // space in the row.
            if (billing.iap_product_trial_des.isNotEmpty() && billing.iap_product_trial_des.length > 0 && billing.iap_product_trial_des != "") {
                textViewDes.visibility = View.VISIBLE
                textViewDes.text = billing.iap_product_trial_des
            } else {
                textViewDes.visibility = View.GONE
            }

            if (billing.product_offer_text.isNotEmpty() && billing.product_offer_text.length > 0 && billing.product_offer_text != "") {
                title.visibility = View.VISIBLE
                title.text = billing.product_offer_text

            } else {
                title.visibility = View.GONE
            }
        }

        /**
         * Keeps only the plain text of the parsed HTML, dropping any styling spans.
         */
        private fun addHtml(text: String): String {
            return Html.fromHtml(text).toString()
        }
    }

    /**
     * Inflates the theme2 row layout without attaching it to the parent, which leaves the
     * RecyclerView to attach it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_purchase_item_theme2,
                null
            )
        )
    }

    /**
     * Binding runs in three stages, and each can override the one before: content, then selection
     * styling, then ownership styling by billing type, so an owned plan's look wins over
     * selection.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val billing = billingList[position]
        holder.updateData(billing)

        /* ----------------- Purchased Item ----------------- */
        holder.checkBox.isChecked = false
        // The selected row is checked and highlighted only when its plan is not owned; an owned
        // plan at that position gets the unselected look.
        if (position == selectedPos) {
            if (!isPurchaseItems(billing.billing_type)) {
                holder.checkBox.isChecked = true
                holder.rl.setBackgroundResource(R.drawable.purchased_theme2_plan_bg)
                // After 100 ms, the single-argument onViewClicked reports the default selection to
                // the listener; this happens on every bind of the selected row.
                Handler().postDelayed({
                    recyclerViewClickListener.onViewClicked(position)
                }, 100)
            } else {
                holder.checkBox.isChecked = false
                holder.rl.setBackgroundResource(R.drawable.inapp_theme2_corner_color_unselect)
            }
        } else {
            holder.checkBox.isChecked = false
            holder.rl.setBackgroundResource(R.drawable.inapp_theme2_corner_color_unselect)
        }
        // Tap rules: a yearly user without pro may pick only the pro row, and any other pro,
        // yearly or owned-plan case shows a toast; everyone else selects the row. For example, a
        // yearly subscriber tapping monthly sees the toast, while tapping pro selects it.
        holder.rl.setOnClickListener {
            // A yearly subscriber may still pick the pro plan
            if (!Slave.IS_PRO && Slave.IS_YEARLY
                && (billing.billing_type.equals("pro"))
            ) {
                logGAEvents(context, EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_CLICK)
                selectedPos = position
                recyclerViewClickListener.onViewClicked(it, position)
                // Rebinding every row moves the highlight from the old selected row to the new
                // one.
                notifyDataSetChanged()

            } else if (Slave.IS_PRO || Slave.IS_YEARLY || isPurchaseItems(billing.billing_type)) {
                Toast.makeText(
                    context,
                    "You are already a premium member",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                logGAEvents(context, EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_CLICK)
                selectedPos = position
                recyclerViewClickListener.onViewClicked(it, position)
                notifyDataSetChanged()
            }
        }


        // An owned plan gets the purchased background, a hidden checkbox, a visible active button
        // and a listener call. An unowned plan is dimmed to half alpha when any plan later in the
        // order weekly, monthly, quarterly, halfYear, yearly, pro is owned. With only IS_QUARTERLY
        // set, the weekly and monthly rows dim while the halfYear, yearly and pro rows stay
        // opaque.
        when (billing.billing_type) {
            "weekly" -> {
                if (Slave.IS_WEEKLY) {
                    holder.rl.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.btn_active.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                } else {
                    if (!Slave.IS_PRO && !Slave.IS_MONTHLY && !Slave.IS_QUARTERLY && !Slave.IS_HALFYEARLY && !Slave.IS_YEARLY) {

                    } else {
                        holder.rl.alpha = 0.5F
                    }
                }

            }
            "monthly"->{
                if (Slave.IS_MONTHLY) {
                    holder.rl.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.btn_active.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                } else {
                    if (!Slave.IS_PRO && !Slave.IS_QUARTERLY && !Slave.IS_HALFYEARLY && !Slave.IS_YEARLY) {

                    } else {
                        holder.rl.alpha = 0.5F
                    }
                }

            }
            "quarterly" -> {
                if (Slave.IS_QUARTERLY) {
                    holder.rl.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.btn_active.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                } else {
                    if (!Slave.IS_PRO && !Slave.IS_HALFYEARLY && !Slave.IS_YEARLY) {
                    } else {
                        holder.rl.alpha = 0.5F
                    }
                }
            }
            "halfYear" -> {
                if (Slave.IS_HALFYEARLY) {
                    holder.rl.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.btn_active.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                } else {
                    if (!Slave.IS_PRO && !Slave.IS_YEARLY) {

                    } else {
                        holder.rl.alpha = 0.5F
                    }
                }
            }
            "yearly" -> {
                if (Slave.IS_YEARLY) {
                    holder.rl.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.btn_active.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                } else {
                    // Only pro ranks above yearly, so an unowned yearly row dims only for pro
                    // users.
                    if (Slave.IS_PRO) {
                        holder.rl.alpha = 0.5F
                    }
                }
            }
            "pro" -> {
                // The pro row is never dimmed, since no plan ranks above it.
                if (Slave.IS_PRO) {
                    holder.rl.setBackgroundResource(R.drawable.purchased_plan_bg)
                    holder.checkBox.isChecked = true
                    holder.checkBox.visibility = View.GONE
                    holder.btn_active.visibility = View.VISIBLE

                    recyclerViewClickListener.onViewClicked(position)
                }
            }
            "free" -> {
                if (Slave.hasPurchased(context)) {

                }
            }

            else -> {
                // A billing type outside the known names gets a visible, checked checkbox.
                holder.checkBox.isChecked = true
                holder.checkBox.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Returns true only when the named plan's Slave flag shows it as owned; "free" counts as owned
     * when Slave.hasPurchased(context) is true. A known type whose flag is false leaves the when
     * and reaches the final false; for example, "monthly" with IS_MONTHLY false returns false.
     */
    private fun isPurchaseItems(billingType: String): Boolean {
        when (billingType) {
            "weekly" -> {
                if (Slave.IS_WEEKLY) return true
            }
            "quarterly" -> {
                if (Slave.IS_QUARTERLY) return true
            }
            "yearly" -> {
                if (Slave.IS_YEARLY) return true
            }
            "halfYear" -> {
                if (Slave.IS_HALFYEARLY) return true
            }
            "pro" -> {
                if (Slave.IS_PRO) return true
            }
            "free" -> {
                if (Slave.hasPurchased(context)) return true
            }
            "monthly" -> {
                if (Slave.IS_MONTHLY) return true
            }
            else -> {
                return false
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        return billingList.size
    }

    /**
     * Indexes billingList directly, so an out-of-range position throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): Billing {
        return billingList[position]
    }
}
