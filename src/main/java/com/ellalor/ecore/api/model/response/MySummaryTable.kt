/*
 * Carries a single count, read by Gson from the JSON key MyCount, and passes it through a Parcel
 * as one int.
 */
package com.ellalor.ecore.api.model.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class MySummaryTable(
    @SerializedName("MyCount") val myCount: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    /**
     * Keep this symmetric with the Parcel constructor: any added field must be written here and
     * read there at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(myCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MySummaryTable> {
        override fun createFromParcel(parcel: Parcel): MySummaryTable = MySummaryTable(parcel)
        override fun newArray(size: Int): Array<MySummaryTable?> = arrayOfNulls(size)
    }
}
