/*
 * A contract–user link that can travel in a Bundle or Intent by writing its three strings to a
 * Parcel and reading them back in the same order.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

data class ContractUserInContract(
    val ContractCode: String? = "",
    val LogLUBy: String? = "",
    val UserCode: String? = ""
): Parcelable {

    /**
     * The write order must match the read order in createFromParcel, or the fields come back
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ContractCode)
        parcel.writeString(LogLUBy)
        parcel.writeString(UserCode)
    }

    override fun describeContents(): Int {
        // Zero: no file descriptors are written.
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to unparcel.
     */
    companion object CREATOR : Parcelable.Creator<ContractUserInContract> {
        override fun createFromParcel(parcel: Parcel): ContractUserInContract {
            return ContractUserInContract(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ContractUserInContract?> {
            return arrayOfNulls(size)
        }
    }
}
