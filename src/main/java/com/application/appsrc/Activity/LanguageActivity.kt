/*
 * Shows the list from getLanguageData, highlights the entry whose index is stored in
 * GCMPreferences, and lets the user move that highlight by tapping rows. initialize creates the
 * preferences and adapter before initLanguageRecyclerView and initClickListener use them.
 * lastSelectLanguagePortion is the one index shared by row taps, highlight clearing and the select
 * button. Select applies the chosen language tag as the app locale, saves the index and page
 * flags, and returns RESULT_OK; the toolbar arrow saves only the flags.
 */
package com.application.appsrc.Activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat

import com.application.appsrc.R
import com.application.appsrc.adapter.BaseAdapter
import com.application.appsrc.databinding.ActivityLanguageBinding
import com.application.appsrc.databinding.LanguageItemLayoutBinding
import com.application.appsrc.model.LanguageModel
import com.application.appsrc.utils.getLanguageData

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.fcm.GCMPreferences
import engine.app.listener.OnBannerAdsIdLoaded

class LanguageActivity : AppCompatActivity(), OnBannerAdsIdLoaded {
    private var binding: ActivityLanguageBinding? = null
    private var languageAdapter: BaseAdapter<LanguageModel>? = null
    private var listLanguage: MutableList<LanguageModel?>? = null
    /**
     * Index of the highlighted row in listLanguage; it stays -1 until initLanguageRecyclerView
     * loads the saved index, and the select button changes the locale only when it is zero or
     * more.
     */
    private var lastSelectLanguagePortion: Int = -1
    private var gcmPreferences: GCMPreferences? = null
    private var isComeFromSplash: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (binding == null)
            binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initialize()
    }

    private fun initialize() {
        // When this extra is true the navigation icon is cleared, and since back press does
        // nothing, the select button becomes the only way to leave.
        isComeFromSplash = intent.getBooleanExtra("come_from", false)
        if (gcmPreferences == null)
            gcmPreferences = GCMPreferences(this)
        if (languageAdapter == null)
            languageAdapter = BaseAdapter()
        if (isComeFromSplash)
            binding?.toolbar?.navigationIcon = null
        else binding?.toolbar?.navigationIcon = ContextCompat.getDrawable(
            this@LanguageActivity,
            R.drawable.ic_back_icon,
        )
        // Both calls read gcmPreferences and languageAdapter, so they must come after the null
        // checks above.
        initLanguageRecyclerView()
        initClickListener()
        binding?.toolbar?.setNavigationOnClickListener {
            finishPage()
        }
        binding?.addHolder?.addView(AHandler.getInstance().getBannerRectangle(this, EngineAnalyticsConstant.LANG_PAGE))

    }

    private fun initClickListener() {
        binding?.selectLanguage?.setOnClickListener {
            if (lastSelectLanguagePortion >= 0) {
                listLanguage?.let {
                    val languageCode = it[lastSelectLanguagePortion]?.languageCountyCode
                    // The tag of the chosen row is applied app-wide through AppCompatDelegate
                    // rather than to this activity alone.
                    val localeList = LocaleListCompat.forLanguageTags(languageCode)
                    AppCompatDelegate.setApplicationLocales(localeList)
                    // The list index is stored, not the tag, so restoring the selection depends on
                    // getLanguageData returning entries in the same order.
                    gcmPreferences?.setLanguage(lastSelectLanguagePortion)
                }
            }
            gcmPreferences?.setLanguagePageShown(true)
            gcmPreferences?.setLanguage(true)
            setResult(RESULT_OK)
            finish()
        }

    }

    private fun initLanguageRecyclerView() {
        binding?.let { binding ->
            gcmPreferences?.let {
                // The non-null assertion throws if the stored language is null, and the index goes
                // straight into get, so it must lie within the list bounds.
                lastSelectLanguagePortion = gcmPreferences?.language!!
                listLanguage = getLanguageData(this)
                listLanguage?.get(lastSelectLanguagePortion)?.isLanguageSelected = true
            }
            languageAdapter?.setItemDatList(listLanguage)
            // viewType is ignored, so every row is inflated from the same item layout.
            languageAdapter?.setExpressionOnCreateViewHolder { parent, viewType ->
                LanguageItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
            languageAdapter?.setExpressionViewHolderBinding { data, position, viewBinding ->
                val subBinding = viewBinding as LanguageItemLayoutBinding
                subBinding.langName.text = data?.countyName
                subBinding.countryFlag.setImageDrawable(data?.countyIcon)
                // The if branch sets the text colour as a side effect and yields the background
                // drawable as its last expression.
                subBinding.cl.background = if (data?.isLanguageSelected == true) {
                    subBinding.langName.setTextColor(
                        ContextCompat.getColor(this@LanguageActivity, R.color.color_0095e2)
                    )
                    ContextCompat.getDrawable(
                        this@LanguageActivity,
                        R.drawable.bg_lang_selected,
                    )
                } else {
                    subBinding.langName.setTextColor(
                        ContextCompat.getColor(
                            this@LanguageActivity,
                            R.color.lang_unselected_clr
                        )
                    )
                    ContextCompat.getDrawable(
                        this@LanguageActivity,
                        R.drawable.bg_lang_unselected,
                    )
                }
                // The old row is cleared before the new one is set, and each step redraws only its
                // own row; for example, with row 2 selected, tapping row 5 clears and redraws row
                // 2, sets the index to 5, then marks and redraws row 5.
                subBinding.root.setOnClickListener {
                    removeLastSelectedLanguage()
                    languageSelection(position)
                }

            }
            binding.languageRecyclerView.adapter = languageAdapter
        }
    }

    private fun removeLastSelectedLanguage() {
        // Assumes lastSelectLanguagePortion is a valid index, which initLanguageRecyclerView sets
        // before any row can be tapped.
        languageAdapter?.getItemDatList()?.get(lastSelectLanguagePortion)?.isLanguageSelected = false
        languageAdapter?.notifyItemChanged(lastSelectLanguagePortion)
    }

    private fun languageSelection(i: Int) {
        lastSelectLanguagePortion = (i)
        languageAdapter?.getItemDatList()?.get(lastSelectLanguagePortion)?.isLanguageSelected = true
        languageAdapter?.notifyItemChanged(lastSelectLanguagePortion)
    }

    /**
     * Saves the same flags and result as the select button but leaves the app locale unchanged.
     */
    private fun finishPage() {
        gcmPreferences?.setLanguagePageShown(true)
        gcmPreferences?.setLanguage(true)
        setResult(RESULT_OK)
        finish()
    }

    override fun onBannerFailToLoad() {

    }

    override fun loadandshowBannerAds() {

    }

    // Back press is ignored; the page is left via the toolbar or the select button.
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }
}
