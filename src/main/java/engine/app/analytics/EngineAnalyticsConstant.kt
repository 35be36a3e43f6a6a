/*
 * Holds fixed string names in a companion object, so callers read them as
 * EngineAnalyticsConstant.NAME without creating an instance. The class has no state or methods, so
 * no call order matters. Names ending in an underscore act as prefixes: BANNER_ADS joined with
 * REQUEST gives "BANNER_ADS_REQUEST", and FAILED joined with 3 gives "FAILED_WITH_CODE_3". Most
 * entries are plain val and a few are const val, which changes how they compile, not their values.
 */
package engine.app.analytics

/**
 * Suppresses the property-naming inspection for this class, covering names below that are
 * lower-case or mixed-case, such as cast_image and FireBasePrefix.
 */
@Suppress("PropertyName")

class EngineAnalyticsConstant {


    /**
     * A plain val here compiles to a private static field with a getter, so Java code reaches it
     * through Companion.getX(). A const val is inlined into callers at compile time and appears to
     * Java as a static field.
     */
    companion object {


        /**
         * These page names end in an underscore so an appended part stays separated: SPLASH_PAGE
         * followed by IMPRESSION gives "SPLASH_PAGE_IMPRESSION".
         */
        val GA_TRANS_ACTIVITY = "TRANS_ACTI_"
        val ONBOARD_FULL_ADS = "Onboard_FULL_ADS_"
        val GA_TUTORIAL_ACTIVITY = "TUTORIAL_ACTI_"
        val FIREBASE_INAPP_SHOW_PAGE = "SHOW_BILLING_PAGE"
        val SPLASH_PAGE = "SPLASH_PAGE_"
        val FIREBASE_INAPP_ITEM_CLICK_FREE = "BILLING_PAGE_ITEM_CLICK_FREE"
        val FIREBASE_INAPP_ITEM_CLICK_PRO = "BILLING_PAGE_ITEM_CLICK_PRO"
        val FIREBASE_INAPP_ITEM_CLICK_WEEKLY = "BILLING_PAGE_ITEM_CLICK_WEEKLY"
        val FIREBASE_INAPP_ITEM_CLICK_MONTHLY = "BILLING_PAGE_ITEM_CLICK_MONTHLY"
        val FIREBASE_INAPP_ITEM_CLICK_QUARTERLY = "BILLING_PAGE_ITEM_CLICK_QUARTERLY"
        val FIREBASE_INAPP_ITEM_CLICK_HALFYEARLY = "BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY"
        val FIREBASE_INAPP_ITEM_CLICK_YEARLY = "BILLING_PAGE_ITEM_CLICK_YEARLY"

        /**
         * Unlike its counterpart FIREBASE_INAPP_ATTEMPT_SUBS_BTN_CLICK2, this value has no
         * BILLING_PAGE_ prefix, and it sits outside the item-click group.
         */
        val FIREBASE_INAPP_ATTEMPT_SUBS_BTN_CLICK = "ATTEMPT_SUBS_BTN_CLICK"

        val FIREBASE_INAPP_CONTINUE_WITH_ADS = "BILLING_PAGE_CONTINUE_WITH_ADS"
        val FIREBASE_INAPP_MANAGE_CLICK = "BILLING_MANAGE_SUBS_CLICK"
        val FIREBASE_INAPP_EXIT = "BILLING_PAGE_EXIT"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL = "PURCHASE_SUCCESSFULL"
        val FIREBASE_INAPP_PURCHASE_FAIL = "PURCHASE_FAILED"
        val FIREBASE_INAPP_PURCHASE_USER_CANCEL = "PURCHASE_USER_CANCELED"
        val FIREBASE_INAPP_PURCHASE_SETDATA = "SET_PURCHASEDATA"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_PRO = "BILLING_LIFETIME_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_WEEKLY = "BILLING_WEEKLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_MONTHLY = "BILLING_MONTHLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_QUARTERLY = "BILLING_QUARTERLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_HALF_YEARLY = "BILLING_HALFYEARLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_YEARLY = "BILLING_YEARLY_SUCCESS"

        /**
         * The values of these two equal their member names.
         */
        val WITH_IN_APP_NOTIFICATION_TRIGGER = "WITH_IN_APP_NOTIFICATION_TRIGGER"
        val WITH_IN_APP_NOTIFICATION_CLICK = "WITH_IN_APP_NOTIFICATION_CLICK"


        /**
         * This group mirrors the billing names above, and every value here ends in 2, so none of
         * them equals a value in the first group. Several also gain a BILLING_PAGE_ prefix the
         * first group lacks, as in "PURCHASE_FAILED" versus "BILLING_PAGE_PURCHASE_FAILED2".
         */
        val FIREBASE_INAPP_SHOW_PAGE2 = "SHOW_BILLING_PAGE2"
        val FIREBASE_INAPP_ITEM_CLICK_FREE2 = "BILLING_PAGE_ITEM_CLICK_FREE2"
        val FIREBASE_INAPP_ITEM_CLICK_PRO2 = "BILLING_PAGE_ITEM_CLICK_PRO2"
        val FIREBASE_INAPP_ITEM_CLICK_WEEKLY2 = "BILLING_PAGE_ITEM_CLICK_WEEKLY2"
        val FIREBASE_INAPP_ITEM_CLICK_MONTHLY2 = "BILLING_PAGE_ITEM_CLICK_MONTHLY2"
        val FIREBASE_INAPP_ITEM_CLICK_QUARTERLY2 = "BILLING_PAGE_ITEM_CLICK_QUARTERLY2"
        val FIREBASE_INAPP_ITEM_CLICK_HALFYEARLY2 = "BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY2"
        val FIREBASE_INAPP_ITEM_CLICK_YEARLY2 = "BILLING_PAGE_ITEM_CLICK_YEARLY2"

        val FIREBASE_INAPP_ATTEMPT_SUBS_BTN_CLICK2 = "BILLING_PAGE_ATTEMPT_SUBS_BTN_CLICK2"

        val FIREBASE_INAPP_CONTINUE_WITH_ADS2 = "BILLING_PAGE_CONTINUE_WITH_ADS2"
        val FIREBASE_INAPP_MANAGE_CLICK2 = "BILLING_MANAGE_SUBS_CLICK2"
        val FIREBASE_INAPP_EXIT2 = "BILLING_PAGE_EXIT2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL2 = "BILLING_PAGE_PURCHASE_SUCCESSFULL2"
        val FIREBASE_INAPP_PURCHASE_FAIL2 = "BILLING_PAGE_PURCHASE_FAILED2"
        val FIREBASE_INAPP_PURCHASE_USER_CANCEL2 = "BILLING_PAGE_PURCHASE_USER_CANCELED2"
        val FIREBASE_INAPP_PURCHASE_SETDATA2 = "BILLING_PAGE_SET_PURCHASEDATA2"
        /**
         * The per-plan success values here use mixed case after the prefix, such as
         * "BILLING_PAGE_SUCCESSFULL_Billing_Weekly2", while the first group uses upper case, such
         * as "BILLING_WEEKLY_SUCCESS". Kotlin string equality is case-sensitive, so the two
         * spellings never match each other.
         */
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_PRO2 = "BILLING_PAGE_SUCCESSFULL_Billing_Pro2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_WEEKLY2 =
            "BILLING_PAGE_SUCCESSFULL_Billing_Weekly2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_MONTHLY2 =
            "BILLING_PAGE_SUCCESSFULL_Billing_Monthly2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_QUARTERLY2 =
            "BILLING_PAGE_SUCCESSFULL_Billing_Quarterly2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_HALF_YEARLY2 =
            "BILLING_PAGE_SUCCESSFULL_Billing_HalfYear2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_YEARLY2 =
            "BILLING_PAGE_SUCCESSFULL_Billing_Yearly2"


        /**
         * These lower-case values follow one pattern, inapp_noti_fire_ followed by a feature. The
         * deny and first_open_noti groups below repeat the same four features, each with its own
         * prefix.
         */
        val FIREBASE_INAPP_NOTIFICATION_FIRE_YOUTUBE_CAST = "inapp_noti_fire_youtube"
        val FIREBASE_INAPP_NOTIFICATION_FIRE_DUPLICATE_CLEANER =
            "inapp_noti_fire_duplicate_cleaner"
        val FIREBASE_INAPP_NOTIFICATION_FIRE_APPS_RESTORE = "inapp_noti_fire_app_restore"
        val FIREBASE_INAPP_NOTIFICATION_FIRE_BATCH_UNINSTALLER =
            "inapp_noti_fire_batch_uninstaller"

        val FIREBASE_INAPP_NOTIFICATION_DENY_YOUTUBE_CAST = "inapp_noti_deny_youtube"
        val FIREBASE_INAPP_NOTIFICATION_DENY_DUPLICATE_CLEANER =
            "inapp_noti_deny_duplicate_cleaner"
        val FIREBASE_INAPP_NOTIFICATION_DENY_APPS_RESTORE = "inapp_noti_deny_app_restore"
        val FIREBASE_INAPP_NOTIFICATION_DENY_BATCH_UNINSTALLER =
            "inapp_noti_deny_batch_uninstaller"

        val FIREBASE_INAPP_NOTIFICATION_OPEN_YOUTUBE_CAST = "first_open_noti_youtube"
        val FIREBASE_INAPP_NOTIFICATION_OPEN_DUPLICATE_CLEANER =
            "first_open_noti_duplicate_cleaner"
        val FIREBASE_INAPP_NOTIFICATION_OPEN_APPS_RESTORE = "first_open_noti_app_restore"
        val FIREBASE_INAPP_NOTIFICATION_OPEN_BATCH_UNINSTALLER =
            "first_open_noti_batch_uninstaller"


        val FIREBASE_INAPP_MANAGE = "BILLING_WEEKLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_CLICK = "BILLING_PAGE_ITEM_CLICK"
        /**
         * Ends in an underscore, like its counterpart FIREBASE_BILLING_PURCHASE_EVENT2, whose
         * value places the 2 before the underscore: "BILLING_AFTER_PURCHASE_SUCCESS2_".
         */
        val FIREBASE_BILLING_PURCHASE_EVENT = "BILLING_AFTER_PURCHASE_SUCCESS_"
        val BILLING_LIST_PAGE = "BILLING_LIST_PAGE_"
        val FIREBASE_INAPP_PURCHASE_CLICK2 = "AN_BILLING_PAGE_ITEM_CLICK2"

        val FIREBASE_BILLING_PURCHASE_EVENT2 = "BILLING_AFTER_PURCHASE_SUCCESS2_"

        /**
         * The value starts with AN_, as does FIREBASE_INAPP_PURCHASE_CLICK2. The suppression here
         * does not affect visibility, so the property stays public like the rest.
         */
        @Suppress("PrivatePropertyName")
        val FireBasePrefix = "AN_FIREBASE"

        //Exit
        val ExitPageType = "ExitPageType"

        val GA_RATE_US_DISMISS_BTN = "RATE_US_DISMISS_BTN"
        /**
         * Ends in an underscore so a star count can follow: adding 4 gives
         * "RATE_US_SUBMIT_BTN_STAR_4".
         */
        val GA_RATE_US_SUBMIT_BTN_STAR_ = "RATE_US_SUBMIT_BTN_STAR_"


        /**
         * Every page prefix from here through APP_USES_PAGE ends in an underscore, ready to take a
         * suffix.
         */
        val LANG_PAGE = "LANG_PAGE_"
        val GEN_WITH_AI_PAGE = "GEN_WITH_AI_PAGE_"
        val HISTORY_PAGE = "HISTORY_PAGE_"
        val IMG_PREV = "IMG_PREV_"
        val FINAL_PREV_PAGE = "FINAL_PREV_PAGE_"

        val POSTER_MAKER = "POSTER_MAKER_"
        val POSTER_STYLES = "POSTER_STYLES_"
        val TEXT_POSTERS = "TEXT_POSTERS_"
        val ADS_DEFAULT_ID = "ADS_DEFAULT_ID_"
        val TEXT_TO_IMG_PAGE = "TEXT_TO_IMG_PAGE_"
        val IMG_TO_IMG_PAGE = "TEXT_TO_IMG_PAGE_"
        val CROP_PAGE = "CROP_PAGE_"
        val CREATE_WITH_AI_PAGE = "CREATE_WITH_AI_PAGE_"
        val STL_PAGE = "STL_PAGE_"
        val SELECT_IMG_PAGE = "SELECT_IMG_PAGE_"
        val STYLES_PAGE = "STYLES_PAGE_"
        val TRANS_LAUNCH_PAGE = "TRANS_LAUNCH_PAGE_"

        val GA_MAIN_ACTIVITY = "GA_MAIN_ACTIVITY_"
        val GA_TUTORIAL_PAGE = "GA_TUTORIAL_PAGE_"
        /**
         * As a const val it is copied into each caller at compile time, so changing it requires
         * recompiling code in other modules that uses it.
         */
        const val GA_TUTORIAL_NEXT = "TUTORIAL_NEXT"
        val GA_LANGUAGE_PAGE = "GA_LANGUAGE_PAGE_"
        val APP_DETAILS_PAGE = "APP_DETAIL_"
        val BATCH_UNSI_PAGE = "BATCH_UNSI_PAGE_"
        val TUT_REMOTE_PAGE = "TUT_REMOTE_PAGE_"
        val TUT_SCREEN_PAGE = "TUT_SCREEN_PAGE_"
        val TV_REMOT_PAGE = "TV_REMOT_PAGE_"
        val HOME_PAGE = "HOME_PAGE_"
        val SCAN_PAGE = "SCAN_PAGE_"
        val TUT_WA_PAGE = "TUT_WA_PAGE_"
        val CUST_BROWSER_PAGE = "CUST_BROWSER_PAGE_"
        val HELP_PAGE = "HELP_PAGE_"
        val ALL_MEDIA_PAGE = "ALL_MEDIA_PAGE_"
        val SETTING_PAGE = "SETTING_PAGE_"
        val SHOW_TOOL_PAGE = "SHOW_TOOL_PAGE_"
        val SETTINF_PAGE = "SETTINF_PAGE_"
        val APP_USES_PAGE = "APP_USES_PAGE_"

        /**
         * Each ad-format prefix ends in an underscore, so joining one with an outcome name below
         * works directly: NATIVE_MEDIUM with CLICK gives "NATIVE_MEDIUM_CLICK".
         */
        val BANNER_ADS = "BANNER_ADS_"
        val FULL_ADS = "FULL_ADS_"
        val BANNER_FOOTER = "BANNER_FOOTER_"
        val BANNER_HEADER = "BANNER_HEADER_"
        val BANNER_RECTANGLE = "BANNER_RECT_"
        val NATIVE_ADS = "NATIVE_ADS_"
        val NATIVE_MEDIUM = "NATIVE_MEDIUM_"

        /**
         * These three have no trailing underscore, so they fit as the final part of a joined name.
         */
        val REQUEST = "REQUEST"
        val IMPRESSION = "IMPRESSION"
        val CLICK = "CLICK"
        /**
         * Unlike the three above, this value ends in an underscore to leave room for a numeric
         * code: FAILED followed by 0 gives "FAILED_WITH_CODE_0".
         */
        val FAILED = "FAILED_WITH_CODE_"

        /**
         * From here the values switch to mixed or lower case, such as "Dashboard" and
         * "cast_image". In this group every member name equals its value except the two page
         * names.
         */
        val DASHBOARD_PAGE = "Dashboard"
        val WEBCAST_PAGE = "webcast"
        val cast_image = "cast_image"
        val cast_status = "cast_status"
        val tv_remote = "tv_remote"
        val dup_photo = "dup_photo"
        val screen_mirror = "screen_mirror"
        val cast_video = "cast_video"
        val cast_audio = "cast_audio"
        val cast_doc = "cast_doc"
        val wife_manager = "wife_manager"
        val app_usage = "app_usage"
        val app_recovery = "app_recovery"
        val batch_uninstall = "batch_uninstall"

        /**
         * These prefixes also end in an underscore, and some are shortened forms of their member
         * names, such as "SELEC_CONT_" and "PASS_PAGE_".
         */
        val ADD_NOTE = "ADD_NOTE_"
        val BLOCK_LIST = "BLOCK_LIST_"
        val LOCATION_PAGE = "LOCATION_PAGE_"
        val RECORDED_PAGE = "RECORDED_PAGE_"
        val AUDIO_SAVED = "AUDIO_SAVED_"
        val AUDIO_DETAILS = "AUDIO_DETAILS_"
        val MORE_APP = "MORE_APP_"
        val APP_LIST = "APP_LIST_"
        val CALL_PLAYER = "CALL_PLAYER_"
        val CLOUDE_PAGE = "CLOUDE_PAGE_"
        val SELECTED_CONTACT = "SELEC_CONT_"
        val PASSWORD_PAGE = "PASS_PAGE_"
        val PLAYER_PAGE = "PLAYER_PAGE_"
        val CALL_COMP_REPLAY = "CALL_COMP_REPLAY_"


        /**
         * Has no trailing underscore, so its value stays distinct from SPLASH_PAGE's
         * "SPLASH_PAGE_".
         */
        val PAGE_ID_SPLASH = "PAGE_ID_SPLASH"

        /**
         * The redirect-type values "direct" and "app" come first, followed by the two view-type
         * values. Being const val, all four can be used as annotation arguments.
         */
        const val AFTER_CALL_CDO_VIEW_REDIRECT_TYPE_DIRECT = "direct"
        const val AFTER_CALL_CDO_VIEW_REDIRECT_TYPE_APP = "app"
        const val AFTER_CALL_CDO_VIEW_TYPE_WEBVIEW = "webview"
        const val AFTER_CALL_CDO_VIEW_TYPE_BROWSER = "browser"

        /**
         * Tutorial page names come as a page, next and prev triple, and the page-2 and page-3 sets
         * differ only by the digit.
         */
        const val GA_TUTORIAL_2_PAGE = "TUTORIAL_PAGE2"
        const val GA_TUTORIAL_2_PAGE_NEXT = "TUTORIAL_PAGE2_NEXT"
        const val GA_TUTORIAL_2_PAGE_PREV = "TUTORIAL_PAGE2_PREV"

        const val GA_TUTORIAL_3_PAGE = "TUTORIAL_PAGE3"
        const val GA_TUTORIAL_3_PAGE_NEXT = "TUTORIAL_PAGE3_NEXT"
        const val GA_TUTORIAL_3_PAGE_PREV = "TUTORIAL_PAGE3_PREV"

        /**
         * The three consent names without a trailing underscore stand as complete names, while
         * FIREBASE_CONSENT_FORM_ERROR and FIREBASE_CONSENT_ERROR end in an underscore so a code
         * can follow.
         */
        const val FIREBASE_CONSENT_NOT_AVAILABLE = "FIREBASE_CONSENT_NOT_AVAILABLE"
        const val FIREBASE_CONSENT_AVAILABLE = "FIREBASE_CONSENT_AVAILABLE"
        const val FIREBASE_CONSENT_REQUEST = "FIREBASE_CONSENT_REQUEST"
        const val FIREBASE_CONSENT_FORM_ERROR = "FIREBASE_CONSENT_FORM_ERROR_"
        const val FIREBASE_CONSENT_ERROR = "FIREBASE_CONSENT_ERROR_"
        const val FIREBASE_CONSENT_PREVIOUS_SESSION = "FIREBASE_CONSENT_PREVIOUS_SESSION"
    }
}
