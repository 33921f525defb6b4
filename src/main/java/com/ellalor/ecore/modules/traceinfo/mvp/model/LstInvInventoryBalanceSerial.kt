package com.ellalor.ecore.modules.traceinfo.mvp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One serial of Lst_Inv_InventoryVerifiedID, handed to the serial chooser as a Parcelable.
 */
@Parcelize
data class LstInvInventoryBalanceSerial(
    val IDNo: String? = "",
    val SerialNo: String? = "",
    val ProductCode: String? = "",
    val ProductName: String? = ""
) : Parcelable
