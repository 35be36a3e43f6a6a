/*
 * Reads device storage totals off the main thread and publishes them through LiveData as formatted
 * strings, plus a whole-number used percentage. setContext must be called first. It stores the
 * context that setStorageDevice reads, then launches the work in viewModelScope on the IO
 * dispatcher. The work switches to Main before it assigns any value. The getters hand out the same
 * LiveData objects that setStorageDevice fills.
 */
package com.ralrovo.phoneswitch.ui.activities.dashboard

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrovo.phoneswitch.util.DataHelper
import com.evdadex.share.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardModel : ViewModel() {

    private val totalSpace = MutableLiveData<String>()
    private val freeSpace = MutableLiveData<String>()
    private val usedSpace = MutableLiveData<String>()
    private val usageCalculatedValue = MutableLiveData<Long>()
    private lateinit var context: Context

    fun setContext(mContext: Context) {
        context = mContext
        // The scope is cancelled when the ViewModel is cleared, so a pending calculation stops
        // with it.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                setStorageDevice()
            }
        }
    }

    private suspend fun setStorageDevice() {
        val tem = DataHelper.getTotalMemory(context)
        val ts = FileUtils.formatFileSizeInGB(tem)
        // The string is split on spaces so that it can be rebuilt below from its first one or two
        // parts.
        val totalMemory = ts.split(" ")

        val avm = DataHelper.getAvailableMemory(context)
        val avs = FileUtils.formatFileSizeInGB(avm)
        val availableMemory = avs.split(" ")

        val used = tem - avm
        val usS = FileUtils.formatFileSizeInGB(used)

        val usedMemory = usS.split(" ")

        // LiveData.value may only be set on the main thread, hence the switch from IO.
        withContext(Dispatchers.Main) {
            // A two-part result is rejoined with one space. Any other part count keeps only the
            // first part.
            if (availableMemory.size == 2) freeSpace.value =
                availableMemory[0] + " " + availableMemory[1] else freeSpace.value =
                availableMemory[0]
            if (totalMemory.size == 2) totalSpace.value =
                totalMemory[0] + " " + totalMemory[1] else totalSpace.value =
                totalMemory[0]
            if (usedMemory.size == 2) usedSpace.value =
                usedMemory[0] + " " + usedMemory[1] else usedSpace.value =
                usedMemory[0]
            // This is a whole-number percentage. For example, a total of 100 and 25 available give
            // 75 used, and 75*100/100 = 75. Multiplying before dividing keeps a share below 1 from
            // truncating to 0.
            usageCalculatedValue.value = used * 100 / tem
        }

    }

    fun getTotalSpace() = totalSpace

    fun getFreeSpace() = freeSpace

    fun getUsedSpace() = usedSpace

    fun getCalculatedValue() = usageCalculatedValue


}
