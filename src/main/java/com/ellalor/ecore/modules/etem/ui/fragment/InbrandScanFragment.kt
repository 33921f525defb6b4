package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.os.Bundle
import android.widget.EditText

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.ui.activity.ScanCodeActivity

/**
 * An etem screen that takes codes three ways: the camera (btnScan opens ScanCodeActivity), the
 * device's hardware scanner (a DataWedge broadcast, while the screen is resumed and
 * takesHardwareScan allows it), and a code typed into codeInputId and sent with btnSearch.
 */
abstract class InbrandScanFragment(layout: Int, private val codeInputId: Int = R.id.edCodeInput) :
    InbrandScreenFragment(layout) {

    companion object {
        const val SCAN_CLICK = 1
    }

    protected abstract fun checkData(code: String)

    protected open fun takesHardwareScan() = true

    protected open fun onCameraScan(code: String) = checkData(code)

    protected open fun onHardwareScan(code: String) = checkData(code)

    protected open fun searchClick() = checkData(requireView().findViewById<EditText>(codeInputId).text.toString().trim())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnScan).setOnClickListener {
            // The result comes back to this fragment's onActivityResult under SCAN_CLICK.
            startActivityForResult(Intent(context, ScanCodeActivity::class.java), SCAN_CLICK)
        }
        view.findViewById<View>(R.id.btnSearch).setOnClickListener { searchClick() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCAN_CLICK && resultCode == Activity.RESULT_OK) {
            // A result without a BARCODE extra becomes "". The shown checkData implementations
            // return at once on "".
            onCameraScan(data?.getStringExtra("BARCODE")?.trim() ?: "")
        }
    }

    private val myBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A tab that is registered but not chosen by takesHardwareScan ignores the broadcast.
            if (intent?.action == resources.getString(R.string.activity_intent_filter_action) && takesHardwareScan()) {
                onHardwareScan(intent?.getStringExtra(resources.getString(R.string.datawedge_intent_key_data))?.trim() ?: "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT)
        intentFilter.addAction(resources.getString(R.string.activity_intent_filter_action))
        // Registered once per resume and removed in onPause. The two calls must stay paired,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        activity?.registerReceiver(myBroadcastReceiver, intentFilter)
    }

    override fun onPause() {
        activity?.unregisterReceiver(myBroadcastReceiver)
        super.onPause()
    }

    /**
     * The stamp code of a stamp link: the value of "ProdID" after "?", upper-cased; "" when the
     * link has no ProdID or cannot be read.
     */
    protected fun prodId(code: String): String {
        return try {
            // For example, "x?ProdID=ab12&k=1" splits into ["ProdID", "ab12&k", "1"], which gives
            // "AB12". Any other first key gives "", and text without "?" throws and also gives "".
            val param = code.split("?")[1].split("=")
            if (param[0] == "ProdID") param[1].split("&")[0].replace("\n", "").uppercase() else ""
        } catch (ex: Exception) {
            ""
        }
    }
}
