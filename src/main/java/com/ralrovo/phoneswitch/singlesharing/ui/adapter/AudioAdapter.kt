/*
 * Shows audio files as rows, one per entry in the given list, each with its name, its duration
 * text and a selection checkbox. Checkbox clicks write the new state into the item's
 * isSingleSelection before telling the listener under the category "Audio", so the list itself
 * holds the selection that later binds restore. Tapping the row layout opens AudioPreview for that
 * file's path, flagged as single sharing.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.example.transferdatamodel.models.FileData
import com.ralrovo.phoneswitch.ui.activities.preview.AudioPreview
import com.ralrovo.phoneswitch.ui.interfaces.OnSingleItemListener
import com.galrifen.poleshare.R
import java.util.ArrayList

class AudioAdapter(
    private val context: Context,
    private val audioList: ArrayList<FileData>,
    private val clickItemListener: OnSingleItemListener
) :
    RecyclerView.Adapter<AudioAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_audio_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return audioList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = audioList[position]
        holder.txtTitle?.text = data.fileName.toString()
        holder.txtSize?.text = data.fileDuration.toString()
        // The check state is restored from the item on every bind, so a recycled row does not show
        // the previous item's state.
        holder.checkBox?.isChecked = data.isSingleSelection

        holder.checkBox?.setOnClickListener {
            val cb = it as CheckBox
            // The click has already toggled the box, so the item is updated first and the listener
            // then gets the same value the data holds.
            data.isSingleSelection = cb.isChecked
            clickItemListener.onFileSelection(
                cb.isChecked,
                "Audio",
                data
            )
        }

        // Each bind replaces this listener, so a tap always opens the item currently bound to the
        // row, not one from an earlier position.
        holder.rlAudio?.setOnClickListener {
            context.startActivity(
                Intent(context, AudioPreview::class.java)
                    .putExtra("FilePath", data.filePath)
                    .putExtra("is_single_sharing", true)
            )
        }
    }

    /**
     * Class used for specifying the row layout mapping of views.
     */
    inner class ViewHolder(itemView: View) : SectionedViewHolder(itemView) {

        /**
         * The views are nullable, so if the layout lacks an id the bind skips that view instead of
         * failing.
         */
        val txtTitle: TextView? = itemView.findViewById(R.id.txt_category_title)
        val txtSize: TextView? = itemView.findViewById(R.id.txt_cateogry_detail)
        val checkBox: CheckBox? = itemView.findViewById(R.id.cb_selection)
        val rlAudio: RelativeLayout? = itemView.findViewById(R.id.rl_audio)

    }
}
