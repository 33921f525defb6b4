/*
 * Models a customer's link to a customer group, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in exactly that order. Adding, removing or reordering a field
 * means changing both together, or later values are read from the wrong positions. The CREATOR
 * companion is what Android uses to rebuild instances and arrays from a parcel.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class LQDmsMstCustomerInCustomerGroup constructor(
    @SerializedName("CustomerGrpCode") var customerGrpCode: String? = "",
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? = "",
    var OrgID: Long? = 0,
    var NetworkID: Long? = 0,
    var mc_CustomerCodeSys: String? = "",
    var mc_CustomerCode: String? = "",
    var mc_CustomerName: String? = "",
    var mcg_CustomerGrpCode: String? = "",
    var mcg_CustomerGrpName: String? = "",
    var mcg_FlagActive: String? = "",
    var SolutionCode: String? = "",
    var FunctionActionType: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerGrpCode)
        parcel.writeString(customerCodeSys)
        // Nullable longs are written as a presence flag followed by the value
        val orgId = OrgID
        // For example, OrgID 7 writes 1 and then 7, while null writes only 0, which matches the
        // reader's takeIf check.
        if (orgId != null) {
            parcel.writeInt(1)
            parcel.writeLong(orgId)
        } else {
            parcel.writeInt(0)
        }
        val networkId = NetworkID
        if (networkId != null) {
            parcel.writeInt(1)
            parcel.writeLong(networkId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(mc_CustomerCodeSys)
        parcel.writeString(mc_CustomerCode)
        parcel.writeString(mc_CustomerName)
        parcel.writeString(mcg_CustomerGrpCode)
        parcel.writeString(mcg_CustomerGrpName)
        parcel.writeString(mcg_FlagActive)
        parcel.writeString(SolutionCode)
        parcel.writeString(FunctionActionType)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LQDmsMstCustomerInCustomerGroup> {
        override fun createFromParcel(parcel: Parcel): LQDmsMstCustomerInCustomerGroup {
            return LQDmsMstCustomerInCustomerGroup(parcel)
        }

        /**
         * Returns size empty slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<LQDmsMstCustomerInCustomerGroup?> {
            return arrayOfNulls(size)
        }
    }
}
