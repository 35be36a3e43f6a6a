/*
 * Shows the splash screen, records launch data in default shared preferences, starts banner and
 * full-screen ad loading, and then sends the user onward. The onward route is taken in one of two
 * ways. With consent not yet accepted, a 6000 ms delayed runnable on the handler field opens the
 * next screen by itself. Otherwise a visible start button does it on tap. The companion's
 * openNextScreen picks the target from the tutorial flag, consent state and premium or
 * ads-disabled state, and startScreen forwards any click_type and click_value extras. The three
 * lateinit fields are set in onCreate, and the delayed callbacks and the static router read them
 * afterwards.
 */
package com.galrifen.poleshare.ui.activities

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.firebase.analytics.FA
import app.main.core.ui.base.BaseActivity
import app.main.core.ads.AdsSdkInitializer
import app.main.core.tasks.StartupFetchTask
import app.main.core.extras.IntentExtras
import app.main.core.prefs.AppPreference
import com.calldorado.Calldorado
import com.calldorado.zU
import com.galrifen.poleshare.R
import com.galrifen.poleshare.enginelauncher.TransLaunchFullAdsActivity
import engine.ads.AdManager
import engine.ads.BannerAdManager
import engine.ads.SplashTimeoutTask
import engine.consent.ConsentHelper
import engine.listeners.AdCacheListener
import engine.launch.config.AppLaunchConfig
import engine.launch.config.PremiumChecker
import engine.utils.DeviceUtils
import engine.utils.PrivacyLinkListener
import engine.utils.TermsLinkListener
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SplashActivity : BaseActivity() {
    /**
     * Created in onCreate and reused in onDestroy to remove the pending auto-advance runnable, so
     * both sides must use this same instance.
     */
    lateinit var handler: Handler
    /**
     * Assigned only at the later consentHelper line of onCreate, yet the cache listener built
     * earlier reads it. That works only because the listener runs after the 3000 ms delay, once
     * onCreate has finished.
     */
    lateinit var consentHelper: ConsentHelper
    /**
     * Read by openNextScreen for the is_first_tutorial flag, so it must be set before any route to
     * that method can run.
     */
    lateinit var appPreference: AppPreference

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        Log.e("appLaunchTrack", "SplashActivity")
        FA.sendFAEvent(this, "FIREBASE_Splash_Open")

        val pm = packageManager
        try {
            val ai = pm.getApplicationInfo(packageName, 0)
            val debuggable = (ai.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            Log.e("buildtype", "$debuggable : false")
        } catch (e: PackageManager.NameNotFoundException) {

        }

        handler = Handler()
        val adManager: AdManager = AdManager.getInstance()

        // Callback handed to the splash timeout task. It only prints the handler and consent state
        // and does not navigate.
        val adCacheListener = object : AdCacheListener {
            override fun onCacheFullAd() {

                val l = "NewEngine SplashActivityV3.onCacheFullAd..${handler}   ${consentHelper.isConsentAccepted()}"
                println(l)

                consentHelper.isConsentAccepted()

            }
        }

        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putString("SplashName", SplashActivity::class.java.name)
        editor.commit()


        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        val prefEditor = sharedPreference.edit()
        AppLaunchConfig(this)

        val pm2 = packageManager
        var ai: ApplicationInfo? = null
        try {
            ai = pm2.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {

        }

        // Falls back to the literal "Dear" when the package lookup failed and ai stayed null.
        val applicationName = (if (ai != null) pm2.getApplicationLabel(ai) else "Dear") as String
        prefEditor.putString("_appName_3", applicationName)
        prefEditor.commit()

        // Stores the incremented launch count and keeps the previous value for this launch
        val count = sharedPreference.getString("_applaunch_count_3", "1")
        // On a first launch the stored default "1" becomes "2" in preferences while launchCount
        // gets 1. The next launch reads "2", stores "3" and exposes 2.
        prefEditor.putString("_applaunch_count_3", "" + (count!!.toInt() + 1))
        prefEditor.commit()
        AppLaunchConfig.launchCount = count.toInt()

        val bannerAdManager = BannerAdManager(this)
        bannerAdManager.load(false)
        bannerAdManager.load(true)

        val cacheTimeDelay: SplashTimeoutTask =
                SplashTimeoutTask(adManager, this, adCacheListener)
        // Runs the timeout task after 3000 ms on a new Handler, not on the handler field.
        Handler().postDelayed(cacheTimeDelay, 3000)


        val adsbanner = findViewById<LinearLayout>(R.id.adsbanner)
        adsbanner.addView(createBannerView())
        AdsSdkInitializer.initialize()

        // Logs the Base64 SHA hash of each signing certificate
        try {
            // Looks up a fixed package name rather than packageName, so only that package's
            // signatures are hashed.
            val info = packageManager.getPackageInfo(
                "com.galrifen.poleshare", android.content.pm.PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                // The "SHA" algorithm name selects SHA-1 in the standard Java providers. A new
                // digest is created per signature so hashes never mix.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                // Flag 0 is Base64.DEFAULT, which also wraps the output with line breaks.
                val something = String(Base64.encode(md.digest(), 0))
                Log.e("hash_key", something)
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            Log.e("name not found", e1.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.e("no such an algorithm", e.toString())
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }

        consentHelper = ConsentHelper(this)
        appPreference = AppPreference.getInstance(this)
        StartupFetchTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

        val mBtnStart = findViewById<Button>(R.id.btn_lets_go)
        val layout_tnc = findViewById<LinearLayout>(R.id.layout_tnc)
        val deviceInfo = DeviceUtils()
        val tnc = consentHelper.isConsentAccepted()
        val layout = layout_tnc.findViewById<LinearLayout>(R.id.bottom)
        val tvTerm = layout_tnc.findViewById<TextView>(R.id.tvTerms)
        val tvPrivacy = layout_tnc.findViewById<TextView>(R.id.tvPrivacy)

        tvTerm.text = Html.fromHtml("<u>Terms of Service</u>")
        tvPrivacy.text = Html.fromHtml("<u>Privacy Policy</u>")
        // The terms and privacy row shows only once consent has been accepted. It stays INVISIBLE,
        // still taking up its space, otherwise.
        if (!tnc) {
            layout.visibility = View.INVISIBLE
        } else {
            layout.visibility = View.VISIBLE
        }
        tvTerm.isClickable = true
        tvTerm.movementMethod = LinkMovementMethod.getInstance()
        tvTerm.setOnClickListener(TermsLinkListener(deviceInfo, this))
        tvPrivacy!!.isClickable = true
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacy.setOnClickListener(PrivacyLinkListener(deviceInfo, this))


        // Without accepted consent the next screen opens automatically after a delay
        if (!consentHelper.isConsentAccepted()) {
            mBtnStart.visibility = View.GONE
            handler.postDelayed(cacheFullAdRunnable, 6000)
        } else {
            mBtnStart.visibility = View.VISIBLE
        }

        // A tap records consent conditions for the Calldorado SDK, routes onward, and then stores
        // splash_pref as false through the consent helper's editor.
        mBtnStart.setOnClickListener {

            FA.sendFAEvent(this, "FIREBASE_Splash_Tap_On_Start")

            val map: HashMap<Calldorado.Condition, Boolean> = HashMap()
            // Both EULA and PRIVACY_POLICY are marked true together on the single start tap.
            map[Calldorado.Condition.EULA] = true
            map[Calldorado.Condition.PRIVACY_POLICY] = true

            zU.a(this@SplashActivity, map)

            openNextScreen(this@SplashActivity)
            consentHelper.editor.putBoolean("splash_pref", false)
            consentHelper.editor.commit()
        }


    }

    /**
     * Posted by onCreate on the handler field only when consent is not accepted, so the user moves
     * on after 6000 ms without any tap.
     */
    private val cacheFullAdRunnable = Runnable {

        val s = "NewEngine SplashActivityV3.onCacheFullAd..asasasasas0011"
        println(s)

        openNextScreen(this@SplashActivity)

    }

    override fun onDestroy() {
        // Guards against onDestroy running after onCreate failed before the handler was assigned,
        // where reading the lateinit field would throw.
        if (::handler.isInitialized) {
            handler.removeCallbacks(cacheFullAdRunnable)
        }
        super.onDestroy()
    }

    companion object {

        /**
         * Example: with is_first_tutorial true, consent accepted and no premium, this opens
         * TransLaunchFullAdsActivity with the login flag true. With is_first_tutorial false it
         * always opens TutorialsActivity, whose login flag mirrors consent. Every route ends by
         * finishing the splash.
         */
        fun openNextScreen(splashActivity: SplashActivity) {
            if (splashActivity.appPreference.sharedPreferences.getBoolean("is_first_tutorial", false)) {
                if (!splashActivity.consentHelper.isConsentAccepted()) {
                    // Premium users or users with ads disabled skip the full-screen ad activity
                    // and go straight to DashboardActivity or LoginActivity.
                    if (PremiumChecker.isPremium(splashActivity) || splashActivity.adsDisabled) {
                        splashActivity.startScreen(DashboardActivity::class.java, false)
                    } else {
                        splashActivity.startScreen(TransLaunchFullAdsActivity::class.java, false)
                    }
                } else {
                    if (PremiumChecker.isPremium(splashActivity) || splashActivity.adsDisabled) {
                        splashActivity.startScreen(LoginActivity::class.java, true)
                    } else {
                        splashActivity.startScreen(TransLaunchFullAdsActivity::class.java, true)
                    }
                }
            } else {
                if (!splashActivity.consentHelper.isConsentAccepted()) {
                    splashActivity.startActivity(
                            Intent(
                                    splashActivity, TutorialsActivity::class.java
                            ).putExtra("isFrom", "splash").putExtra(
                                    IntentExtras.getInstance().loginFlagKey, false
                            )
                    )
                } else {
                    splashActivity.startActivity(
                            Intent(
                                    splashActivity,
                                    TutorialsActivity::class.java
                            ).putExtra("isFrom", "splash").putExtra(
                                    IntentExtras.getInstance().loginFlagKey, true
                            )
                    )
                }
            }
            // Finishing here, after whichever start call ran, removes the splash from the back
            // stack on every path.
            splashActivity.finish()
        }

    }

    /**
     * Forwards the click extras only when both click_type and click_value are present. For
     * example, click_type set with click_value missing falls to the plain launch.
     */
    fun startScreen(openingActivity: Class<*>, isLogin: Boolean) {

        val intent = intent
        val clickType = intent.getStringExtra("click_type")
        val clickValue = intent.getStringExtra("click_value")
        try {
            if (clickType != null && clickValue != null) {
                startScreenWithClick(openingActivity, clickType, clickValue, isLogin)
            } else {
                startActivity(
                        Intent(this, openingActivity).putExtra(
                                IntentExtras.getInstance().extraKey,
                                IntentExtras.getInstance().extraValue
                        ).putExtra(
                                IntentExtras.getInstance().loginFlagKey,
                                isLogin
                        )
                )
            }
        } catch (e: Exception) {
            startActivity(
                    Intent(this, openingActivity).putExtra(
                            IntentExtras.getInstance().extraKey,
                            IntentExtras.getInstance().extraValue
                    ).putExtra(
                            IntentExtras.getInstance().loginFlagKey,
                            isLogin
                    )
            )
        }

    }

    /**
     * Copies the click pair plus the shared extra key and value and the login flag, so the target
     * receives the same extras as a plain launch plus the click data.
     */
    fun startScreenWithClick(
            openingActivity: Class<*>,
            clickType: String,
            clickValue: String,
            isLogin: Boolean
    ) {

        startActivity(
                Intent(
                        this,
                        openingActivity
                ).putExtra("click_type", clickType).putExtra("click_value", clickValue).putExtra(
                        IntentExtras.getInstance().extraKey,
                        IntentExtras.getInstance().extraValue
                ).putExtra(
                        IntentExtras.getInstance().loginFlagKey,
                        isLogin
                )
        )

    }


}
