package com.ellalor.ecore.modules.skycic_messenger.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.github.chrisbanes.photoview.PhotoView

/**
 * One page of ConversationImageDialog: a zoomable image of a session file, whose relative url
 * comes in the "URL" argument and gets the files host in front of it here.
 */
class ImageDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_image_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives "", so newInstance is the way to build this page.
        val url = arguments?.getString(URL) ?: ""
        // Glide.with(this) ties the request to this fragment, so it stops when the page is
        // destroyed.
        Glide.with(this)
            .load("https://files.example/$url")
            .placeholder(R.drawable.vn)
            .into(view.findViewById<PhotoView>(R.id.ivImageDetail))
    }

    companion object {
        const val URL = "URL"

        /**
         * Passing the url in the arguments Bundle lets it survive when the FragmentManager
         * re-creates the page.
         */
        fun newInstance(url: String): ImageDetailFragment {
            return ImageDetailFragment().apply {
                arguments = Bundle().apply { putString(URL, url) }
            }
        }
    }
}
