package com.evdadex.share.models;

import java.io.Serializable;

/** Base of the stored history models. */
public class BaseModel implements Serializable {
}
