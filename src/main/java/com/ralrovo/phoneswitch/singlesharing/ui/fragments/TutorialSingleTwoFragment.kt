/*
 * Supplies the second tutorial page's view by inflating its layout binding; the binding itself is
 * not kept.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galrifen.poleshare.databinding.FragmentSingleTutorialTwoBinding

/** Second page of the single-sharing tutorial. */
class TutorialSingleTwoFragment : Fragment() {
    /**
     * false because the fragment manager adds the returned view to container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSingleTutorialTwoBinding.inflate(inflater, container, false).root
}
