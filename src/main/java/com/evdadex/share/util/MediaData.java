package com.evdadex.share.util;

import java.io.Serializable;

/** A media file shown in the file browser. */
public class MediaData implements Serializable {
    public String mediaPath;
}
