/*
 * Hosts a StorageFragment for choosing a directory and returns the choice to the caller. The
 * caller's "directory" extra is passed on to the fragment as its "directory" argument. When the
 * set-path button is clicked, selectedPath is returned as the "path" extra with result code -1,
 * and the activity finishes. The value is read at click time, so it is null if nothing has set it
 * by then.
 */
package com.evdadex.share.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrifen.poleshare.R;
import com.evdadex.share.fragment.StorageFragment;
import com.evdadex.share.util.FontHelper;

import i.b.k.m_2;
import i.n.d.p_2;
import i.n.d.x;

public class ChangeStorage extends m_2 {
    
    public FontHelper fontHelper;
    public String selectedPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);

        // Applied after setContentView, so the decor view already holds the inflated layout.
        this.fontHelper = new FontHelper(getApplicationContext(), "Roboto_Light.ttf");
        this.fontHelper.apply(getWindow().getDecorView());

        StorageFragment fragment = new StorageFragment();
        Bundle bundleArg = new Bundle();
        // Passes the caller's extra on unchanged; it is null when the caller gave none.
        bundleArg.putString("directory", getIntent().getStringExtra("directory"));
        fragment.setArguments(bundleArg);

        p_2 fragmentManager = getSupportFragmentManager();
        x fragmentTransaction = new i.n.d.a(fragmentManager);
        fragmentTransaction.a(R.id.fragment_container, fragment);
        fragmentTransaction.a();

        findViewById(R.id.btn_setpath).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("<<<checking ChangeStorage.onClick " + ChangeStorage.this.selectedPath);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("path", ChangeStorage.this.selectedPath);
                // -1 is Activity.RESULT_OK.
                ChangeStorage.this.setResult(-1, returnIntent);
                ChangeStorage.this.finish();
            }
        });
   }
}
