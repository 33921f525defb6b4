/*
 * Holds one customer group that Gson maps from the payload, and passes it between Android
 * components by writing each field to a Parcel in a fixed order. writeToParcel and the Parcel
 * constructor must use the same sequence: eleven strings, two flagged longs, one string, then the
 * selection flag as an int. The accessor functions give callers a non-null name and code.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Customer group record; the property names (or their @SerializedName) match the payload keys, and isChose is
 * local selection state that is parcelled too.
 */
data class LQDmsCustomerGroup(
    val CustomerGrpBUCode: String? = "",
    val CustomerGrpBUPattern: String? = "",
    @SerializedName("CustomerGrpCode") val customerGrpCode: String? = "",
    val CustomerGrpCodeParent: String? = "",
    val CustomerGrpDesc: String? = "",
    val CustomerGrpLevel: String? = "",
    @SerializedName("CustomerGrpName") val customerGrpName: String? = "",
    val FlagActive: String? = "",
    val FunctionActionType: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    @SerializedName("NetworkID") val networkID: Long? = 0,
    @SerializedName("OrgID") val orgID: Long? = 0,
    val SolutionCode: String? = "",
    var isChose: Boolean = false

) : Parcelable {
    /**
     * Returns an empty string instead of null, so a null from the payload or from a parcel never
     * reaches the caller.
     */
    fun customerGrpName(): String {
        return customerGrpName ?: ""
    }

    fun customerGrpCode(): String {
        return customerGrpCode ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LQDmsCustomerGroup> =
            object : Parcelable.Creator<LQDmsCustomerGroup> {
                override fun createFromParcel(source: Parcel): LQDmsCustomerGroup =
                    LQDmsCustomerGroup(source)

                override fun newArray(size: Int): Array<LQDmsCustomerGroup?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. Matching is by position, so
     * adding or reordering a field means changing both. Each long is preceded by an int flag: 0
     * means null, and any other value means a long follows.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong(),
        source.readString(),
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(CustomerGrpBUCode)
        writeString(CustomerGrpBUPattern)
        writeString(customerGrpCode)
        writeString(CustomerGrpCodeParent)
        writeString(CustomerGrpDesc)
        writeString(CustomerGrpLevel)
        writeString(customerGrpName)
        writeString(FlagActive)
        writeString(FunctionActionType)
        writeString(LogLUBy)
        writeString(LogLUDTimeUTC)
        // The flag int before the long lets null survive the round trip. For example, a null
        // networkID writes only 0, so the reader skips readLong and gets null.
        if (networkID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(networkID)
        }
        if (orgID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(orgID)
        }
        writeString(SolutionCode)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        writeInt((if (isChose) 1 else 0))
    }
}
