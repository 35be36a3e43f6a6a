/*
 * Runs the launch screen: it waits for consent, then preloads a full-screen ad and a banner, and
 * moves to TransLaunchFullAdsActivity once both have reported back. Consent triggers requestAds,
 * which starts both ad loads; their callbacks set isFulladsLoaded and isBannerLoaded, and
 * whichever callback arrives second decides the outcome. Returning users are forwarded
 * automatically. First-time users, or users who have not accepted the Calldorado conditions, get
 * the "Lets Go" button instead. Two 10-second fallbacks cover ads that never report back, and the
 * appLaunch flag makes sure the next screen is started at most once.
 */
package com.ralrovo.phoneswitch.ui.activities.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calldorado.Calldorado
import com.ralrovo.phoneswitch.engine.AppMapperConstant
import com.ralrovo.phoneswitch.engine.TransLaunchFullAdsActivity
import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.util.AppPreference
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.FetchData
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivitySplashBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents
import engine.app.fcm.GCMPreferences
import engine.app.gdpr.ConsentRequestHandler
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.OnCacheFullAdLoaded
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import engine.util.LinearLayoutBannerAdsContainer
import java.util.HashMap

class SplashActivity : BaseActivity(), View.OnClickListener, OnBannerAdsIdLoaded {
    private var type: String? = null
    private var value: String? = null
    private var animation: Animation? = null
    private var _binding: ActivitySplashBinding? = null
    private val binding get() = _binding!!
    private var webView: WebView? = null
    private var webView1: WebView? = null
    private var linearLayoutAppName: LinearLayout? = null
    private var linearLayoutMain: LinearLayout? = null
    /**
     * Read from the launching intent and passed on unchanged in the plain launch path of
     * appLaunch.
     */
    private var isFromCalldoRado = false
    private var calldoRadoPage: String? = null
    private var mPreference: GCMPreferences? = null
    /**
     * Holds the 10-second auto-launch for returning users; kept as a field so it can be cancelled
     * once the ads arrive or the activity is destroyed.
     */
    private var launchHandler: Handler? = null
    /**
     * Holds the 10-second fallback that shows the start button to first-time users.
     */
    private var firstLaunchHandler: Handler? = null

    /**
     * Set to true by launchApp before it starts the next screen, so later ad callbacks or timeouts
     * do nothing.
     */
    private var appLaunch = false

