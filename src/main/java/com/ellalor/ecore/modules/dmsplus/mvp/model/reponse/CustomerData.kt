/*
 * Carries a nullable list of DmsCustomer items and a MySummaryTable, read from JSON by Gson and
 * passed as a Parcelable. The private Parcel constructor reads exactly what writeToParcel writes,
 * in the same order.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.ellalor.ecore.api.model.response.MySummaryTable

data class CustomerData(
    val Lst_Mst_Customer: ArrayList<DmsCustomer>?,
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable
) : Parcelable {
    /**
     * Returns a new empty list when the field is null, and that list is never stored back.
     */
    val customers get() = Lst_Mst_Customer ?: arrayListOf<DmsCustomer>()


    // The list is stored as a presence flag, then its size and items
    private constructor(parcel: Parcel) : this(
        if(parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<DmsCustomer>(size).apply {
                repeat(size){
                    this.add(DmsCustomer.CREATOR.createFromParcel(parcel))
                }
            }
        }else null,
        com.ellalor.ecore.api.model.response.MySummaryTable.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lst_Mst_Customer is a val, so it smart-casts here without a local copy. A null list
        // writes only the 0 flag.
        if(Lst_Mst_Customer != null){
            parcel.writeInt(1)
            parcel.writeInt(Lst_Mst_Customer.size)
            Lst_Mst_Customer.forEach {
                it.writeToParcel(parcel,0)
            }
        } else parcel.writeInt(0)

        // This is written last with no flag, to match the constructor's final unconditional read.
        mySummaryTable.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<CustomerData> {
        override fun createFromParcel(parcel: Parcel): CustomerData {
            return CustomerData(parcel)
        }

        override fun newArray(size: Int): Array<CustomerData?> {
            return arrayOfNulls(size)
        }
    }
}
