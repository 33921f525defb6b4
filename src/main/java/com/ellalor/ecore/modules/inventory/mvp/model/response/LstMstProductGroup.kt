/*
 * Describes one product group record that Gson fills from JSON and that Android components can
 * pass around as a Parcelable. writeToParcel writes the fields in constructor order, and the
 * Parcel constructor reads them back in that same order, so the two must be changed together.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class LstMstProductGroup (

    @SerializedName("FlagActive") val flagActive: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val NetworkID: String? = "",
    val OrgID: String? = "",
    val ProductGrpBUCode: String? = "",
    val ProductGrpBUPattern: String? = "",
    @SerializedName("ProductGrpCode") val productGrpCode: String? = "",
    val ProductGrpCodeParent: String? = "",
    val ProductGrpLevel: Int? = 0,
    @SerializedName("ProductGrpName") val productGrpName: String? = ""

) : Parcelable {
    /**
     * Reads eleven values by position. readString gives back null where null was written, so the
     * nullable strings survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading flag tells whether the level is present
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flagActive)
        parcel.writeString(LogLUBy)
        parcel.writeString(LogLUDTimeUTC)
        parcel.writeString(NetworkID)
        parcel.writeString(OrgID)
        parcel.writeString(ProductGrpBUCode)
        parcel.writeString(ProductGrpBUPattern)
        parcel.writeString(productGrpCode)
        parcel.writeString(ProductGrpCodeParent)
        // The level is written as a marker followed by the value. For example, level 2 writes the
        // ints 1 then 2, while null writes only 0, which matches the constructor's conditional
        // read.
        if (ProductGrpLevel != null) {
            parcel.writeInt(1)
            parcel.writeInt(ProductGrpLevel)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(productGrpName)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LstMstProductGroup> {
            override fun createFromParcel(parcel: Parcel): LstMstProductGroup {
                return LstMstProductGroup(parcel)
            }

            override fun newArray(size: Int): Array<LstMstProductGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
