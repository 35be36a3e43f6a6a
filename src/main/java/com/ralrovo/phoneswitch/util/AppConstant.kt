/*
 * Holds shared string keys, media category labels, a date pattern, links and one request code as
 * compile-time constants, reached as AppConstant.NAME through the companion object without
 * creating an instance.
 */
package com.ralrovo.phoneswitch.util

class AppConstant {
    companion object {
        const val DASHBOARD_FILE_TYPE = "DASHBOARD_FILE_TYPE"
        const val PARAM_FROM = "PARAM_FROM"
        const val PARAM_FROM_CALL_DORADO = "PARAM_FROM_CALL_DORADO"
        const val PARAM_FROM_CDO_RECEIVED = "PARAM_FROM_CDO_RECEIVED"
        const val PARAM_FROM_CDO_SEND = "PARAM_FROM_CDO_SEND"
        const val PARAM_FROM_CDO_HISTORY = "PARAM_FROM_CDO_HISTORY"

        /**
         * Media labels are plain words, some with spaces such as the call log one, so compare
         * against these constants rather than retyping the text.
         */
        const val MEDIA_IMAGE = "Images"
        const val MEDIA_AUDIO = "Audio"
        const val MEDIA_VIDEO = "Videos"
        const val MEDIA_DOC = "Documents"
        const val MEDIA_HIDDEN = "Hidden"
        const val MEDIA_APPS = "Apps"
        const val MEDIA_CALL_LOG = "Call Logs"
        const val MEDIA_SMS = "SMS"
        const val MEDIA_CONTACTS = "Contacts"
        const val MEDIA_OTHER = "Others"
        const val MEDIA_EXTERNAL = "External"
        const val MEDIA_CALENDAR = "Calendar"

        /**
         * Pattern letters give a four-digit year, two-digit month and two-digit day joined by
         * hyphens; MM is month, while mm would be minutes.
         */
        const val DATE_FORMAT = "yyyy-MM-dd"
        const val ANDROID_LINK = "https://short.example/android-app"
        const val IPHONE_LINK = "http://short.example/iphone-app"
        const val FAQ_LINK = "https://www.appmaker.example/transfer/faq/"
        const val FAQ_LINK_KEY = "FAQ_LINK_KEY"
        const val TOTAL_FILE_SIZE = "TOTAL_FILE_SIZE"

        const val DASHBOARD_SEND_FILES_TYPE = "DASHBOARD_SEND_FILES_TYPE"
        const val DASHBOARD_PHONE_SWITCH_TYPE = "DASHBOARD_PHONE_SWITCH_TYPE"

        const val IS_SENDER = "IS_SENDER"
        const val FROM_PENDING_IMPORT = "from_pending_import"
        const val REQUEST_CODE = 101

        const val TYPE_VIEW_LIST = "TYPE_VIEW_LIST"
        const val TYPE_VIEW_ADS = "TYPE_VIEW_ADS"
    }
}
