/*
 * Holds an error code, message, trace and list of per-field errors, and moves them through an
 * Android Parcel. writeToParcel and the Parcel constructor must read and write the same fields in
 * the same order: three strings, then a presence flag, then a count and each FieldError.
 */
package com.ellalor.ecore.api.model.response

import android.os.Parcel
import android.os.Parcelable

data class ErrorData(
    var ErrorCode: String? = "",
    var Message: String? = "",
    val Trace: String? = "",
    val FieldError: ArrayList<FieldError>? = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val count = parcel.readInt()
            ArrayList<FieldError>(count).apply {
                for (it in 0 until count) add(com.ellalor.ecore.api.model.response.FieldError.CREATOR.createFromParcel(parcel))
            }
        } else {
            null
        }
    )

    /**
     * These accessors turn a null field into an empty string or a new empty list, so callers need
     * no null checks.
     */
    fun errorCode(): String = ErrorCode ?: ""

    fun message(): String = Message ?: ""

    fun trace(): String = Trace ?: ""

    fun fieldError(): ArrayList<FieldError> = FieldError ?: ArrayList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ErrorCode)
        parcel.writeString(Message)
        parcel.writeString(Trace)
        FieldError.also {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                val count = it.count()
                parcel.writeInt(count)
                it.forEach { item ->
                    item.writeToParcel(parcel, 0)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ErrorData> {
        override fun createFromParcel(parcel: Parcel): ErrorData = ErrorData(parcel)
        override fun newArray(size: Int): Array<ErrorData?> = arrayOfNulls(size)
    }

}
