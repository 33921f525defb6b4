/*
 * A name and id string pair that can travel in an Intent or Bundle as a Parcelable.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import android.os.Parcel
import android.os.Parcelable

data class ChoseModel(val name: String = "", val id: String = "") : Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them, name then id. A null string read
     * back makes the cast to String throw.
     */
    constructor(source: Parcel) : this(
            source.readString() as String,
            source.readString() as String
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChoseModel> = object : Parcelable.Creator<ChoseModel> {
            override fun createFromParcel(source: Parcel): ChoseModel = ChoseModel(source)
            override fun newArray(size: Int): Array<ChoseModel?> = arrayOfNulls(size)
        }
    }
}
