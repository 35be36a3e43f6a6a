/*
 * Shows a storage dashboard as a RecyclerView list whose rows are either an ad slot or a storage
 * summary, chosen by the string stored at each position. bindData stores numeric strings and
 * display suffixes in adapter fields and triggers a full rebind. onBindViewHolder then parses
 * those strings, converts sizes into percentages of the total, and draws them twice: as a
 * half-circle chart through setData and as a clickable pie built from provideSlices or
 * provideSliceswithoutPer. bindData must run before any non-ad row is bound, because the parse
 * steps dereference those fields with !!.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltaria.lib.ClickablePieChart
import com.eltaria.lib.PieChart
import com.eltaria.lib.Slice
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.galrifen.poleshare.R

import engine.app.adshandler.AHandler
import engine.app.serviceprovider.Utils

import java.text.DecimalFormat

import kotlin.math.roundToInt

class DashboardAdapter(
    private val mContext: Context,
    private var folderList: ArrayList<String>,
) :
    RecyclerView.Adapter<DashboardAdapter.SendViewHolder>() {
    /**
     * The *Count fields hold numeric strings that are parsed with toFloat, while totalSize and
     * usedSpace are text appended after those numbers in labels.
     */
    private var totalSize: String? = null
    private var usedSpace: String? = null
    private var freeSpace: String? = null
    private var calculateValue: Long = 0
    private var totalSizeCount: String? = null
    private var freeSpaceCount: String? = null
    private var usedSpaceCount: String? = null
    private var usedImagesCount: String? = null
    private var usedVideosCount: String? = null
    /**
     * When false, the total-space block is shown and the semi-circle chart is hidden; when true,
     * the reverse.
     */
    private var fromWhich: Boolean = false
    /**
     * Selects the four-slice breakdown (images, videos, others, free) over the two-slice free/used
     * view, in both the visibility toggles and the chart data.
     */
    private var isStoragePermission: Boolean = false
    /**
     * These labels are matched by index to the four-value array passed to setData, so their order
     * must stay images, videos, others, free.
     */
    protected val parties =
        arrayOf(
            "Images", "Videos", "Others", "Free"
        )
    /**
     * These labels are matched by index to the two-value array (free, used) passed to setData.
     */
    protected val partiesWihtoutPer =
        arrayOf(
            "Free", "Used"
        )

    inner class SendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chart: ClickablePieChart = itemView.findViewById(R.id.chart)
        val frameLayout = itemView.findViewById<FrameLayout>(R.id.legendLayout)
        var llSemiPieChart = itemView.findViewById<RelativeLayout>(R.id.rlSemi)
        var llTotalSpace = itemView.findViewById<RelativeLayout>(R.id.ll_total_space)
        var llWithPer = itemView.findViewById<LinearLayout>(R.id.llWithPer)
        var llWithoutPer = itemView.findViewById<LinearLayout>(R.id.llWithoutPer)
        var txtUsedSpaceSize = itemView.findViewById<TextView>(R.id.txt_used_space)
        var txtTotalSpaceSize = itemView.findViewById<TextView>(R.id.txt_total_space)
        var rlAdsView = itemView.findViewById<RelativeLayout>(R.id.rl_ads_view)
        val rlMoreApp = itemView.findViewById<RelativeLayout>(R.id.rl_more_app)
        var nativeAdsHolder = itemView.findViewById<LinearLayout>(R.id.nativeAdsholder)
        var nativeAdsBanner = itemView.findViewById<LinearLayout>(R.id.nativeAdsbanner)
        var storagePer = itemView.findViewById<TextView>(R.id.storagePer)
        var centertextHeader = itemView.findViewById<TextView>(R.id.txtCenterHeader)
        var centertextPer = itemView.findViewById<TextView>(R.id.txtCenterPer)
        var centertextDes = itemView.findViewById<TextView>(R.id.txtCenterDetails)
        var chartPie = itemView.findViewById<com.github.mikephil.charting.charts.PieChart>(R.id.pieChart)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dashboard_pie_list, parent, false)
        return SendViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SendViewHolder, position: Int) {
        // A row whose string is the ad marker shows only the ad area and skips every storage
        // calculation below.
        if (folderList[position] == "TYPE_VIEW_ADS") {
            holder.llTotalSpace.visibility = View.GONE
            holder.llSemiPieChart.visibility = View.GONE
            holder.rlAdsView.visibility = View.VISIBLE
            holder.nativeAdsHolder.visibility = View.GONE
            holder.rlMoreApp.visibility = View.GONE
            // Clearing the banner first keeps a rebind from stacking a second ad view on top of
            // the previous one.
            holder.nativeAdsBanner.removeAllViews()
            if (!Utils.isNetworkConnected(mContext)) {
                holder.nativeAdsHolder.visibility = View.GONE
                holder.rlMoreApp.visibility = View.VISIBLE
            } else {
                holder.nativeAdsHolder.visibility = View.VISIBLE
                holder.rlMoreApp.visibility = View.GONE
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity context or an ad row will throw.
                holder.nativeAdsBanner.addView(
                    AHandler.getInstance().getNativeLarge(
                        mContext as Activity, "Dashboard"
                    )
                )
            }
        } else {
            holder.txtTotalSpaceSize.text = "/" + totalSizeCount + " " + totalSize + " are used"
            holder.txtUsedSpaceSize.text = usedSpaceCount.toString()
            holder.rlAdsView.visibility = View.GONE
            if (!fromWhich) {
                holder.llTotalSpace.visibility = View.VISIBLE
                if (isStoragePermission) {
                    holder.llWithPer.visibility = View.VISIBLE
                    holder.llWithoutPer.visibility = View.GONE
                } else {
                    holder.llWithPer.visibility = View.GONE
                    holder.llWithoutPer.visibility = View.VISIBLE
                }
                holder.llSemiPieChart.visibility = View.GONE
            } else {
                holder.llTotalSpace.visibility = View.GONE
                holder.llSemiPieChart.visibility = View.VISIBLE
            }
            holder.nativeAdsHolder.visibility = View.GONE

            // The !! operators and toFloat throw if bindData has not supplied these strings or if
            // they are not numeric.
            var totalsize = totalSizeCount!!.toFloat()
            var imagesTotalsize = usedImagesCount!!.toFloat()
            var videosTotalSize = usedVideosCount!!.toFloat()
            var freeSpaceSize = freeSpaceCount!!.toFloat()
            var usedSpaceSize = usedSpaceCount!!.toFloat()
            // Tiny non-zero sizes are bumped to 1 so they stay visible in the chart
            if (imagesTotalsize > 0) {
                if (imagesTotalsize.roundToInt() == 0) {
                    totalsize -= (1 - imagesTotalsize)
                    imagesTotalsize = 1f
                }

            }

            if (videosTotalSize > 0) {
                if (videosTotalSize.roundToInt() == 0) {
                    totalsize -= (1 - videosTotalSize)
                    videosTotalSize = 1f
                }
            }
            // A zero total would divide by zero in every percentage, so the charts are left
            // unconfigured in that case.
            if (totalsize != 0f) {
                val finalFreeSpaceSize = (freeSpaceSize * 100) / totalsize
                val finalVideosTotalSize = (videosTotalSize * 100) / totalsize
                val finalImagesTotalsize = (imagesTotalsize * 100) / totalsize
                // Others is whatever the total does not assign to images, videos or free. Example:
                // total 64, images 10, videos 6, free 32 gives (64 − 48) × 100 / 64 = 25%.
                val finalOtherTotalSize =
                    ((totalsize - (imagesTotalsize + videosTotalSize + freeSpaceSize)) * 100) / totalsize
                val finalUsedSpace = (usedSpaceSize * 100) / totalsize
                // The pattern "#.##" keeps at most two decimals and drops trailing zeros, so 37.5
                // is shown as "37.5 %".
                var df = DecimalFormat("#.##")
                holder.storagePer.text = df.format(finalUsedSpace).toString() + " %"
                holder.chartPie.setBackgroundColor(Color.TRANSPARENT)
                moveOffScreen(holder.chartPie)
                holder.chartPie.setUsePercentValues(true)
                holder.chartPie.getDescription().isEnabled = false
                holder.chartPie.setDrawCenterText(false)
                // A 180° max angle with a 180° start rotation draws the chart as a half circle,
                // and disabling rotation keeps it fixed there.
                holder.chartPie.setMaxAngle(180f)
                holder.chartPie.setRotationAngle(180f)
                holder.chartPie.setRotationEnabled(false)
                if (isStoragePermission) {
                    setData(
                        arrayOf(
                            finalImagesTotalsize, finalVideosTotalSize, finalOtherTotalSize, finalFreeSpaceSize
                        ), 4, 100f, holder.chartPie
                    )
                } else {
                    setData(
                        arrayOf(
                            finalFreeSpaceSize, finalUsedSpace
                        ), 2, 100f, holder.chartPie
                    )
                }
                holder.chartPie.animateY(1400, Easing.EaseInOutCubic)

                var l = holder.chartPie.getLegend()
                l.form = Legend.LegendForm.CIRCLE
                l.xEntrySpace = 20f
                l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                l.orientation = Legend.LegendOrientation.HORIZONTAL
                holder.centertextHeader.setText("Storage")
                // The center percentage is copied from storagePer, so it must be set after
                // storagePer is written above.
                holder.centertextPer.setText(holder.storagePer.text.toString())
                holder.centertextDes.setText(usedSpaceCount!! + " " + usedSpace + "/" + totalSizeCount!! + " " + totalSize + " are used")
                // A label size of zero hides the slice names on the half-circle chart, leaving the
                // legend as the only place they appear.
                holder.chartPie.setEntryLabelTextSize(0f)



                var slice: PieChart?
                if (isStoragePermission) {
                    // The arguments are passed in the order free, images, videos, other, but
                    // provideSlices returns them as images, videos, other, free.
                    slice =
                        com.eltaria.lib.PieChart(
                            provideSlices(
                                finalFreeSpaceSize, finalImagesTotalsize, finalVideosTotalSize, finalOtherTotalSize
                            ), null, 0f, 40f
                        ).build()
                } else {
                    slice = com.eltaria.lib.PieChart(
                        provideSliceswithoutPer(finalUsedSpace, finalFreeSpaceSize), null, 0f, 40f
                    )
                        .build()
                }
                if (slice != null) holder.chart.setPieChart(slice);
                holder.chart.showLegend(holder.frameLayout);
            }
        }

        // The listener is attached on every bind and for both row kinds, although the more-apps
        // area is only visible on ad rows without a network connection.
        holder.rlMoreApp.setOnClickListener { Utils().moreApps(mContext) }
    }


    /**
     * Builds one PieEntry per value, taking the label by the same index from parties when count >
     * 2 and from partiesWihtoutPer otherwise. The modulo wraps the index if count exceeds the
     * label list. Values and labels must therefore arrive in the same order.
     */
    private fun setData(
        per: Array<Float>, count: Int, range: Float, mChart: com.github.mikephil.charting.charts.PieChart
    ) {
        val entries = java.util.ArrayList<PieEntry>()

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        if (count > 2) {
            for (i in 0 until count) {
                entries.add(
                    PieEntry(
                        per[i], parties[i % parties.size]
                    )
                )
            }
        } else {
            for (i in 0 until count) {
                entries.add(
                    PieEntry(
                        per[i], partiesWihtoutPer[i % partiesWihtoutPer.size]
                    )
                )
            }
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 0f
        dataSet.selectionShift = 0f
        if (count > 2) {
            // The colour list is chosen by the same count test as the labels, so four-slice and
            // two-slice charts get different palettes.
            dataSet.setColors(*ColorTemplate.MATERIAL_COLORS)
        } else {
            dataSet.setColors(*ColorTemplate.MATERIAL_COLORS_WITHOUTPER)
        }
        val data = PieData(dataSet)
        // A value text size of zero hides the numbers drawn on slices.
        data.setValueTextSize(0f)
        mChart.setData(data)

        mChart.invalidate()
    }

    /**
     * The chart's layout params are cast to RelativeLayout.LayoutParams, so the chart must sit
     * directly inside a RelativeLayout. Its only effect here is a top margin of 10 pixels.
     */
    private fun moveOffScreen(mChart: com.github.mikephil.charting.charts.PieChart) {
        val params = mChart.getLayoutParams() as RelativeLayout.LayoutParams

        params.setMargins(0, 10, 0, 0)

        mChart.setLayoutParams(params)
    }


    override fun getItemCount(): Int {
        return folderList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position reports its own view type, so a holder is only reused for a row at the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    private fun provideSlices(
        freeSpaceSize: Float,
        imagesTotalsize: Float,
        videosTotalSize: Float,
        finalOtherTotalSize: Float
    ): ArrayList<Slice> {
        // Slice order here sets the drawing order of the clickable pie, and the colour resources
        // pair each category with a fixed colour.
        return arrayListOf(
            Slice(
                imagesTotalsize, R.color.color_chart_skyblue, "Images"
            ), Slice(
                videosTotalSize, R.color.color_chart_orange, "Videos"
            ), Slice(
                finalOtherTotalSize, R.color.color_chart_green, "Other"
            ), Slice(freeSpaceSize, R.color.color_chart_brown, "Free")
        )
    }

    private fun provideSliceswithoutPer(
        usedSpaceSize: Float,
        freeSpaceSize: Float,
    ): ArrayList<Slice> {
        return arrayListOf(
            Slice(freeSpaceSize, R.color.color_chart_brown, "Free"),
            Slice(
                usedSpaceSize, R.color.color_007efff, "Used"
            ),
        )
    }


    /**
     * Replaces all stored sizes and flags at once, then rebinds every row, because each non-ad row
     * reads these shared fields.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindData(
        totalSize: String,
        totalSizeCount: String,
        freeSpaceCount: String,
        freeSpaceSize: String,
        usedSpaceCount: String,
        usedSpaceSize: String,
        calculateValue: Long,
        imagesTotalSize: String,
        videosTotalSize: String,
        isFrom: Boolean,
        isPermission: Boolean
    ) {
        this.totalSizeCount = totalSizeCount
        this.freeSpaceCount = freeSpaceCount
        this.usedSpaceCount = usedSpaceCount
        this.totalSize = totalSize
        this.freeSpace = freeSpaceSize
        this.usedSpace = usedSpaceSize
        this.calculateValue = calculateValue
        this.usedImagesCount = imagesTotalSize
        this.usedVideosCount = videosTotalSize
        this.fromWhich = isFrom
        this.isStoragePermission = isPermission
        notifyDataSetChanged()
    }
}
