/*
 * Activity that only sets activity_main as its content when created; it keeps no state and handles
 * no input.
 */
package com.evdadex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R here resolves to com.evdadex.R, not com.galrifen.poleshare.R.
        setContentView(R.layout.activity_main);
    }

}
