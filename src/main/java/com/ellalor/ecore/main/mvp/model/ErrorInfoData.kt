/*
 * Parcelable error bundle handed to View.showError, holding a message, a nested ErrorData, a
 * solution and a function name; every field has an empty default, so an instance can be built with
 * no arguments.
 */
package com.ellalor.ecore.main.mvp.model

import android.os.Parcel
import android.os.Parcelable
import com.ellalor.ecore.api.model.response.ErrorData

class ErrorInfoData(
        var message: String = "",
        var errorData: ErrorData = ErrorData(),
        var solution: String = "",
        var func: String = ""
) : Parcelable {
    /**
     * Reads message, then ErrorData inline through its CREATOR, then solution and func; changing
     * this order misaligns every field read after it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            ErrorData.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // ErrorData is written inline instead of through writeParcelable, so no class name comes
        // before it and the constructor can read it directly with CREATOR.
        errorData.writeToParcel(parcel, 0)
        parcel.writeString(solution)
        parcel.writeString(func)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorInfoData> {
        override fun createFromParcel(parcel: Parcel): ErrorInfoData {
            return ErrorInfoData(parcel)
        }

        override fun newArray(size: Int): Array<ErrorInfoData?> {
            return arrayOfNulls(size)
        }
    }


}
