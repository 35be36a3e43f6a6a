package com.evdadex.share.util;

/** An installed app shown in the file browser. */
public class AppInfo {
}
