/*
 * Carries one partner's debt summary (codes, name, organisation ID and opening, incurred, paid and
 * closing amounts) and lets it pass through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle fields in the same order. Each nullable number is preceded by an int
 * flag, 1 for present and 0 for null, so null values survive the round trip.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class DebtSumOfPartner(
    @SerializedName("CustomerCodeSys") val customerCodeSys: String? = "",
    @SerializedName("CustomerCode") val customerCode: String? = "",
    @SerializedName("CustomerName") val customerName: String? = "",
    @SerializedName("OrgID") val orgID: Long? = 0,
    @SerializedName("ValOpeningStock") val valOpeningStock: Double? = 0.0,
    @SerializedName("ValIncurred") val valIncurred: Double? = 0.0,
    @SerializedName("Paymented") val paymented: Double? = 0.0,
    @SerializedName("ValClosingStock") val valClosingStock: Double? = 0.0
) : Parcelable {
    /**
     * Reads in writeToParcel's order: three strings, then a flag for each number, with the value
     * read only when the flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) 

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerCodeSys)
        parcel.writeString(customerCode)
        parcel.writeString(customerName)
        // Example: orgID 42 writes 1 then 42. A null orgID writes only 0, which the constructor
        // turns back into null.
        orgID?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        valOpeningStock?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        valIncurred?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        paymented?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        valClosingStock?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        
    }


    /**
     * Android looks up a Parcelable's creator by the name CREATOR. createFromParcel hands the
     * parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<DebtSumOfPartner> {
        override fun createFromParcel(parcel: Parcel): DebtSumOfPartner {
            return DebtSumOfPartner(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DebtSumOfPartner?> {
            return arrayOfNulls(size)
        }
    }


}
