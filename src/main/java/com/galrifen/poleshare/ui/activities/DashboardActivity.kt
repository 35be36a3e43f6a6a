/*
 * Runs the home screen. onCreate builds the banner, the sliding drawer menu, the profile header
 * and the location indicator, and it opens any screen named by the "click_value" extra.
 * runStartupTasks, called through SetupListener and again after a declined in-app update, chooses
 * launch prompts and full-screen ads from counters and server config, registers the device for
 * push messages and subscribes it to topics. Drawer taps come back through onItemSelected with a
 * position that must match the companion constants. View lookups go through findViewCached, and
 * profile fields are re-read from AppPreference each time refreshProfileView runs.
 */
package com.galrifen.poleshare.ui.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ANG_AboutActivity
import app.ui.AboutUsActivity
import app.ui.AboutUsActivityApps24
import app.ui.AboutUsActivityLIV
import app.ui.AboutUsActivityM24
import app.ui.AboutUsActivityThinkCoders
import app.ui.AboutUsActivityTopApp
import butterknife.ButterKnife
import com.calldorado.Calldorado
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.galrifen.poleshare.R
import com.galrifen.poleshare.enginelauncher.TransLaunchFullAdsActivity
import com.galrifen.poleshare.location.LocationPromptActivity
import com.evdadex.share.activity.ReceiverShareActivity
import com.skyfishjy.library.RippleBackground
import com.squareup.picasso.Picasso
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import de.hdodenhof.circleimageview.CircleImageView
import engine.config.data.AppLaunchConfig
import engine.config.data.PremiumChecker
import engine.gcm.GcmRequest
import engine.handler.AdManager
import engine.handler.BannerAdManager
import engine.handler.GcmResponseListener
import engine.handler.LaunchDelayTask
import engine.handler.RatePromptDialog
import engine.handler.TopicSubscribeListener
import engine.handler.TopicUnsubscribeListener
import engine.handler.VersionTopicSubscribeListener
import engine.listener.SetupListener
import engine.network.device.DeviceInfo
import engine.network.request.RequestBody
import engine.options.AdRequestOptions
import engine.update.AppUpdateFailureListener
import engine.update.AppUpdateHelper
import engine.update.AppUpdateInstallListener
import engine.update.AppUpdateResumeListener
import engine.update.AppUpdateSuccessListener
import engine.utils.DeviceUtils
import location.util.LocationUtils
import shared.common.app.ads.ExitAdsConfig
import shared.common.app.drawer.BaseMenuItem
import shared.common.app.prefs.AppPreference
import shared.common.app.ui.base.BaseActivity
import shared.common.app.ui.menu.MenuAdapter
import shared.common.app.ui.menu.MenuItemModel
import shared.common.app.utils.TransferSizeUtils
import shared.firebase.analytics.FirebaseAnalyticsLogger
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as the drawer menu listener, the click listener for the profile and links views, and the
 * SetupListener that triggers startup tasks.
 */
