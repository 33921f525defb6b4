package com.ellalor.ecore.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.backend.PlayServices
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.net.URLDecoder

/** The message of the error dialog shown last through [fm], or null. */
fun errorShown(fm: FragmentManager): String? =
    fm.fragments.filterIsInstance<ErrorDialog>().lastOrNull()?.view?.findViewById<TextView>(R.id.tvError)?.text?.toString()

/** Types [text] into the field [id] of this screen. */
fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** The fields of a form-encoded request body. */
fun formFields(body: String): Map<String, String> = body.split("&").filter { it.isNotEmpty() }.associate {
    // Each pair is split at its first "=", and both sides are decoded separately, so an encoded
    // "=" inside a value survives. A pair with no "=" gets its whole text as the value. An empty
    // body gives an empty map.
    URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
}

/**
 * Android creates the manifest's FirebaseInitProvider when the process starts, before the launcher
 * activity; Robolectric installs no content providers, so a test whose path reaches Firebase does it
 * (after dropping the FirebaseApp that an earlier test's process left in the JVM). The device's
 * Google Play services, which hand firebase-iid the device token, are the stand-in [PlayServices].
 */
fun startFirebase() {
    PlayServices.install()
    // Firebase apps left over from earlier tests are deleted before the provider initialises again
    // in this JVM.
    FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ellalor.ecore.firebaseinitprovider")
}

/** The view of row [i] of this list, laid out as on a phone screen if it has not been yet. */
fun RecyclerView.row(i: Int): View {
    // A row that is already bound is returned without a new layout pass.
    findViewHolderForAdapterPosition(i)?.let { return it.itemView }
    // The width is exactly 1080 and the height at most 1920. A row lying beyond that height stays
    // unbound, and the check below fails with the item count.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return checkNotNull(findViewHolderForAdapterPosition(i)) { "no row $i of ${adapter?.itemCount}" }.itemView
}

/** The texts of the rows of this list, each row's TextViews joined by " | ". */
fun RecyclerView.texts(): List<String> = (0 until (adapter?.itemCount ?: 0)).map { i ->
    val texts = mutableListOf<String>()
    fun walk(v: View) {
        // TextViews that are GONE or INVISIBLE are skipped, so hidden labels never appear in the
        // row text.
        if (v is TextView && v.visibility == View.VISIBLE) texts.add(v.text.toString())
        // The walk is depth-first in child order, so texts come out in layout order.
        if (v is ViewGroup) for (c in 0 until v.childCount) walk(v.getChildAt(c))
    }
    walk(row(i))
    // A row with no visible TextView gives "".
    texts.joinToString(" | ")
}
