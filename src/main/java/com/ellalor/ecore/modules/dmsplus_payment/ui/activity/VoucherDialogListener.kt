/*
 * Listener for AddVoucherDMSDialog that only dismisses the dialog, whether the user confirms with
 * a voucher list or cancels.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.AddVoucherDMSDialog
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher

class VoucherDialogListener (val dialog: AddVoucherDMSDialog) : AddVoucherDMSDialog.VoucherListener {
    override fun okClick(vouchers: java.util.ArrayList<OrdOrderSrVoucher>) {
        dialog.dismiss()
    }

    override fun cancelClick() {
        dialog.dismiss()
    }
}