class DashboardActivity : BaseActivity(), MenuAdapter.OnItemSelectedListener,
    View.OnClickListener, SetupListener {

    /**
     * Drawer titles from R.array.ld_activityScreenTitles. They are indexed by menu position, so
     * the array needs at least as many entries as the highest menu constant plus one.
     */
    private lateinit var screenTitles: Array<String>
    /**
     * Drawer icons from R.array.ld_activityScreenIcons. An entry stays null when its resource id
     * is 0.
     */
    private lateinit var screenIcons: Array<Drawable?>
    /**
     * Set in onCreate before refreshProfileView and before any menu or click callback, all of
     * which read it; touching it earlier throws because it is lateinit.
     */
    private lateinit var slidingRootNav: SlidingRootNav

    /**
     * Set in onCreate. onActivityResult dereferences it with !!, so the update result must only
     * arrive after onCreate.
     */
    private var appUpdateManager: AppUpdateHelper? = null

    /**
     * Read with !! when result code 199 returns OK, so whatever opens the receive flow has to
     * assign it first.
     */
    var receiveShareDialog: Dialog? = null
    /**
     * Cached from AppPreference by refreshProfileView. onClick treats null or "" as logged out.
     */
    var userId: String? = null
    private var profileName: String? = null
    private var clickValue: String? = null
    /**
     * Text view for the "Send … | Receive …" totals that WeakActivityTask fills after every
     * onResume.
     */
    private var sendReceiveSizeView: TextView? = null
    /**
     * Debounce flag set by lockNavigation and cleared 1 s later. While it is true, repeated
     * profile or links taps do nothing.
     */
    private var navigationBusy = false
    /**
     * Created lazily by findViewCached and keyed by view id.
     */
    private var viewCache: HashMap<Int, View>? = null


    /**
     * Handles a click on a drawer menu item.
     *
     * @param position is the position of the menu item on the menu panel.
     */
    override fun onItemSelected(position: Int) {
        // Position 6 exists only when a user id was stored at creation time (see onCreate), so the
        // logout branch is reachable only for a logged-in user.
        if (position == menuItemLogout) {
            // Uses commit rather than apply, so the clear is written synchronously before the app
            // moves to LoginActivity.
            val appPreference = AppPreference.getInstance(this)
            val editor = appPreference.preferences.edit()
            editor.clear()
            editor.commit()
            val preferences = appPreference.preferences
            // Dumps every remaining preference as "key: value" lines into a file named
            // AllBackupPreference at the root of external storage. Any I/O error is printed and
            // ignored, and logout goes on anyway.
            val storageDir = File(Environment.getExternalStorageDirectory().toString())
            val backupFile = File(storageDir, "AllBackupPreference")
            try {
                val writer = FileWriter(backupFile)
                val printWriter = PrintWriter(writer)
                for ((key, value) in preferences.all) {
                    printWriter.println(key + ": " + value.toString())
                }
                printWriter.close()
                writer.close()
            } catch (e: Exception) {
                println("<<<checking AppPreference.writetoSD() $e")
            }
            // Finishing the dashboard means back from the login screen does not return to the
            // logged-out dashboard.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else if (position == 0) {
            // Position 0 is the first drawer row. It logs an analytics event and then hands off to
            // the ad manager to open the caller ID settings screen.
            FirebaseAnalyticsLogger.logEvent(this, "FIREBASE_CALLER_ID_SETTINGS")

            Calldorado.a(this)

            AdManager.getInstance().openCallerIdSettings(this, false)
        } else if (position == menuItemFirst) {
            RatePromptDialog().show(this)
        } else if (position == menuItemSecond) {
            DeviceUtils().shareApp(this)
        } else if (position == menuItemThird) {
            DeviceUtils().openMoreApps(this)
        } else if (position == menuItemFourth) {
            DeviceUtils().sendFeedback(this)
        } else if (position == menuItemFifth) {
            // The AppLaunchConfig instance is created before appPackageName and knownPackages are
            // read, and the lookups below depend on those static values.
            AdManager.getInstance()!!
            AppLaunchConfig(this)
            var isMatch = false
            // Opens AboutUsActivity when the package name contains "quantum" or equals any known
            // package, ignoring case. If knownPackages is empty the loop body never runs, so the
            // "quantum" test is skipped and the choice falls to the when below.
            for (match in AppLaunchConfig.knownPackages) {
                if (AppLaunchConfig.appPackageName.contains("quantum")
                    || AppLaunchConfig.appPackageName.equals(match, true)
                ) {
                    isMatch = true
                    startActivity(Intent(this, AboutUsActivity::class.java))
                    break
                }
            }
            // The first when branch whose substring or exact name test matches picks the about
            // screen, and anything unmatched gets AboutUsActivityTopApp. For example, a package
            // containing "livideo" opens AboutUsActivityLIV, and one containing "apps24" opens
            // AboutUsActivityApps24.
            if (!isMatch) {
                startActivity(
                    Intent(
                        this,
                        when {
                            // Exact names are compared ignoring case, while the substring tests
                            // use contains and are case-sensitive.
                            AppLaunchConfig.appPackageName.contains("mtool") || AppLaunchConfig.appPackageName.equals(
                                "com.appsbackupshare_pro", ignoreCase = true
                            ) || AppLaunchConfig.appPackageName.equals(
                                "com.appsbackupshare", ignoreCase = true
                            ) || AppLaunchConfig.appPackageName.equals(
                                "fnc.utm.com.flashoncallsmsreader", ignoreCase = true
                            ) || AppLaunchConfig.appPackageName.equals(
                                "fnc.utm.com.flashoncallsmsreader_pro", ignoreCase = true
                            ) -> AboutUsActivity::class.java
                            AppLaunchConfig.appPackageName.contains("q4u") || AppLaunchConfig.appPackageName.equals(
                                "com.pnd.shareall", ignoreCase = true
                            ) ||
                                    AppLaunchConfig.appPackageName.equals(
                                        "app.phone2location", ignoreCase = true
                                    ) ||
                                    AppLaunchConfig.appPackageName.equals("com.pnd.fourgspeed", ignoreCase = true) ||
                                    AppLaunchConfig.appPackageName.equals("com.q4u.qrscanner", ignoreCase = true) -> AboutUsActivity::class.java
                            AppLaunchConfig.appPackageName.contains("qsoft") -> AboutUsActivity::class.java
                            AppLaunchConfig.appPackageName.contains("appnextg") -> ANG_AboutActivity::class.java
                            AppLaunchConfig.appPackageName.contains("livideo") -> AboutUsActivityLIV::class.java
                            // "m24" already covers "m24apps", so either substring selects
                            // AboutUsActivityM24.
                            AppLaunchConfig.appPackageName.contains("m24apps") || AppLaunchConfig.appPackageName.contains("m24") -> AboutUsActivityM24::class.java
                            AppLaunchConfig.appPackageName.contains("microapp") -> AboutUsActivity::class.java
                            AppLaunchConfig.appPackageName.contains("techproof") -> AboutUsActivity::class.java
                            AppLaunchConfig.appPackageName.contains("apps24") -> AboutUsActivityApps24::class.java
                            AppLaunchConfig.appPackageName.contains("thinkcoders") -> AboutUsActivityThinkCoders::class.java
                            AppLaunchConfig.appPackageName.contains("topapp") ||
                                    AppLaunchConfig.appPackageName.contains("indapp") -> AboutUsActivityTopApp::class.java
                            else -> AboutUsActivityTopApp::class.java
                        }
                    )
                )
            }
        }
        // Runs after every branch, so the drawer closes whatever item was tapped, including logout
        // just before finish.
        slidingRootNav.closeMenu()
    }

    /**
     * Runs the work deferred until setup is done: launch-count prompts and ads for non-premium
     * users, the update prompt, push registration, topic subscriptions, and finally a
     * LaunchDelayTask 2 s later.
     */
    override fun runStartupTasks() {
        val advHandler = AdManager.getInstance()!!

        // Stores this activity's class name under "DashboardName" in the default shared
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(this).edit().apply {
            putString("DashboardName", this@DashboardActivity.javaClass.name)
            commit()
        }

        // Premium users skip every launch prompt and full-screen ad in this block. The update
        // prompt and push setup below still run for them.
        if (!PremiumChecker.isPremiumUser(this)) {
            println(StringBuilder().append("CHECK CHECK 1 PRO ").append(PremiumChecker.proPurchased))
            println(StringBuilder().append("CHECK CHECK 2 WEEKLY ").append(PremiumChecker.weeklyPurchased))
            println(StringBuilder().append("CHECK CHECK 3 MONTHLY ").append(PremiumChecker.monthlyPurchased))
            println(
                StringBuilder().append("CHECK CHECK 4 HALF_YEARLY ")
                    .append(PremiumChecker.halfYearlyPurchased)
            )
            println(StringBuilder().append("CHECK CHECK 5 YEARLY ").append(PremiumChecker.yearlyPurchased))
            println("here inside applaunch 02")
            // A prompt matched by launch count skips the repeat prompts below
            run launchPrompts@{
                // Each rule lists launch numbers for rate, cross-promotion and remove-ads prompts,
                // parsed with DeviceUtils.parseInt. The first exact match with launchCount shows
                // its prompt and leaves the labelled block, so no repeat prompt appears on that
                // launch. Rate is checked before cross-promotion, and cross-promotion before
                // remove-ads.
                if (PremiumChecker.launchRules != null && PremiumChecker.launchRules.size > 0) {
                    for (b in 0 until PremiumChecker.launchRules.size) {
                        val tempRate =
                            DeviceUtils.parseInt(
                                PremiumChecker.launchRules[b].rateLaunch
                            )
                        val tempCP1 =
                            DeviceUtils.parseInt(
                                PremiumChecker.launchRules[b].crossPromoLaunch
                            )
                        val tempCP2 =
                            DeviceUtils.parseInt(
                                PremiumChecker.launchRules[b].exitPromoLaunch
                            )
                        val tempRe =
                            DeviceUtils.parseInt(
                                PremiumChecker.launchRules[b].removeAdsLaunch
                            )
                        println(
                            "handle launch count  " + AppLaunchConfig.launchCount + " " + tempRate + " " + tempCP1 + " " + tempCP2 + " " + tempRe
                        )
                        // The shared rateDialog on AdManager is created on first use, so later
                        // calls reuse the same instance.
                        if (AppLaunchConfig.launchCount == tempRate) {
                            println("handle launch prompt inside 1 rate")

                            if (advHandler.rateDialog == null)
                                advHandler.rateDialog =
                                    RatePromptDialog()

                            advHandler.rateDialog.show(this)
                            return@launchPrompts

                        } else if (AppLaunchConfig.launchCount == tempCP1) {
                            println("handle launch prompt ding check inside 2 cp start")
                            advHandler.showCrossPromotion(this)
                            return@launchPrompts

                        } else if (AppLaunchConfig.launchCount == tempRe) {
                            println("handle launch prompt inside 4 removeads")
                            advHandler.showRemoveAdsPrompt(this)
                            return@launchPrompts
                        }
                    }
                }

                println(
                    "handle launch prompt repease " + AppLaunchConfig.launchCount + " " + PremiumChecker.exitPromoRepeat + "  " + PremiumChecker.crossPromoRepeat + "  " + PremiumChecker.rateRepeat
                )

                // The repeat prompts fire when launchCount is a multiple of the configured
                // interval, and at most one fires, in the order cross-promotion, rate, remove-ads.
                // Example: at launchCount 6 with crossPromoRepeat "4" and rateRepeat "3", 6 % 4 =
                // 2 fails, 6 % 3 = 0 passes, and the rate dialog is shown. Null or empty strings
                // skip a check.
                if (PremiumChecker.crossPromoRepeat != null && !PremiumChecker.crossPromoRepeat.equals(
                        "",
                        ignoreCase = true
                    ) && AppLaunchConfig.launchCount % DeviceUtils.parseInt(PremiumChecker.crossPromoRepeat) == 0
                ) {
                    println("handle launch prompt inside 12 cp exit")
                    advHandler.showCrossPromotion(this)
                } else if (PremiumChecker.rateRepeat != null && !PremiumChecker.rateRepeat.equals(
                        "",
                        ignoreCase = true
                    ) && AppLaunchConfig.launchCount % DeviceUtils.parseInt(PremiumChecker.rateRepeat) == 0
                ) {
                    println("handle launch prompt inside 11 rate")

                    if (advHandler.rateDialog == null)
                        advHandler.rateDialog =
                            RatePromptDialog()

                    advHandler.rateDialog.show(this)

                } else if (PremiumChecker.removeAdsRepeat != null && !PremiumChecker.removeAdsRepeat.equals(
                        "",
                        ignoreCase = true
                    ) && AppLaunchConfig.launchCount % DeviceUtils.parseInt(PremiumChecker.removeAdsRepeat) == 0
                ) {
                    println("handle launch prompt inside 14 removeads")
                    advHandler.showRemoveAdsPrompt(this)
                }
            }
            println("BBB AHandler.onFullAdLoaded111..." + PremiumChecker.isPremiumUser(this))

            // The premium state is checked again here, separately from the outer check. For
            // non-premium users a full-screen ad is preloaded with state 0.
            if (!PremiumChecker.isPremiumUser(this)) {
                val option = AdRequestOptions()
                option.state = 0
                advHandler.loadFullAds(this, option)
            }
            // Exit ads are armed only when the server flag is exactly the string "true".
            if (PremiumChecker.fullAdsOnExit == "true") {
                Log.d("AHandler", "Hello showFullAdsOnExit fullads checked 001 aa")
                if (!PremiumChecker.isPremiumUser(this)) {
                    Log.d("AHandler", "Hello showFullAdsOnExit fullads checked 001 bb")
                    val option = AdRequestOptions()
                    option.state = 0
                    advHandler.showFullAdsOnExit(this, option)
                }
            }
        }
        // Ensures a rate dialog exists even for premium users, because the update prompt below
        // goes through the same object.
        if (advHandler.rateDialog == null)
            advHandler.rateDialog =
                RatePromptDialog()

        val ratePrompt = advHandler.rateDialog

        try {
            // With type "1", the prompt is shown on every launch until the saved version equals
            // updateVersion, and the true argument is passed. Errors are printed and swallowed.
            if (PremiumChecker.updatePromptType == "1") {
                val prefs = ratePrompt.getSavedVersion(this)  //saved preference
                if (prefs != PremiumChecker.updateVersion) {
                    ratePrompt.showUpdatePrompt(
                        this,
                        PremiumChecker.updatePromptMessage,
                        true
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        println("checking " + PremiumChecker.updatePromptType)

        // With type "2", the prompt is shown only on every third launch and the false argument is
        // passed. Example: launchCount 9 shows it because 9 % 3 = 0, and launchCount 10 does not.
        if (PremiumChecker.updatePromptType == "2") {
            val prefs = ratePrompt.getSavedVersion(this)  //saved preference
            if (prefs != PremiumChecker.updateVersion) {
                if (AppLaunchConfig.launchCount % 3 == 0) {
                    ratePrompt.showUpdatePrompt(
                        this,
                        PremiumChecker.updatePromptMessage,
                        false
                    )
                }
            }
        }


        // BannerAdManager supplies the context and the preference store used for push registration
        // and topic state in the rest of this method.
        val data = BannerAdManager(this)
        System.out.println("353 Logs >> 00")
        val context = data.context
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit()
        val ver = DeviceInfo.getAppVersion(context)
        val osVer = DeviceInfo.getOsVersion()
        val devName = DeviceInfo.getDeviceName(context)
        // The SIM country ISO is used both to decide on re-registration and to build the country
        // topic.
        val countryCode =
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
        // match starts false only when the app version, OS version, device name, country and
        // registered app all equal the values saved on the last registration.
        var match =
            if (ver.equals(prefs.getInt("key_app_version_3", 0).toString(), ignoreCase = true)
                && osVer.equals(prefs.getString("key_android_version_3", " "), true)
                && devName.equals(prefs.getString("key_device_name_3", " "), true)
                && countryCode.equals(prefs.getString("key_country_3", " "), true)
                && AppLaunchConfig.registeredApp.equals(prefs.getString("key_reg_app_3", " "), true)
            ) false else true

        // After this step, match stays false only when all saved values agree, the registration
        // flag is set, and the stored real id is still "NA". Every other case sends a new request.
        if (data.preferences.prefs.getBoolean("_gcm_registration_3", false)) {
            if (!data.preferences.prefs.getString("_real_gcm_id_3", "NA").equals("NA", true)
            ) {
                match = true
            }
        } else {
            match = true
        }

        if (match) {
            println("353 Logs >> 01")
            val adapter = RequestBody()
            // Sends a request of type 2 with the stored real id, or "NA" if none is saved.
            // GcmResponseListener receives the reply with the same BannerAdManager.
            val gcm = GcmRequest(context, GcmResponseListener(data), 2)
            val realGcmId = data.preferences.prefs.getString("_real_gcm_id_3", "NA")
            gcm.requestData.gcmId = realGcmId
            gcm.send(adapter)

            println("EngineHandler.doGCMRequest already register")
        }

        // Topics are rebuilt when the app version differs from the saved one or when the
        // all-topics flag was never set.
        if (!DeviceInfo.getAppVersion(data.context).equals(data.preferences.getSavedVersion().toString(), ignoreCase = true)
            || !data.preferences.prefs.getBoolean("_register_all_topics", false)
        ) {
            val topicContext = data.context
            val countryTopic = "C_" + (topicContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
            data.versionTopic = "AV_" + DeviceInfo.getAppVersion(topicContext)
            val osTopic = "OS_" + DeviceInfo.getOsVersion()
            val deviceTopic = "DV_" + DeviceInfo.getDeviceName(topicContext)
            // The date topic starts from DeviceInfo.getDateString, and the month topic uses
            // "MMM-yyyy" in a fixed time zone, for example "DT_Mar-2024".
            var dateTopic = "DT_" + DeviceInfo.getDateString()
            val now = Calendar.getInstance()
            val monthFormat = SimpleDateFormat("MMM-yyyy")
            monthFormat.timeZone = TimeZone.getTimeZone("America/Los_Angeles")
            val monthTopic = "DT_" + monthFormat.format(now.time)
            val dateString = DeviceInfo.getDateString()
            val isValidDate: Boolean
            // A blank date string counts as valid, so it keeps the topic "DT_" plus that blank
            // string. A non-blank string must parse strictly as dd-MMM-yyyy, or the topic is
            // rebuilt from today's date in that pattern with an English calendar.
            if (dateString.trim() != "") {
                val dateValidator = SimpleDateFormat("dd-MMM-yyyy")
                dateValidator.isLenient = false
                isValidDate = try {
                    dateValidator.parse(dateString)
                    println("validateJavaDate $dateString is valid date format")
                    true
                } catch (e: ParseException) {
                    println("validateJavaDate $dateString is Invalid Date format")
                    false
                }
            } else {
                isValidDate = true
            }
            if (!isValidDate) {
                val today = Calendar.getInstance(Locale.ENGLISH)
                today.timeInMillis = System.currentTimeMillis()
                dateTopic = "DT_" + DateFormat.format("dd-MMM-yyyy", today).toString()
                println("EngineHandler.createTopics not valid $dateTopic")
            }
            // Builds seven topics in a fixed order: all, country, app version, OS, device, date
            // and month. subscribedTopics is reset to empty before the listeners add to it.
            data.topics = ArrayList()
            data.topics.add("all")
            data.topics.add(countryTopic)
            data.topics.add(data.versionTopic)
            data.topics.add(osTopic)
            data.topics.add(deviceTopic)
            data.topics.add(dateTopic)
            data.topics.add(monthTopic)
            data.subscribedTopics = ArrayList()
            println("EngineHandler.createTopics " + data.preferences.prefs.getBoolean("allsubscribeTopic", false))
            println("EngineHandler.createTopics topic ver " + data.versionTopic + " " + data.preferences.getSavedVersion())
            // There are three paths. If topics were never all subscribed, each topic is subscribed
            // separately and a failure for one does not stop the rest. If only the version
            // changed, the old version topic is swapped for the new one. Otherwise, if the
            // all-topics flag is missing, registerAllTopics is called.
            if (!data.preferences.prefs.getBoolean("allsubscribeTopic", false)) {
                for (i in 0 until data.topics.size) {
                    val topic = data.topics[i]
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                            .addOnCompleteListener(TopicSubscribeListener(data, topic))
                    } catch (e: Exception) {
                        println("Subscribed to " + topic + " topic failed " + e.message)
                    }
                }
            } else if (!data.versionTopic.equals(data.preferences.getSavedVersion(), ignoreCase = true)) {
                // The saved version string is used directly as the topic to unsubscribe, and
                // versionTopic carries the "AV_" prefix.
                val oldTopic = data.preferences.getSavedVersion()
                val newTopic = data.versionTopic
                FirebaseMessaging.getInstance().unsubscribeFromTopic(oldTopic)
                    .addOnCompleteListener(TopicUnsubscribeListener(data, oldTopic))
                FirebaseMessaging.getInstance().subscribeToTopic(newTopic)
                    .addOnCompleteListener(VersionTopicSubscribeListener(data, newTopic))
            } else {
                println("EngineHandler.createTopics hi meeenuuu ")
                if (!data.preferences.prefs.getBoolean("_register_all_topics", false)) {
                    data.registerAllTopics(data.topics)
                }
            }
        }
        // LaunchDelayTask is posted to run on this thread's looper 2000 ms after the startup work,
        // with the ad manager and this activity.
        Handler().postDelayed(LaunchDelayTask(advHandler, this), 2000L)
    }

    /**
     * Creates the drawer menu item shown at the given position.
     *
     * @param position is the position of the menu item on the menu panel
     * @return The instance of BaseMenuItem
     */
    fun createMenuItem(position: Int): BaseMenuItem<*> {
        // Throws if position is outside either array, so screenIcons and screenTitles must be
        // loaded before this is called. onCreate does that.
        val item =
            MenuItemModel(
                screenIcons[position], screenTitles[
                    position
                ]
            )
        // Normal and selected tints are all white, so selection does not change the row's look
        // here.
        item.iconTint = ContextCompat.getColor(
            this,
            R.color.white
        )
        item.textTint = ContextCompat.getColor(
            this,
            R.color.white
        )
        item.selectedIconTint = ContextCompat.getColor(
            this,
            R.color.white
        )
        item.selectedTextTint = ContextCompat.getColor(
            this,
            R.color.white
        )

        return item
    }

    /**
     * Sets the layout and binds views, then adds the banner, builds the drawer, starts the update
     * check, routes the launch extra, schedules the permission check, fills the profile and then
     * the menu. The drawer has to exist before refreshProfileView, which reads
     * slidingRootNav.layout.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_main)
        ButterKnife.bind(this)
        // Clears the shared refresh flag because the profile is loaded fresh just below.
        needsRefresh = false

        val s = findViewById<View>(R.id.adsbanner) as LinearLayout
        sendReceiveSizeView = findViewById(R.id.tv_send_receive_size)

        // getBannerAd comes from BaseActivity, and the banner is placed inside the adsbanner
        // container.
        s.addView(getBannerAd())
        findViewCached<RelativeLayout>(R.id.rl_my_links)
            .setOnClickListener(this)
        findViewCached<RelativeLayout>(R.id.rl_login)
            .setOnClickListener(this)

        // The drawer is driven by the toolbar toggle and starts closed. Content stays clickable
        // while it is open, and open state is restored from savedInstanceState.
        slidingRootNav = SlidingRootNavBuilder(this)
            .withToolbarMenuToggle(findViewCached<Toolbar>(R.id.toolbar))
            .withMenuOpened(false)
            .withContentClickableWhenMenuOpened(true)
            .withSavedState(savedInstanceState)
            .withMenuLayout(R.layout.menu_left_drawer)
            .inject()

        // The helper keeps the Play Core update manager and its install-state listener. The async
        // update-info task then reports to the success or failure listener, both of which get this
        // activity.
        val appUpdateManager = AppUpdateHelper(this)
        this.appUpdateManager = appUpdateManager

        appUpdateManager.updateManager = AppUpdateManagerFactory.create(appUpdateManager.context)
        val appUpdateInfo: Task<AppUpdateInfo> = appUpdateManager.updateManager.appUpdateInfo
        appUpdateManager.installStateListener = AppUpdateInstallListener(appUpdateManager)
        appUpdateInfo.addOnSuccessListener(AppUpdateSuccessListener(appUpdateManager, this))
            .addOnFailureListener(AppUpdateFailureListener(appUpdateManager, this))
        // The extra picks a screen to open on top of the dashboard. An unknown or missing value
        // opens nothing. "RECEIVED" opens MainActivity with from_received_files set to true.
        clickValue = intent.getStringExtra("click_value")
        if (clickValue != null) {
            if (clickValue!!.contentEquals("SENDFILE")) {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
            } else if (clickValue!!.contentEquals("RECEIVED_FILE")) {
                val intent = Intent(this, ReceiverActivity::class.java)
                startActivity(intent)
            } else if (clickValue!!.contentEquals("RECEIVED")) {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("from_received_files", true)
                startActivity(intent)
            } else if (clickValue!!.contentEquals("TRANSFER_HISTORY")) {
                val intent = Intent(this, TransferHistoryActivity::class.java)
                startActivity(intent)
            } else if (clickValue!!.contentEquals("MY_LINK")) {
                val intent = Intent(this, MyLinksActivity::class.java)
                startActivity(intent)
            }
        }
        // One second after creation, during the first three launches only, PermissionActivity
        // opens if hasRequiredPermissions is false or the Calldorado.a check with the
        // overlay-permission action returns false.
        Handler().postDelayed({
            if (DeviceUtils.getLaunchCount(this@DashboardActivity) <= 3 && (!hasRequiredPermissions() || !Calldorado.a(
                    this@DashboardActivity,
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                ))
            ) {
                startActivity(
                    Intent(
                        this@DashboardActivity,
                        PermissionActivity::class.java
                    )
                )
            }
        }, 1000)
        refreshProfileView()

        // Reads icon resource ids from a typed array and recycles it after use. An id of 0 leaves
        // a null icon at that index.
        val ta = resources.obtainTypedArray(R.array.ld_activityScreenIcons)
        val icons = arrayOfNulls<Drawable>(ta.length())
        for (i in 0 until ta.length()) {
            val id = ta.getResourceId(i, 0)
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(this, id)
            }
        }
        ta.recycle()
        screenIcons = icons

        screenTitles = resources.getStringArray(R.array.ld_activityScreenTitles)

        // Items are added in the order 0 to 5, then 6 only when a user id exists. The adapter
        // position therefore equals the companion constant that onItemSelected compares against.
        val items = ArrayList<BaseMenuItem<*>>()
        items.add(createMenuItem(0))
        items.add(createMenuItem(menuItemFirst))
        items.add(createMenuItem(menuItemSecond))
        items.add(createMenuItem(menuItemThird))
        items.add(createMenuItem(menuItemFourth))
        items.add(createMenuItem(menuItemFifth))
        val from = AppPreference.getInstance(this)
        // The logout row is decided only here, at creation. A later login or logout does not add
        // or remove it until the activity is recreated.
        if (!TextUtils.isEmpty(from.getUserId())) {
            items.add(createMenuItem(menuItemLogout))
        }
        // The adapter reports taps back to onItemSelected through listener. Nested scrolling is
        // off because the list sits inside the drawer layout.
        val adapter = MenuAdapter(items)
        adapter.listener = this
        val list = findViewById<RecyclerView>(R.id.list)
        list.isNestedScrollingEnabled = false
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The location button opens LocationPromptActivity with "isfromlocation" plus either the
        // "isfromlocationOn" or the "isfromlocationoFF" extra, depending on whether location is
        // enabled at tap time.
        findViewCached<ImageView>(R.id.location_setting)
            .setOnClickListener(View.OnClickListener {
                if (LocationUtils.isLocationEnabled(this)) {
                    startActivity(
                        Intent(this, LocationPromptActivity::class.java).putExtra(
                            "isfromlocation",
                            "isfromlocation"
                        ).putExtra("isfromlocationOn", "isfromlocationOn")
                    )
                } else {
                    startActivity(
                        Intent(this, LocationPromptActivity::class.java).putExtra(
                            "isfromlocation",
                            "isfromlocation"
                        ).putExtra("isfromlocationoFF", "isfromlocationoFF")
                    )
                }
            })


    }

    override fun onResume() {
        super.onResume()
        // With location off, the ripple is hidden and stopped, and the off icon is shown. With
        // location on, the ripple is shown and animated and the on icon is used. This runs on
        // every resume, so it follows changes made in settings.
        if (!LocationUtils.isLocationEnabled(this)) {
            findViewCached<RippleBackground>(R.id.location_ripple).visibility = RelativeLayout.GONE
            val rippleBackground =
                findViewCached<RippleBackground>(R.id.location_ripple)
            if (rippleBackground.isRippleAnimationRunning) {
                rippleBackground.stopRippleAnimation()
            }

            findViewCached<ImageView>(R.id.location_setting).background =
                resources.getDrawable(R.drawable.location_off)
        } else {
            findViewCached<RippleBackground>(R.id.location_ripple).visibility = RelativeLayout.VISIBLE
            findViewCached<RippleBackground>(R.id.location_ripple).startRippleAnimation()
            findViewCached<ImageView>(R.id.location_setting).background =
                resources.getDrawable(R.drawable.location_on)
        }

        // Checks for updates in home screen
        val updateHelper = appUpdateManager
        // Each resume fetches the update info again and hands it to AppUpdateResumeListener.
        if (updateHelper != null) {
            updateHelper.updateManager.appUpdateInfo.addOnSuccessListener(AppUpdateResumeListener(updateHelper))
        }

        // Refresh the profile when another screen asked for it
        if (needsRefresh) {
            refreshProfileView()
        }

        // Starts a new size lookup on the thread pool each time the screen resumes. The ""
        // argument is not read by doInBackground.
        WeakActivityTask(WeakReference(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "")
    }

    /**
     * Holds the activity only weakly, so a running lookup does not keep a finished dashboard
     * alive. If the activity is gone by the time of onPostExecute, the result is dropped.
     */
    class WeakActivityTask(val activityRef: WeakReference<DashboardActivity>) : AsyncTask<String, Void, Array<String>?>() {

        /**
         * Runs off the main thread and returns the sizes from TransferSizeUtils, or null.
         */
        override fun doInBackground(vararg params: String?): Array<String>? {
            return TransferSizeUtils.getSendReceiveSizes(activityRef.get())
        }

        /**
         * Runs on the main thread. A null result leaves the previous text unchanged.
         */
        override fun onPostExecute(result: Array<String>?) {
            super.onPostExecute(result)
            if (result != null) {
                // Index 0 holds the sent total and index 1 the received total.
                val sentFiles = result[0]
                val receivedFiles = result[1]
                val activity = activityRef.get()

                if (activity != null) {
                    // Example: results "12 MB" and "3 MB" produce "Send 12 MB | Receive 3 MB".
                    val dueListText = "Send $sentFiles | Receive $receivedFiles"
                    activity.sendReceiveSizeView?.text = dueListText
                }
            }
        }
    }
    /**
     * needsRefresh is public and shared by all instances. It is set outside this class, checked in
     * onResume and cleared in onCreate.
     */
    companion object {
        /*Static variables*/
        var needsRefresh = false
        /**
         * Drawer positions 1–5. They must match both the order of createMenuItem calls and the
         * title and icon array indexes.
         */
        private const val menuItemFirst = 1
        private const val menuItemSecond = 2
        private const val menuItemThird = 3
        private const val menuItemFourth = 4
        private const val menuItemFifth = 5
        /**
         * Logout is always the seventh row and is present only for a logged-in user.
         */
        private const val menuItemLogout = 6
        private const val receiveShareRequestCode = 199
    }

    /**
     * Handles results from the in-app update flow, the profile editor and the receive screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // There are three request codes: 530 for the update flow, 101 for EditProfileActivity
        // (started in onClick), and 199 for the receive share flow.
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // A non-OK update result removes the update listener and runs the startup tasks again,
            // so prompts and push setup still happen.
            530 -> {
                if (resultCode != RESULT_OK) {
                    appUpdateManager!!.unregisterListener()

                    runStartupTasks()
                    println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_CANCELED $resultCode")
                } else {
                    println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_OK $resultCode")

                }
            }

            // Reloads the header after the profile editor returns, whatever the result code.
            101 -> {
                refreshProfileView()
            }
            // On OK, ReceiverShareActivity is opened and receiveShareDialog is dismissed. That
            // dialog must already be set or the !! throws.
            receiveShareRequestCode -> {
                if (resultCode == RESULT_OK) {
                    Log.d("MainActivity", "Hello onActivityResult hello hererererere receiverrr  share")
                    val receiverIntent = Intent(this, ReceiverShareActivity::class.java)
                    startActivity(receiverIntent)
                    receiveShareDialog!!.dismiss()
                }
            }
        }
    }


    /**
     * Empty body, so the SetupListener update-start callback has no effect on this screen.
     */
    override fun onUpdateStarted() {}


    /**
     * The profile image, the login row and the profile name share one branch. The !! means a null
     * view throws.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.profile_img,
            R.id.rl_login,
            R.id.tv_profile_name -> {
                // lockNavigation blocks further taps for 1 s, so quick double taps open only one
                // screen.
                if (!navigationBusy) {
                    lockNavigation()
                    // A logged-in user gets the editor with request code 101, and the header
                    // refreshes on return. Otherwise LoginActivity opens with isFromDashboard set
                    // and the dashboard finishes.
                    if (userId != null && userId != "") {
                        startActivityForResult(
                            Intent(
                                this@DashboardActivity,
                                EditProfileActivity::class.java
                            ), 101
                        )
                    } else {
                        val intent = Intent(this@DashboardActivity, LoginActivity::class.java)
                        intent.putExtra("isFromDashboard", true)
                        startActivity(intent)
                        finish()
                    }
                    slidingRootNav.closeMenu()
                }
            }
            // Opens MyLinksActivity, calls openSettings, and logs an analytics event, with the
            // same 1 s tap lock.
            R.id.rl_my_links -> {
                if (!navigationBusy) {
                    lockNavigation()
                    val intent = Intent(this@DashboardActivity, MyLinksActivity::class.java)
                    startActivity(intent)
                    openSettings(this@DashboardActivity)
                    FirebaseAnalyticsLogger.logEvent(
                        this@DashboardActivity,
                        "FIREBASE_Dashboard_All_Global_Links"
                    )
                }
            }
        }
    }

    /**
     * Re-reads the user id, name and avatar from AppPreference and updates both the drawer header
     * and the main screen. It also re-attaches this activity as click listener for the drawer's
     * name and image.
     */
    fun refreshProfileView() {
        // The drawer's views are looked up in slidingRootNav.layout and not through
        // findViewCached, because they belong to the injected drawer layout.
        val ivProfile = slidingRootNav.layout.findViewById<ImageView>(R.id.profile_img)
        val tvProfileName = slidingRootNav.layout.findViewById<TextView>(R.id.tv_profile_name)
        val txtProfile = findViewById<TextView>(R.id.txtProfileName)

        tvProfileName.setOnClickListener(this)
        ivProfile.setOnClickListener(this)

        val appPreference =
            AppPreference.getInstance(this@DashboardActivity)
        // Each call overwrites userId, which onClick then uses to choose between editor and login.
        userId = appPreference.getUserId()

        val prefsName =
            AppPreference.getInstance(this@DashboardActivity)
        profileName = prefsName.getUserName()

        // An empty name leaves both text views as they were. Otherwise the main greeting gets the
        // name followed by " !".
        if (!TextUtils.isEmpty(profileName)) {
            tvProfileName.text = profileName as CharSequence?
            txtProfile.text = profileName + " !"
        }

        // When logged in, the sign-up prompt is hidden and an avatar is shown. When logged out,
        // both images get ic_login and the prompt is visible.
        if (userId != null && userId != "") {
            findViewCached<TextView>(R.id.txt_login_signup).visibility = TextView.GONE
            val profileImg =
                AppPreference.getInstance(this@DashboardActivity)
            val avatarUrl = profileImg.getProfileImage()
            // The avatar falls back to ic_login when it is null, empty or the literal text "null".
            if (avatarUrl != null && avatarUrl != "" && avatarUrl != "null") {
                // A value containing "http" is loaded by Picasso into both image views, with
                // ic_login as placeholder. Any other value is treated as Base64 image data.
                if (avatarUrl.contains("http")) {
                    Picasso.get().load(avatarUrl).placeholder(R.drawable.ic_login)
                        .into(findViewCached<CircleImageView>(R.id.iv_profile))
                    Picasso.get().load(avatarUrl).placeholder(R.drawable.ic_login)
                        .into(ivProfile)
                } else {
                    // decodeBase64 runs once for each image view on the same string.
                    findViewCached<CircleImageView>(R.id.iv_profile).setImageBitmap(BaseActivity.decodeBase64(avatarUrl))
                    ivProfile.setImageBitmap(BaseActivity.decodeBase64(avatarUrl))
                }
            } else {
                findViewCached<CircleImageView>(R.id.iv_profile).setImageDrawable(resources.getDrawable(R.drawable.ic_login, theme))
                ivProfile.setImageDrawable(resources.getDrawable(R.drawable.ic_login, theme))
            }
        } else {
            findViewCached<CircleImageView>(R.id.iv_profile).setImageDrawable(resources.getDrawable(R.drawable.ic_login, theme))
            ivProfile.setImageDrawable(resources.getDrawable(R.drawable.ic_login, theme))
            findViewCached<TextView>(R.id.txt_login_signup).visibility = TextView.VISIBLE
        }
    }

    /**
     * Sets the busy flag and clears it 1000 ms later through a Handler on the calling thread's
     * looper. A second call inside that window posts another reset, and each one clears the flag
     * when it fires.
     */
    fun lockNavigation() {
        navigationBusy = true
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                Log.e("postDelayed", "called")
                navigationBusy = false
            }
        }, 1000)

    }

    /**
     * returns instance of view
     * @param id view id of any view that needs casting
     */
    fun <T : View> findViewCached(id: Int): T {
        // The cache is created on first use and then lives as long as the activity.
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        // A miss calls findViewById and stores the result, even a null one. A null entry is looked
        // up again on the next call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        // Unchecked cast: asking for the wrong type makes this throw ClassCastException at the
        // caller.
        return view as T
    }

    /**
     * For Back, the ad manager prepares and shows the exit full-screen ad, using ExitAdsConfig
     * values and TransLaunchFullAdsActivity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            try {
                println("MainActivity.onKeyDown printtttt data>>0001 $keyCode")

                val advHandler = AdManager.getInstance()
                advHandler.prepareExit(this)
                advHandler.showExitFullAds(this, TransLaunchFullAdsActivity::class.java, ExitAdsConfig.getInstance().prefs, ExitAdsConfig.getInstance().launchRef)
                // Returning false here skips the superclass handling of Back. If the ad calls
                // throw, the error is printed and control falls through to super.onKeyDown.
                return false
            } catch (e: Exception) {
                println("MainActivity.onKeyDown printtttt data>>0002 " + e.message)
            }

        }
        // Handles every key other than Back, and Back only when the exit-ad calls threw.
        return super.onKeyDown(keyCode, event)
    }


}
