package com.application.appsrc.model

import android.graphics.drawable.Drawable

/** One language of the language page. */
data class LanguageModel(
    var countyName: String?,
    var languageCountyCode: String?,
    var countyIcon: Drawable?,
    var isLanguageSelected: Boolean = false
)
