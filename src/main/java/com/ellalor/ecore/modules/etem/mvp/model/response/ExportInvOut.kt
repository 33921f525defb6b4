/*
 * Holds one export record as four text fields so it can be passed between Android components as a
 * Parcelable. The parcel constructor reads values back by position, so it must follow the same
 * order that writeToParcel writes them.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

class ExportInvOut(
    var exportNo: String = "",
    var exportRefNo: String = "",
    var createDate: String = "",
    var productNames: String = "",
) : Parcelable {
    /**
     * A null read becomes an empty string, so no field is null after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Keep this order in step with the constructor when adding a field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exportNo)
        parcel.writeString(exportRefNo)
        parcel.writeString(createDate)
        parcel.writeString(productNames)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExportInvOut> {
        override fun createFromParcel(parcel: Parcel): ExportInvOut {
            return ExportInvOut(parcel)
        }

        override fun newArray(size: Int): Array<ExportInvOut?> {
            return arrayOfNulls(size)
        }
    }

}
