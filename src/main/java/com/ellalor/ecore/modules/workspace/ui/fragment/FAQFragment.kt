/*
 * Inflates the FAQ layout; this fragment loads and binds no data of its own.
 */
package com.ellalor.ecore.modules.workspace.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment

/**
 * The workspace's FAQ tab.
 */
class FAQFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // false, because the fragment manager adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_faq, container, false)
    }
}
