package com.evdadex.share.util;

/** Why the sender's search for a receiver stopped. */
public enum OreoDeviceStatus {
    DISCONNECTED,
    UNABLE_TO_CONNECT
}
