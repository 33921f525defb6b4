/*
 * Pairs a field name with its error message and writes both to a Parcel as two strings. The Parcel
 * constructor reads them back in that same order, and ErrorData calls these for each list entry.
 */
package com.ellalor.ecore.api.model.response

import android.os.Parcel
import android.os.Parcelable

data class FieldError(val FieldName: String? = "", val ErrorMessage: String? = "") : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(FieldName)
        parcel.writeString(ErrorMessage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FieldError> {
        override fun createFromParcel(parcel: Parcel): FieldError = FieldError(parcel)
        override fun newArray(size: Int): Array<FieldError?> = arrayOfNulls(size)
    }

}
