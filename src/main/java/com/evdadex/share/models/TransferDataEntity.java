package com.evdadex.share.models;

import java.util.Map;

/** The history file's content: each transfer's key with its history as JSON. */
public class TransferDataEntity {
    private Map<String, String> stringTMap;

    public Map<String, String> getStringTMap() {
        return stringTMap;
    }

    public void setStringTMap(Map<String, String> stringTMap) {
        this.stringTMap = stringTMap;
    }
}
