/*
 * Holds one detail row of a customer potential, filled from JSON by Gson with the product fields
 * renamed, and can be written to an Android Parcel. The parcel constructor reads the fields back
 * in the same order that writeToParcel writes them.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CustomerPotentialDtl (
        val DealCode: String? = "",
        val Idx: Int? = 0,
        val OrgID: Long? = 0,
        @SerializedName("ProductCode") val productCode: String? = "",
        @SerializedName("ProductName") val productName: String? = ""
) : Parcelable {
    // Nullable numbers are preceded by a presence flag (1 = value follows, 0 = null)
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() != 0) source.readInt() else null,
        if (source.readInt() != 0) source.readLong() else null,
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * The write order here must match the parcel constructor exactly, since swapping two writes
     * would shift every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(DealCode)
        if (Idx != null) {
            writeInt(1)
            writeInt(Idx)
        } else {
            writeInt(0)
        }
        if (OrgID != null) {
            writeInt(1)
            writeLong(OrgID)
        } else {
            writeInt(0)
        }
        writeString(productCode)
        writeString(productName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerPotentialDtl> = object : Parcelable.Creator<CustomerPotentialDtl> {
            override fun createFromParcel(source: Parcel): CustomerPotentialDtl = CustomerPotentialDtl(source)
            override fun newArray(size: Int): Array<CustomerPotentialDtl?> = arrayOfNulls(size)
        }
    }
}
