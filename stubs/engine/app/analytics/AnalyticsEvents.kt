/** Stand-in for the ads engine's analytics calls: events are only written to the debug log. */
package engine.app.analytics

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment

fun logGAEvents(context: Context?, eventName: String?) {
    Log.d("logGAEvents", eventName ?: "")
}

@JvmName("logGAEventsFromFragment")
fun logGAEvents(fragment: Fragment?, eventName: String?) {
    Log.d("logGAEvents", eventName ?: "")
}

fun Fragment.logGAEvents(eventName: String?) {
    Log.d("logGAEvents", eventName ?: "")
}
