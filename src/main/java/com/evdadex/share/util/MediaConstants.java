/*
 * Holds three groups of constants for the media lists: display labels for file categories, integer
 * codes for each kind of media item, and string keys and values that describe which page to show.
 * The class only holds values, and the code that reads them decides how labels, codes and page
 * values relate to one another.
 */
package com.evdadex.share.util;

/**
 * Class to store constant values for media list
 */
public class MediaConstants {

    /**
     * The FILE_ labels and the matching PAGE_ values below use identical strings, so comparing one
     * against the other with equals succeeds.
     */
    public static final String FILE_IMAGES = "Images";
    public static final String FILE_VIDEOS = "Videos";
    public static final String FILE_MUSIC = "Music";
    public static final String FILE_APPS = "Apps";
    public static final String FILE_DOWNLOADS = "Downloads";
    public static final String FILE_DOCUMENTS = "Documents";
    public static final String FILE_COMPRESSED = "Compressed";
    public static final String FILE_PDF = "PDF";

    /**
     * Codes run from 1 to 16 and then from 18 to 20, and 17 is not assigned here, so code that
     * treats these as one dense range must allow for the gap.
     */
    public static final int MEDIA_IMAGE = 1;
    public static final int MEDIA_VIDEO = 2;
    public static final int MEDIA_AUDIO = 3;
    public static final int MEDIA_APK = 4;
    public static final int MEDIA_PDF = 5;
    public static final int MEDIA_TXT = 6;
    public static final int MEDIA_CSV = 7;
    public static final int MEDIA_XML = 8;
    public static final int MEDIA_ZIP = 9;
    public static final int MEDIA_RAR = 10;
    public static final int MEDIA_DOC = 11;
    public static final int MEDIA_PPT = 12;
    public static final int MEDIA_XLS = 13;
    public static final int MEDIA_FILE = 14;
    public static final int MEDIA_FOLDER = 15;
    public static final int MEDIA_CONTACTS = 16;
    public static final int MEDIA_CALL_LOG = 18;
    public static final int MEDIA_CALENDAR = 19;
    public static final int MEDIA_MESSAGES = 20;


    public static final String WEB_SHARE = "webshare";
    public static final String PAGE_TYPE = "page_type";
    /**
     * This page value is the only one with no matching FILE_ label above.
     */
    public static final String PAGE_WHATSAPP = "WhatsApp Images";
    public static final String PAGE_IMAGES = "Images";
    public static final String PAGE_VIDEOS = "Videos";
    public static final String PAGE_MUSIC = "Music";
    public static final String PAGE_APPS = "Apps";
    public static final String PAGE_DOWNLOADS = "Downloads";
    public static final String PAGE_DOCUMENTS = "Documents";
    public static final String PAGE_COMPRESSED = "Compressed";
    public static final String PAGE_PDF = "PDF";

}
