/*
 * Shows a list of messenger files in a swipeable pager inside a full-screen dialog, opened at a
 * given index and closed by its button. The images and the index come from the constructor or,
 * after the dialog is re-created, from the saved bundle under IMAGES and POSITION.
 * onSaveInstanceState writes back the pager's current page, so a re-created dialog reopens on the
 * image that was last shown.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import androidx.viewpager.widget.ViewPager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerFile
import com.ellalor.ecore.modules.skycic_messenger.ui.adapter.ConversationImagePagerAdapter

/**
 * Full-screen pager over a session's images, opened at the tapped position; swiping shows the
 * others.
 */
class ConversationImageDialog(private var images: ArrayList<MessengerFile>, private var position: Int) : BaseDialog() {

    /**
     * Used when the system re-creates the fragment; onViewCreated then replaces the empty list and
     * index 0 with the values from the saved bundle.
     */
    constructor() : this(ArrayList(), 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requested before the layout is inflated, so the dialog's window has no title bar above
        // the pager.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_conversation_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // A missing list keeps the constructor's images, but the position has no such
            // fallback: getInt gives 0 when the key is absent.
            images = savedInstanceState.getParcelableArrayList<MessengerFile>("IMAGES") ?: images
            position = savedInstanceState.getInt("POSITION")
        }
        val vpImage = view.findViewById<ViewPager>(R.id.vpImage)
        vpImage.adapter = ConversationImagePagerAdapter(childFragmentManager, images)
        // Set after the adapter so the pager knows how many pages it has; for example, position 2
        // over five images opens on the third.
        vpImage.currentItem = position
        view.findViewById<Button>(R.id.btnClose).setOnClickListener { dismiss() }
    }

    override fun onResume() {
        super.onResume()
        // Sized in onResume, when the dialog's window exists, so the pager fills the screen
        // instead of wrapping its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("IMAGES", images)
        // The live page is saved rather than the opening index, so a swipe to another image
        // survives rotation; without a view, the last known position is kept.
        outState.putInt("POSITION", view?.findViewById<ViewPager>(R.id.vpImage)?.currentItem ?: position)
    }
}
