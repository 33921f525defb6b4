/*
 * Holds one chat conversation as nullable fields, returns non-null values through accessors that
 * fall back to 0, "" or false, and implements Parcelable so it can be passed through an Android
 * Parcel. writeToParcel and createFromParcel must handle the fields in the same order. Each
 * nullable number or boolean is stored as a presence int (1 or 0), followed by its value only when
 * present.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import android.os.Parcel
import android.os.Parcelable

data class Conversation(
    val id: Long? = 0,
    val vid: String? = "",
    val vin: String? = "",
    val phone: String? = "",
    val sid: Long? = 0,
    val site: String? = "",
    val agents: String? = "",
    val exp: Int? = 0,
    var joined: Boolean? = false,
    var isAnswer: Boolean? = false
) : Parcelable {

    fun id(): Long {
        return if (id == null) 0 else id
    }

    fun vid(): String {
        return if (vid == null) "" else vid
    }

    fun vin(): String {
        return vin ?: ""
    }

    fun phone(): String {
        return phone ?: ""
    }

    fun sid(): Long {
        return if (sid == null) 0 else sid
    }

    fun site(): String {
        return site ?: ""
    }

    fun agents(): String {
        return agents ?: ""
    }

    fun exp(): Int {
        return if (exp == null) 0 else exp
    }

    fun joined(): Boolean {
        return if (joined == null) false else joined!!
    }

    fun answered(): Boolean {
        return if (isAnswer == null) false else isAnswer!!
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is id, vid, vin, phone, sid, site, agents, exp, joined, isAnswer. For example, a
     * null id writes a single 0 and no long, so the reader skips readLong for it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(vid)
        parcel.writeString(vin)
        parcel.writeString(phone)
        if (sid != null) {
            parcel.writeInt(1)
            parcel.writeLong(sid)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(site)
        parcel.writeString(agents)
        if (exp != null) {
            parcel.writeInt(1)
            parcel.writeInt(exp)
        } else {
            parcel.writeInt(0)
        }
        if (joined != null) {
            parcel.writeInt(1)
            // True is stored as 1 and false as 0, and createFromParcel reads any nonzero value
            // back as true.
            parcel.writeInt(if (joined!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isAnswer != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isAnswer!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Conversation> {
        override fun createFromParcel(parcel: Parcel): Conversation {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order.
            // A presence flag of 0 passes an explicit null rather than the default, and the
            // accessors then return 0 or false.
            return Conversation(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<Conversation?> {
            return arrayOfNulls(size)
        }
    }
}
