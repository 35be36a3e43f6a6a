package com.evdadex.share.models;

import java.io.Serializable;

/** The other phone, as a list file names it. */
public class DeviceInfo implements Serializable {
}
