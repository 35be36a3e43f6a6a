package com.ralrovo.phoneswitch.singlesharing.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ralrovo.phoneswitch.singlesharing.ui.fragments.ImagesFragment
import com.ralrovo.phoneswitch.singlesharing.ui.fragments.VideosFragment

/** The pages of a ViewPager, in the order they were added. */
class MainPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int) = titles[position]

    /** Reloads the page at a position, where the page reloads itself. */
    fun refreshTransferHistory(position: Int) {
        when (val page = fragments[position]) {
            is ImagesFragment -> page.refreshFragment()
            is VideosFragment -> page.refreshFragment()
        }
    }
}
