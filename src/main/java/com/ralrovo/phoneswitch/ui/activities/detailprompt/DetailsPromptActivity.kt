/*
 * Shows a file's name, size and path, read from the launching intent's "name", "size" and "path"
 * string extras, and closes when OK is tapped. onCreate inflates the binding first. It then reads
 * the extras before setUI copies them into the text views, so that order must stay.
 */
package com.ralrovo.phoneswitch.ui.activities.detailprompt

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.DialogDetailsPromptBinding

class DetailsPromptActivity : Activity(), View.OnClickListener {
    private var _binding: DialogDetailsPromptBinding? = null
    /**
     * This non-null accessor is only valid after onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    private var fileName: String? = null
    private var fileSize: String? = null
    private var filePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogDetailsPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnOk.setOnClickListener(this)

        setIntent()
        setUI()
    }

    private fun setIntent() {
        // A missing intent or extra leaves the field null, and the matching text view shows
        // nothing.
        fileName = intent?.getStringExtra("name")
        fileSize = intent?.getStringExtra("size")
        filePath = intent?.getStringExtra("path")


    }

    private fun setUI() {
        binding.tvName.text = fileName
        binding.tvSize.text = fileSize
        binding.tvPath.text = filePath

    }

    override fun onClick(v: View?) {
        // Only the OK button is handled. Clicks from any other view do nothing.
        when (v?.id) {
            R.id.btn_ok -> {
                finish()
            }
        }

    }
}
