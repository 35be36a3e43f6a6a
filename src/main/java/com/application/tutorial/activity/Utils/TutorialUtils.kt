package com.application.tutorial.activity.Utils

import android.content.Context

/** The onboarding pages the tutorial shows. */
class TutorialUtils(private val context: Context) {
    fun getTutorialCount(): Int = 3
}
