/*
 * Pages through conversation images as ImageDetailFragment instances, one per MessengerFile.
 * FragmentStatePagerAdapter may destroy off-screen pages and rebuild them by calling getItem
 * again.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.adapter

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerFile
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.ImageDetailFragment

class ConversationImagePagerAdapter(fm: FragmentManager, private var images: ArrayList<MessengerFile>) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        Log.d("URKIMAGE", "https://files.example/${images[position].url()}")
        // The fragment receives the bare url(), not the prefixed address that is written to the
        // log.
        return ImageDetailFragment.newInstance(images[position].url())
    }

    override fun getCount(): Int = images.size
}