    /**
     * Set only by openDashboardThroughFullAdsCaching, for both a cached and a failed full ad, so
     * it means "full ad finished loading" rather than success.
     */
    private var isFulladsLoaded = false
    private var isFirstadsnotLoaded = false
    private var isBannerLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        _binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        calldoRadoPage = intent.getStringExtra("PARAM_FROM")
        isFromCalldoRado = intent.getBooleanExtra("PARAM_FROM_CALL_DORADO", false)
        // A second copy of the splash, opened on top of an existing task, closes at once without
        // loading ads or consent.
        if (!this.isTaskRoot) {
            finish()
            return
        }
        binding.btnLetsGo.setOnClickListener(this)
        setUI()
        logGAEvents(this, "Splash_Open")
        // Data is fetched only when storage permission is already held; nothing here asks for it.
        if (checkStoragePermission()) {
            FetchData.fetchAllData(this)
        }
        getPoleShareAppInfo()

    }

    private fun getPoleShareAppInfo() {
        val isPoleShareInstalled = DataHelper.isPoleShareInstalled("com.galrifen.poleshare", this)
        AppPreference.setPoleShareInstalled(isPoleShareInstalled)
    }

    private fun setUI() {
        if (mPreference == null)
            mPreference = GCMPreferences(this)
        // Copies the string preference into the boolean first-time flag; a null or other string
        // leaves the boolean as it is.
        if (mPreference?.firsttimeString.equals("true")) {
            mPreference?.setFirstTime(true)
        }

        Log.d("ConsentRequestHandler", "Splash function ")
        // Ads are requested only from this consent callback, so every later step depends on
        // consent handling completing.
        ConsentRequestHandler(this) {
            Log.d("ConsentRequestHandler", "Splash goForCaching ")
            requestAds()
        }

        setAnimation()
        linearLayoutAppName = findViewById(R.id.parent_center)
        linearLayoutMain = findViewById(R.id.llDivider)

        Log.d("BannerHeader", "Hello oooo " + mPreference!!.isFirsttime)
        // Only first-time users get the 10-second button fallback; returning users get the
        // auto-launch timer in requestAds instead.
        if (mPreference!!.isFirsttime) {
            checkLetStartButton()
        }

        // Users who must still press the button see the app name for 5 seconds, then the main
        // layout holding the button. Others keep the app name on screen until they are forwarded.
        if (mPreference!!.isFirsttime || !callDoRadoConditions) {
            onStartSplashAnimation()
        } else {

            linearLayoutMain?.visibility = View.GONE
            linearLayoutAppName?.visibility = View.VISIBLE

        }

        Utils().showPrivacyPolicy(
            this@SplashActivity,
            findViewById(R.id.layout_tnc),
            mPreference?.isFirsttime!! || !callDoRadoConditions
        )
    }

    private fun requestAds() {
        val llHeaderAd: LinearLayout = findViewById(R.id.adsbanner)
        // Success and failure both run the same method, so a failed full ad still counts as
        // loaded.
        AHandler.getInstance().v2CallOnSplash(this, object : OnCacheFullAdLoaded {
            override fun onCacheFullAd() {
                System.out.println("SplashActivity.openDashboardThroughBannerLoaded 001 fulladscaching")
                openDashboardThroughFullAdsCaching()
            }

            override fun onCacheFullAdFailed() {
                openDashboardThroughFullAdsCaching()
            }
        })

        // This activity is passed as the OnBannerAdsIdLoaded listener, so the banner's load or
        // failure returns through onBannerFailToLoad or loadandshowBannerAds.
        val layout: LinearLayout = LinearLayoutBannerAdsContainer(
            this@SplashActivity,
            this@SplashActivity
        )
        layout.addView(
            AHandler.getInstance().getBannerFooter(this@SplashActivity,
                "Splash"
                , this@SplashActivity
            )
        )
        llHeaderAd.removeAllViews()
        llHeaderAd.addView(layout)


        // Fallback for returning users: if the ads have not both reported within 10 seconds,
        // launchAppRunnable forwards anyway.
        if (!mPreference!!.isFirsttime) {
            launchHandler = Handler()
            launchHandler?.postDelayed(launchAppRunnable, 10000)
        }

        Calldorado.updatePremiumUsers(this, Slave.hasPurchased(this));


    }

    private fun onStartSplashAnimation() {
        linearLayoutMain?.visibility = View.GONE
        linearLayoutAppName?.visibility = View.VISIBLE
        Handler().postDelayed({
            linearLayoutAppName?.visibility = View.GONE
            linearLayoutMain?.visibility = View.VISIBLE
        }, 5000)
    }

    private fun setAnimation() {
        animation = AnimationUtils.loadAnimation(this, com.evdadex.R.anim.fade_in_splash)
        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    private val launchAppRunnable = Runnable {
        System.out.println("NewEngine SplashActivityV3.onCacheFullAd")
        launchApp()
    }


    private fun launchApp() {
        // The guard makes the banner path, the full-ad path and the timeout safe to overlap,
        // because only the first one starts the next screen.
        if (appLaunch || isFinishing) return
        appLaunch = true
        appLaunch(TransLaunchFullAdsActivity::class.java)
        this.finish()
    }

    private fun appLaunch(activity: Class<*>?) {
        // A click_type and click_value pair from the launching intent is forwarded through
        // launchAppWithMapper; if either is missing, the plain launch below is used.
        type = intent.getStringExtra("click_type")
        value = intent.getStringExtra("click_value")
        try {
            if (type != null && value != null) {
                launchAppWithMapper(activity, type!!, value!!)
            } else {

                startActivity(
                    Intent(
                        this@SplashActivity,
                        activity
                    ).putExtra(
                        AppMapperConstant.getInstance().FULLADSTYPE,
                        AppMapperConstant.getInstance().Launch_FullAds
                    ).putExtra(
                        "PARAM_FROM",
                        calldoRadoPage
                    ).putExtra(
                        "PARAM_FROM_CALL_DORADO",
                        isFromCalldoRado
                    )
                )
            }
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        // Stops the pending 10-second timers so they cannot fire after destruction.
        launchHandler?.removeCallbacks(launchAppRunnable)
        firstLaunchHandler?.removeCallbacks(firstLaunchRunable)
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_lets_go) {
            logGAEvents(this, "Lets_Start")
            onInAppWithAdsClick()
        }

    }

    /**
     * Forwards the click extras and keyCDOOPEN, but not PARAM_FROM or PARAM_FROM_CALL_DORADO.
     */
    private fun launchAppWithMapper(activity: Class<*>?, type: String, value: String) {
        val keyCODEOPEN = intent.getStringExtra("keyCDOOPEN")
        startActivity(
            Intent(
                this@SplashActivity,
                activity
            ).putExtra(
                "keyCDOOPEN",
                keyCODEOPEN
            ).putExtra(
                "click_type",
                type
            ).putExtra(
                "click_value",
                value
            ).putExtra(
                AppMapperConstant.getInstance().FULLADSTYPE,
                AppMapperConstant.getInstance().Launch_FullAds
            )
        )
    }


    /**
     * Marks both the EULA and the privacy policy as accepted; it is run only from the start
     * button.
     */
    private fun calldoradoTermsCond() {
        val conditionsMap: MutableMap<Calldorado.Condition, Boolean> = HashMap()
        conditionsMap[Calldorado.Condition.EULA] = true
        conditionsMap[Calldorado.Condition.PRIVACY_POLICY] = true
        Calldorado.acceptConditions(this, conditionsMap)
    }

    private val callDoRadoConditions: Boolean
        /**
         * Whether both the EULA and the privacy policy are accepted in Calldorado.
         */
        private get() {
            val mMap = Calldorado.getAcceptedConditions(this)
            // The !! makes this throw if the SDK returns no entry for either condition.
            val eula = mMap[Calldorado.Condition.EULA]!!
            val privacyPolicy = mMap[Calldorado.Condition.PRIVACY_POLICY]!!
            val status = eula && privacyPolicy
            println("SplashActivity.getCallDoRadoConditions $status")
            return status
        }


    override fun onBannerFailToLoad() {
        println("SplashActivity.onBannerFailToLoad hi ads loading 001 with banner fail")
        openDashboardThroughBannerLoaded()
    }

    override fun loadandshowBannerAds() {
        println("SplashActivity.onBannerFailToLoad hi ads loading 001 with banner load")
        openDashboardThroughBannerLoaded()
    }

    /**
     * Load and failure are handled alike. After 1.5 seconds the banner counts as done, and the
     * ad-state checks run only if the full ad has already finished. Example: the banner reports at
     * 2 s and the full ad is still loading, so nothing happens at 3.5 s. When the full ad later
     * caches, openDashboardThroughFullAdsCaching sees isBannerLoaded and proceeds.
     */
    private fun openDashboardThroughBannerLoaded() {
        println("SplashActivity.openDashboardThroughBannerLoaded 001")
        Handler().postDelayed({
            isBannerLoaded = true

            if ((mPreference!!.isFirsttime || !callDoRadoConditions) && isFulladsLoaded) {
                binding.btnLetsGo?.visibility = View.VISIBLE
                try {
                    firstLaunchHandler?.removeCallbacks(firstLaunchRunable)
                } catch (e: Exception) {
                    println("exception splash 1 $e")
                }
            }

            // For a returning user whose conditions are not accepted, both branches run, so the
            // button is shown and the app is launched anyway.
            if (!mPreference!!.isFirsttime && isFulladsLoaded) {
                launchApp()
                try {
                    launchHandler?.removeCallbacks(launchAppRunnable)
                } catch (e: Exception) {
                    println("exception splash 1 $e")
                }
            }


        }, 1500)
    }


    private fun openDashboardThroughLaunchFullAdsLoaded() {
        println("SplashActivity.openDashboardThroughBannerLoaded 002")


        launchApp()
        try {
            launchHandler?.removeCallbacks(launchAppRunnable)
        } catch (e: Exception) {
            println("exception splash 1 $e")
        }
    }


    private val firstLaunchRunable = Runnable {
        println("SplashActivity.openDashboardThroughBannerLoaded 0099")
        // After 10 seconds the button appears if the user is first-time, if either ad has not
        // finished loading, or if the conditions are not accepted.
        if (mPreference!!.isFirsttime || !isFulladsLoaded || !isBannerLoaded || !callDoRadoConditions) {
            isFirstadsnotLoaded = true
            binding.btnLetsGo.visibility = View.VISIBLE
        }

    }

    fun checkLetStartButton() {
        firstLaunchHandler = Handler()
        firstLaunchHandler?.postDelayed(firstLaunchRunable, 10000)
    }

    /**
     * The full-ad side of the two-ad handshake; it only acts once isBannerLoaded is already true.
     * It is the mirror of openDashboardThroughBannerLoaded, which runs without the 1.5-second
     * delay.
     */
    fun openDashboardThroughFullAdsCaching() {
        isFulladsLoaded = true
        if ((mPreference!!.isFirsttime || !callDoRadoConditions) && isBannerLoaded) {
            binding.btnLetsGo?.visibility = View.VISIBLE
            try {
                firstLaunchHandler?.removeCallbacks(firstLaunchRunable)
            } catch (e: Exception) {
                println("exception splash 1 $e")
            }
        }
        if (!mPreference!!.isFirsttime && isBannerLoaded)
            try {
                openDashboardThroughLaunchFullAdsLoaded()
            } catch (e: Exception) {
                println("exception splash 1 $e")
            }
    }

    /**
     * The terms are accepted on every press, but only a first-time user is forwarded. Clearing
     * both first-time preferences means the next cold start takes the returning-user auto-launch
     * path.
     */
    private fun onInAppWithAdsClick() {
        calldoradoTermsCond()
        if (mPreference != null && mPreference?.isFirsttime == true) {
            mPreference?.setFirstTime(false)
            mPreference?.setFirsttimeString("false")
            launchApp()
        }
    }
}
