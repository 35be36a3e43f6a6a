/*
 * Hosts a ViewAllFragment for one folder. onCreate reads the folder path, title and category from
 * the intent, adds the fragment only on a fresh start, then fills a header banner and requests a
 * full-screen ad.
 */
package com.ralrovo.phoneswitch.ui.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.ralrovo.phoneswitch.singlesharing.ui.activities.ViewAllFragment
import com.galrifen.poleshare.databinding.ActivityTransferViewAllBinding
import engine.app.adshandler.AHandler

class ViewAllMediaActivity : BaseActivity() {
    private var _binding: ActivityTransferViewAllBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTransferViewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val folderName = intent.getStringExtra("folderPath")
        val title = intent.getStringExtra("folderName")
        val categoryName = intent.getStringExtra("categoryName")
        // On recreation the fragment manager restores the earlier fragment, and adding it again
        // would stack a second copy. The fragment is also skipped when the path, title or category
        // extra is missing, which leaves the container empty.
        if (savedInstanceState == null) folderName?.let {
            var fragment: ViewAllFragment? = null
            if (categoryName != null && title != null) {
                fragment = ViewAllFragment.newInstance(folderName, title, categoryName)
            }
            fragment?.let {
                addHistoryFragment(it)
            }
        }
        binding.adsbanner.addView(
            AHandler.getInstance().getBannerHeader(this, "ViewAllMedia")
        )
        AHandler.getInstance()
            .showFullAds(this, false)
    }

    override fun onResume() {
        super.onResume()

    }

    private fun addHistoryFragment(fragment: Fragment) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        supportFragmentManager.backStackEntryCount
        // The fragment is added rather than replaced, and it is tagged with its class's simple
        // name, which here is "ViewAllFragment".
        ft.add(com.galrifen.poleshare.R.id.container, fragment, fragment.javaClass.simpleName)
        // Allowing state loss lets the commit run even after the activity's state was saved, at
        // the cost that the transaction may be missing after a restore.
        ft.commitAllowingStateLoss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
