/*
 * Shows the outbound QR entries held in the shared inventoryOutQr list from InvOutCreateActivity's
 * companion, through a local copy that backs the RecyclerView. Codes come in two ways: typed into
 * edSearch and confirmed with ivSearch, or returned by BarcodeScanerActivity under request code 1.
 * Both paths split the raw text into a code and a type, then pass them to checkQrCode. That method
 * skips codes already in the shared list and otherwise appends to both lists. Swiping a row
 * removes it from both lists, and onResume rebuilds the local copy from the shared list.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutQR
import com.ellalor.ecore.modules.inventory.ui.activity.BarcodeScanerActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutCreateActivity.Companion.inventoryOutQr
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutAccuracyAdapter

class InvOutAccuracyFragment: BaseFragment() {

    /**
     * Backing list handed to the adapter; adding or removing here shows on screen only after a
     * notifyDataSetChanged call.
     */
    private var qrCodes: ArrayList<InventoryOutQR> = arrayListOf()
    lateinit var adapter: InvOutAccuracyAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inv_out_accuracy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be created here because onResume, which runs after this, calls it.
        adapter = InvOutAccuracyAdapter(qrCodes)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rvAccuracy).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvAccuracy).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvAccuracy).addItemDecoration(VerticalSpaceItemDecoration(1f))
        val swipeToDeleteCallback = object : SwipeToDeleteCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition // Lấy vị trí hiện tại
                Log.d("SWIPEDELETE", "position: $position")
                // The index is taken from qrCodes, so this assumes the local list and the adapter
                // rows are in the same order.
                val qr = qrCodes[position]
                qrCodes.removeAt(position)
                adapter.notifyDataSetChanged()
                // Removing from the shared list as well stops onResume from bringing the swiped
                // entry back.
                inventoryOutQr.remove(qr)
            }
        }

        // Đăng ký chức năng vuốt
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvAccuracy))
        setEvent()
    }

    override fun onResume() {
        super.onResume()
        // Copies the shared list in full, so entries changed while this fragment was paused show
        // up, and the total is refreshed to match.
        qrCodes.clear()
        qrCodes.addAll(inventoryOutQr)
        adapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvTotal).text = qrCodes.size.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the startActivityForResult call in setEvent; the scanned text
        // arrives in the "CODE" extra.
        if (resultCode== Activity.RESULT_OK && requestCode == 1){
            val rawCode = data?.getStringExtra("CODE") ?: ""
            // Only the part after the first "?" is read. For "abc?Carton=123", output is
            // ["Carton","123"], giving type CARTON, label TEM THÙNG and code "123". Any key other
            // than Carton or Box gives TEM. With no "?", code, type and label all stay empty.
            val elements = rawCode.split("?")
            var type =""
            var codeQr = ""
            var typeQr =""
            if(elements.size > 1){
                //get type of QR
                val output = elements[1].split("=")
                if(output[0] == "Carton"){
                    type = "CARTON"
                    typeQr = "TEM THÙNG"
                }else if(output[0] == "Box"){
                    type = "BOX"
                    typeQr = "TEM HỘP"
                }else{
                    type = "TEM"
                    typeQr = "TEM QR"
                }
                // If the part after "?" has no "=", such as "x?Box", the code falls back to "".
                codeQr = output.getOrElse(1) { "" }
            }else{
                type =""
                typeQr = ""
            }
            checkQrCode(codeQr, type, typeQr)
        }
    }

    private fun setEvent() {


        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val edSearch = requireView().findViewById<EditText>(R.id.edSearch)
                val code = edSearch.text.toString();
                // Uses the same parsing rules as onActivityResult, but trims the typed text first.
                val elements = code.trim().split("?")
                var type =""
                var codeQr = ""
                var typeQr =""
                if(elements.size > 1){
                    //get type of QR
                    val output = elements[1].split("=")
                    if(output[0] == "Carton"){
                        type = "CARTON"
                        typeQr = "TEM THÙNG"
                    }else if(output[0] == "Box"){
                        type = "BOX"
                        typeQr = "TEM HỘP"
                    }else{
                        type = "TEM"
                        typeQr = "TEM QR"
                    }
                    codeQr = output.getOrElse(1) { "" }
                }else{
                    type =""
                    typeQr = ""
                }

                checkQrCode(codeQr, type, typeQr)
            }
        })

        requireView().findViewById<ImageView>(R.id.ivScan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, BarcodeScanerActivity::class.java)
                intent.putExtra("IS_ACCURACY", "is accuracy")
                // Request code 1 sends the scan result back to onActivityResult.
                startActivityForResult(intent, 1)
            }
        })
    }

    /**
     * Callers pass (code, type, label). The object is built with (codeQr, typeQr, type), so its
     * type field holds the label and its QRType field the type.
     */
    private fun checkQrCode(codeQr: String, type: String, typeQr: String){
        var isAdd = false
        // isAdd ends true only if no existing entry has the same QRCode, because a match sets it
        // false and stops the loop. An empty shared list skips the check and adds the entry in the
        // else branch.
        if(inventoryOutQr.size > 0){
            for (qrCode in inventoryOutQr){
                if(qrCode.QRCode == codeQr){
                    Toast.makeText(requireContext(),"Mã đã tồn tại trên lưới", Toast.LENGTH_LONG).show()
                    isAdd = false
                    break
                }else{
                    isAdd = true
                }
            }
        }else{
            val qr = InventoryOutQR(codeQr, typeQr, type)
            qrCodes.add(qr)
            Log.d("CODE_QR", qrCodes.size.toString())
            inventoryOutQr.add(qr)
            adapter.notifyDataSetChanged()
        }
        if(isAdd){
            val qr = InventoryOutQR(codeQr, typeQr, type)
            qrCodes.add(qr)
            Log.d("CODE_QR", qrCodes.size.toString())
            inventoryOutQr.add(qr)
            adapter.notifyDataSetChanged()
        }
        // The total shows the local list size, which matches the shared list after each add
        // through this method.
        requireView().findViewById<TextView>(R.id.tvTotal).text = qrCodes.size.toString()
    }
}
