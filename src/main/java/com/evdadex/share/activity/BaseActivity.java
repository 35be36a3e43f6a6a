package com.evdadex.share.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the transfer engine's screens. */
public class BaseActivity extends AppCompatActivity {
}
