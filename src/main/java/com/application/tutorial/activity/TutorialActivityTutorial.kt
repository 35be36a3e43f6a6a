/*
 * Runs a three-page onboarding flow inside one activity. showPage swaps in the layout for a page
 * index and wires that page's buttons. next advances until TutorialUtils' page count is reached.
 * The current index survives recreation through the saved-state bundle, and the stored tutorial
 * progress only grows as pages are shown.
 */
package com.application.tutorial.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.application.tutorial.activity.Utils.TutorialUtils
import com.application.tutorial.databinding.ActivityTutorial1Binding
import com.application.tutorial.databinding.ActivityTutorial2Binding
import com.application.tutorial.databinding.ActivityTutorial3Binding
import engine.app.fcm.GCMPreferences

/**
 * The onboarding pages, one after the other. Next on the last page ends with RESULT_OK; each page
 * shown is remembered, so a later start skips the tutorial.
 */
class TutorialActivityTutorial : AppCompatActivity() {
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPage(savedInstanceState?.getInt("page") ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", page)
    }

    private fun showPage(index: Int) {
        page = index
        // Keeps the larger of the stored value and index + 1, so going back never lowers it:
        // showing index 2 stores 3, and a later showPage(0) still leaves 3.
        GCMPreferences(this).setRemainingTutorialPage(maxOf(GCMPreferences(this).remainingTutorialPage, index + 1))
        when (index) {
            0 -> ActivityTutorial1Binding.inflate(layoutInflater).also {
                setContentView(it.root)
                it.btnNext.setOnClickListener { next() }
            }
            1 -> ActivityTutorial2Binding.inflate(layoutInflater).also {
                setContentView(it.root)
                it.btnNext.setOnClickListener { next() }
                it.btnPrevious.setOnClickListener { showPage(0) }
            }
            else -> ActivityTutorial3Binding.inflate(layoutInflater).also {
                setContentView(it.root)
                it.btnNext.setOnClickListener { next() }
                it.btnPrevious.setOnClickListener { showPage(1) }
            }
        }
    }

    private fun next() {
        // With a count of 3, Next on index 2 gives 3, which is not below 3. The activity then
        // closes with RESULT_OK instead of showing a fourth page.
        if (page + 1 < TutorialUtils(this).getTutorialCount()) {
            showPage(page + 1)
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }
}
