/*
 * Gson fills the fields from the keys named in SerializedName. writeToParcel writes the ten
 * strings in declaration order, and the private Parcel constructor reads them back in that order
 * through the primary constructor. CREATOR is how the platform rebuilds the object from a Parcel.
 * A field that was null stays null across the parcel, since null strings round-trip.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A customer of Lst_Mst_Customer (DMS/WA_Mst_Customer_Get, ETemNN/WA_Mst_Customer_Search), passed
 * between screens as the "CUSTOMER" / "CUSTOMER_INFO" extra. Every field defaults to an empty
 * string, so DmsCustomer() is an empty customer.
 */
data class DmsCustomer(
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? = "",
    @SerializedName("CustomerCode") var customerCode: String? = "",
    @SerializedName("CustomerName") var customerName: String? = "",
    @SerializedName("CustomerGrpCode") var customerGrpCode: String? = "",
    @SerializedName("CustomerAddress") var customerAddress: String? = "",
    @SerializedName("CustomerMobilePhone") var customerMobilePhone: String? = "",
    @SerializedName("MST") var mST: String? = "",
    @SerializedName("ContactName") var contactName: String? = "",
    @SerializedName("ContactPhone") var contactPhone: String? = "",
    @SerializedName("NetworkID") var networkID: String? = ""
) : Parcelable {

    /**
     * Adding, removing or reordering a property needs the same change here and in writeToParcel;
     * otherwise every later field is read into the wrong property.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // Same order as the constructor reads them
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerCodeSys)
        parcel.writeString(customerCode)
        parcel.writeString(customerName)
        parcel.writeString(customerGrpCode)
        parcel.writeString(customerAddress)
        parcel.writeString(customerMobilePhone)
        parcel.writeString(mST)
        parcel.writeString(contactName)
        parcel.writeString(contactPhone)
        parcel.writeString(networkID)
    }

    /**
     * Returns 0 because the customer holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Kotlin emits the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<DmsCustomer> {
        override fun createFromParcel(parcel: Parcel): DmsCustomer {
            return DmsCustomer(parcel)
        }

        override fun newArray(size: Int): Array<DmsCustomer?> {
            return arrayOfNulls(size)
        }
    }
}
