/*
 * Shows a tutorial screen with an install button and a cancel card, and the activity itself
 * listens for both clicks. The binding is set only in onCreate, so onClick depends on onCreate
 * having run first.
 */
package com.ralrovo.phoneswitch.ui.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityPoleShareTutorialBinding

/**
 * Offers to open the store page for com.galrifen.poleshare. Either button closes this page.
 */
class PoleShareTutorialActivity : Activity(), View.OnClickListener {

    private var _binding: ActivityPoleShareTutorialBinding? = null
    /**
     * Non-null accessor over _binding; reading it before onCreate has inflated the layout throws.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPoleShareTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnInstallPolshare.setOnClickListener(this@PoleShareTutorialActivity)
        binding.cvCancel.setOnClickListener(this@PoleShareTutorialActivity)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_install_polshare) {
            // The store app is tried first through its own scheme; the catch below covers the case
            // where nothing on the device resolves that intent.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galrifen.poleshare")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // No app on this device handles the market: scheme, so the listing's web page is
                // opened instead.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.galrifen.poleshare")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                }
            }
            // Runs whether or not either launch succeeded, because the inner catch swallows the
            // second failure. The page therefore closes even when neither a store app nor a
            // browser is present.
            finish()
        } else if (v?.id == R.id.cv_cancel) {
            finish()
        }
    }

}
