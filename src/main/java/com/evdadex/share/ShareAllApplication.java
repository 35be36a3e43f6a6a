/*
 * Application class whose base enables multidex; it adds nothing itself.
 */
package com.evdadex.share;

import androidx.multidex.MultiDexApplication;

public class ShareAllApplication extends MultiDexApplication {
}
