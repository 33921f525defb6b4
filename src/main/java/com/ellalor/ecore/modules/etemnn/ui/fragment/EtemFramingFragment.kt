/*
 * Inflates a screen with two tappable entries and opens a separate activity from each.
 * onCreateView builds the view, and onViewCreated then attaches the click listeners. The listeners
 * must be attached there, after inflation, because setViewEvent finds its views through
 * requireView().
 */
package com.ellalor.ecore.modules.etemnn.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFEventActivity
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoActivity

class EtemFramingFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_etem_farming, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewEvent()
    }

    private fun setViewEvent(){
        // Both ids must exist in fragment_etem_farming, because the lookup result is used
        // directly.
        requireView().findViewById<ConstraintLayout>(R.id.clManager).setOnClickListener { managerClick() }
        requireView().findViewById<ConstraintLayout>(R.id.clTraceInfo).setOnClickListener { traceInfoClick() }
    }

    private fun managerClick(){
        // The cast needs the fragment to still be attached to an activity when the entry is
        // tapped.
        val intent = Intent(activity as Context, EtemFEventActivity::class.java)
        startActivity(intent)
    }

    private fun traceInfoClick(){
        val intent = Intent(activity as Context, EtemFTraceInfoActivity::class.java)
        startActivity(intent)
    }
}
