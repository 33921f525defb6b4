/*
 * Carries one record between Gson-parsed JSON and Android components through Parcelable.
 * SerializedName maps the capitalised JSON keys onto camel-case properties, and the other
 * properties use their own names as keys. writeToParcel and CREATOR.createFromParcel work as a
 * pair: the fourteen values are written and then read back in one fixed order.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TemData(
        var IDNo: String = "",
        var exportId: String = "",
        @SerializedName("OrgID") var orgID: String = "",
        @SerializedName("ProductCode") var productCode: String = "",
        @SerializedName("BoxNo") var boxNo: String = "",
        @SerializedName("ProductName") var productName: String = "",
        @SerializedName("ProductCodeUser") var productCodeUser: String = "",

        var ValConvert: Int = 0,
        var checkIsExist: Boolean = false,
        var DateScan: String = "",
        var IdScan: Int = 0,
        @SerializedName("QtyTem") var qtyTem: Int = 0,

        var IDType: String = "NORMAL",
        var stt: Int = 0
) : Parcelable {

    fun idNo(): String = IDNo

    /**
     * The write order sets the parcel layout and must match the constructor argument order used in
     * createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(IDNo)
        parcel.writeString(exportId)
        parcel.writeString(orgID)
        parcel.writeString(productCode)
        parcel.writeString(boxNo)
        parcel.writeString(productName)
        parcel.writeString(productCodeUser)
        parcel.writeInt(ValConvert)
        // The Boolean is stored as an Int, 1 for true and 0 for false. On reading, any non-zero
        // value becomes true.
        parcel.writeInt(if (checkIsExist) 1 else 0)
        parcel.writeString(DateScan)
        parcel.writeInt(IdScan)
        parcel.writeInt(qtyTem)
        parcel.writeString(IDType)
        parcel.writeInt(stt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemData> {
        /**
         * Each readString is forced non-null with !!, so a null string in the parcel throws a
         * NullPointerException. This holds even though the defaults are empty strings.
         */
        override fun createFromParcel(parcel: Parcel): TemData {
            return TemData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt())
        }

        /**
         * Gives Android a typed array whose slots all start as null.
         */
        override fun newArray(size: Int): Array<TemData?> {
            return arrayOfNulls(size)
        }
    }
}
