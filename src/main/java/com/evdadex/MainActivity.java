package com.evdadex;

import android.os.Bundle;

import i.b.k.m_2;

public class MainActivity extends m_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R here resolves to com.evdadex.R, not com.galrifen.poleshare.R.
        setContentView(R.layout.activity_main);
    }

}
