/*
 * Holds the event name strings sent to analytics. There is one constant per screen or action,
 * covering onboarding, sending and receiving, imports, dashboard and store links, permissions,
 * pending imports, drawer items, pausing, transfer outcomes, file sending, history and ads.
 */
package com.ralrovo.phoneswitch.analytics

object AnalyticsConstant {

    /**
     * Because each value is a const, the string is copied into calling code at compile time, so
     * changing it needs the callers to be rebuilt.
     */
    const val GA_SPLASH_OPEN = "Splash_Open"
    const val GA_TUTORIAL_OPEN = "Tutorial_Open"
    const val GA_LETS_START = "Lets_Start"
    const val GA_RECEIVE_FILES = "Receive_Files"
    const val GA_SEND_FILES = "Send_Files"


    const val GA_CONTACT_IMPORT = "Contacts_Import"
    const val GA_SMS_IMPORT = "Sms_Import"
    const val GA_CALENDAR_IMPORT = "Calendar_Import"
    const val GA_CALL_LOGS_IMPORT = "Call_Logs_Import"
    /**
     * These values are written in upper case and match the constant name, unlike the Title_Case
     * values above. Changing any value changes the event name that gets reported.
     */
    const val GA_TRANSFER_TO_IPHONE = "GA_TRANSFER_TO_IPHONE"
    const val GA_RECEIVE_FROM_IPHONE = "GA_RECEIVE_FROM_IPHONE"
    const val GA_TRANSFER_TO_ANDROID = "GA_TRANSFER_TO_ANDROID"
    const val GA_RECEIVE_FROM_ANDROID = "GA_RECEIVE_FROM_ANDROID"
    //Device Disconnected
    const val GA_DEVICE_DISCONNECTED = "Device_Disconnected"
    const val GA_RECEIVED_FILES_OPEN = "Received_Files_Open"
    const val GA_DASHBOARD = "Dashboard"
    const val GA_CHOOSE_PLATFORM_PROMPT = "GA_CHOOSE_PLATFORM_PROMPT"
    const val GA_DASHBOARD_MORE_OPTIONS = "DASHBOARD_MORE_OPTIONS"
    const val GA_COPY_APPSTORE_LINK = "GA_COPY_APPSTORE_LINK"
    const val GA_SHARE_APPSTORE_LINK = "GA_SHARE_APPSTORE_LINK"
    const val GA_OPEN_APPSTORE_LINK = "GA_OPEN_APPSTORE_LINK"
    const val GA_SHARE_PLAYSTORE_LINK = "GA_SHARE_PLAYSTORE_LINK"
    const val GA_PERMISSION_PAGE_OPEN = "Permission_Page_Open"
    const val GA_PERMISSION_SKIP = "Permission_Skip"
    const val GA_PERMISSION_GRANT = "Permission_Grant"
    const val GA_PENDING_IMPORTS_OPEN = "Pending_Imports_Open"
    const val GA_TOOLBAR_INVITE_NOTIFICATION_ICON ="Toolbar_Invite_Notification_Icon"
    const val GA_NOTIFICATION_DASHBOARD_TOP_ICON = "Pending_Imports_dashboard_top_icon"

    /**
     * The three pending-import triggers (top icon, sliding animation and drawer) each send a
     * different name, so each entry point can be counted on its own.
     */
    const val GA_NOTIFICATION_DASHBOARD_Sliding_anim = "Pending_Imports_dashboard_sliding_anim"
    const val GA_NOTIFICATION_DRAWER_PENDING_IMPORT = "Pending_Imports"
    const val GA_NOTIFICATION_DRAWER_LANGUAGE = "Notification_Drawer_Language"
    const val GA_NOTIFICATION_DRAWER_RATE_US = "Notification_Drawer_Rate_Us"
    /**
     * A value does not always repeat the constant's prefix: this one sends More_Apps. When
     * matching report data to code, search for the value, not the name.
     */
    const val GA_NOTIFICATION_DRAWER_MORE_APPS = "More_Apps"
    const val GA_NOTIFICATION_DRAWER_ABOUT_US = "About_Us"

    const val GA_NOTIFICATION_DRAWER_PAUSED_LIST = "Paused_List"
    const val GA_NOTIFICATION_DRAWER_SHARE_APP = "Share_App"
    const val GA_NOTIFICATION_DRAWER_FEEDBACK = "Feedback"
    const val GA_TOOLBAR_PAUSED_NOTIFICATION_ICON = "Toolbar_Paused_Notification_Icon"
    const val GA_SHARING_PAUSED = "Sharing_Paused"
    const val GA_SHARING_RESUME = "Sharing_Resume"
    /**
     * The three transfer outcomes are success, cancelled by an error and cancelled by the user.
     * They have separate names so failures and user cancels are counted apart.
     */
    const val GA_TRANSFER_SUCCESS = "Transfer_Success"

    const val GA_TRANSFER_CANCEL_ERROR = "Transfer_Cancel_By_Error"

    const val GA_TRANSFER_CANCEL_USER = "Transfer_Cancel_By_User"

    /**
     * These are actions on the send-files screen: opening a category, cancelling, sharing, opening
     * a folder or file, and previews for each media type.
     */
    const val GA_SEND_FILES_CATEGORY_OPEN = "Send_Files_Category_Open"
    const val GA_SEND_FILES_CANCEL = "Send_Files_Cancel"
    const val GA_SEND_FILES_SHARE = "Send_Files_Share"
    const val GA_SEND_FILES_FOLDER_OPEN = "Send_Files_Folder_Open"
    const val GA_SEND_FILES_FILE_OPEN = "Send_Files_File_Open"
    const val GA_SEND_FILES_IMAGE_PREVIEW = "Send_Files_Image_Preview"
    const val GA_SEND_FILES_VIDEO_PREVIEW = "Send_Files_Video_Preview"
    const val GA_SEND_FILES_AUDIO_PREVIEW = "Send_Files_Audio_Preview"


    const val GA_CDO_SETTNG = "GA_CDO_SETTNG"
    const val GA_HISTORY= "History"

    const val GA_REMOVE_ADS= "Remove_Ads"
    const val GA_NEW_FEATURE_PROMPT= "GA_NEW_FEATURE_PROMPT"

}
