/*
 * Shows a paged tutorial whose page count and buttons depend on the "isFrom" extra, then either
 * moves on to the next screen or returns a result to its caller. onCreate reads the extras, picks
 * a page count, builds the pager adapter and wires up the buttons and the page listener. The page
 * listener swaps skip and next for the "got it" button on the last page. Skip and "got it" share
 * one exit path in onClick, which also records in shared preferences that the tutorial was seen.
 */
package com.galrifen.poleshare.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.analytics.logging.FirebaseAnalyticsLogger
import app.main.core.config.IntentExtras
import app.main.core.prefs.AppPreference
import app.main.core.ui.adapter.TutorialPagerAdapter
import com.galrifen.poleshare.R
import com.galrifen.poleshare.enginelauncher.TransLaunchFullAdsActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import engine.app.premium.PremiumChecker

class TutorialsActivity : AppCompatActivity(), View.OnClickListener {

    private var source: String? = null
    private lateinit var viewPager: ViewPager
    private lateinit var dotsIndicator: DotsIndicator
    private var pageCount: Int = 0
    private lateinit var skipButton: LinearLayout
    private lateinit var nextButton: LinearLayout
    private lateinit var gotItButton: LinearLayout
    private lateinit var pagerAdapter: TutorialPagerAdapter
    /**
     * Only assigned in the default branch of onCreate, so reading it after a one-page or
     * three-page setup would throw.
     */
    private lateinit var tutorialTexts: Array<String>

    /**
     * Read from the incoming intent and passed unchanged to whichever activity launchActivity
     * starts.
     */
    private var extraFlag: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorials)

        viewPager = findViewById(R.id.pager)
        dotsIndicator = findViewById(R.id.indicator)
        skipButton = findViewById(R.id.btn_skip)
        nextButton = findViewById(R.id.btn_next)
        gotItButton = findViewById(R.id.btn_got_it)


        source = intent.getStringExtra("isFrom")
        extraFlag = intent.getBooleanExtra(IntentExtras.getInstance().flagKey, false)


        // A missing extra is treated as the launch-from-splash case, which later decides the exit
        // route in onClick.
        if (source == null) source = "splash"

        // These sources get a single page, so the last-page listener never fires on its own; the
        // "got it" button is made visible here instead.
        if (source == "transfer" || source == "receivedFiles" || source == "global_share" || source == "local_share" || source == "web_share" || source == "local_receive" || source == "global_receive") {
            pageCount = 1
            gotItButton.visibility = View.VISIBLE
        } else if (source == "share" || source == "receive") {
            pageCount = 3
            skipButton.visibility = View.VISIBLE
            nextButton.visibility = View.VISIBLE
        } else {
            // Other sources, including "splash", get one page per entry of this string array. For
            // example, four entries give four pages with indices 0 to 3.
            tutorialTexts = resources.getStringArray(R.array.ld_main_text)
            pageCount = tutorialTexts.size
            skipButton.visibility = View.VISIBLE
            nextButton.visibility = View.VISIBLE
        }

        // The not-null assertion holds because of the default assigned above.
        pagerAdapter = TutorialPagerAdapter(source!!, pageCount, supportFragmentManager)
        viewPager.adapter = pagerAdapter
        dotsIndicator.setViewPager(viewPager)

        skipButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        gotItButton.setOnClickListener(this)


        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {

                // Only the last page shows the "got it" button
                if (position == pageCount - 1) {
                    skipButton.visibility = View.GONE
                    nextButton.visibility = View.GONE
                    gotItButton.visibility = View.VISIBLE
                } else {
                    skipButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    gotItButton.visibility = View.GONE
                }
            }
        })

        FirebaseAnalyticsLogger.logEvent(this, "FIREBASE_Tutorial_Open")

    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_skip, R.id.btn_got_it -> {

                // From the splash, premium users go straight to the dashboard and others go
                // through the full-screen ad launcher. Any other source just hands result code 101
                // back and closes.
                if (source == "splash") {
                    if (PremiumChecker.isPremium(this)) {
                        launchActivity(DashboardActivity::class.java)
                    } else {
                        launchActivity(TransLaunchFullAdsActivity::class.java)
                    }
                } else {
                    setResult(101)
                    finish()
                }

                // This runs after finish(), which only schedules the close, so the flag is still
                // saved on both routes.
                AppPreference.getInstance(this).sharedPreferences.edit().putBoolean("is_first_tutorial", true).apply()

            }

            R.id.btn_next -> {

                // Advances one page for indices 0 to 5; at index 6 or later the button does
                // nothing.
                val item = viewPager.currentItem
                if (item == 0) viewPager.currentItem = 1
                else if (item == 1) viewPager.currentItem = 2
                else if (item == 2) viewPager.currentItem = 3
                else if (item == 3) viewPager.currentItem = 4
                else if (item == 4) viewPager.currentItem = 5
                else if (item == 5) viewPager.currentItem = 6

            }

        }
    }

    /**
     * Forwards the IntentExtras key/value pair and the flag, then finishes so back navigation does
     * not return to the tutorial.
     */
    private fun launchActivity(activityClass: Class<*>) {
        val intent = Intent(this, activityClass)
                .putExtra(
                        IntentExtras.getInstance().key,
                        IntentExtras.getInstance().value)
                .putExtra(IntentExtras.getInstance().flagKey, extraFlag)

        startActivity(intent)
        finish()
    }
}
