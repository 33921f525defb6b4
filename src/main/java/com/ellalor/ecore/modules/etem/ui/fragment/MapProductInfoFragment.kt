package com.ellalor.ecore.modules.etem.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etem.mvp.model.body.InventoryByUserBody

/**
 * Info tab of a map-product screen ("Thông tin nhập kho"): the import inventory of the user,
 * production date, shift, lot and KCS, copied into the screen's companion (fields) as they are
 * picked or typed.
 */
abstract class MapProductInfoFragment(private val fields: MapImportFields) :
    InventoryInfoFragment(R.layout.fragment_map_product_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each edit is written straight into the companion. The values outlive this tab and are
        // cleared in MapProductScanFragment.onDestroyView.
        view.findViewById<EditText>(R.id.edShift).addTextChangedListener(watcher { fields.shiftInCode = it })
        view.findViewById<EditText>(R.id.edLot).addTextChangedListener(watcher { fields.productionLotNo = it })
        view.findViewById<EditText>(R.id.edKCS).addTextChangedListener(watcher { fields.userKCS = it })
        // The progress dialog is shown before the inventory list request, whose reply fills the
        // inventory choice.
        progressDialog?.show()
        presenter.getInventoryByUser(getToken(), getNetworkID(), getOrgID(),
            InventoryByUserBody(getUserCode(), getUserCode(), "0", 0, 100))
    }

    override fun onInventoryChosen(invCode: String) {
        // Save refuses to run until this is set. The other fields may stay empty.
        fields.invCode = invCode
    }

    override fun onDateChosen(date: String) {
        fields.productionDate = date
    }
}
