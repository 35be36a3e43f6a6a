package com.application.appsrc.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.application.appsrc.R
import com.application.appsrc.model.LanguageModel

/** The languages the app offers, always in this order (the saved choice is a position). */
fun getLanguageData(context: Context): MutableList<LanguageModel?> {
    val flag = ContextCompat.getDrawable(context, R.drawable.ic_language_flag)
    return mutableListOf(
        LanguageModel("English", "en", flag),
        LanguageModel("Hindi", "hi", flag),
        LanguageModel("Spanish", "es", flag),
        LanguageModel("French", "fr", flag),
        LanguageModel("German", "de", flag),
        LanguageModel("Portuguese", "pt", flag)
    )
}
