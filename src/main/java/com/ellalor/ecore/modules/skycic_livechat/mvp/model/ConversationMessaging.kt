/*
 * Holds one conversation record and makes it Parcelable so it can be passed between Android
 * components. All fields are nullable, and accessor functions hand callers 0, "" or false in place
 * of null. writeToParcel and Creator.createFromParcel must handle the fields in exactly the same
 * order. Nullable numbers and booleans carry a 0/1 presence flag ahead of their value, while
 * strings go in directly because Parcel records a null string itself.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults apply only when an argument is omitted, so a field can still be null if null is
 * passed explicitly, for example by Creator.
 */
data class ConversationMessaging(
    private val id: Long?=0,
    private val vid: String?="",
    private val vin: String?="",
    private val sid: Long?=0,
    private val orgId: Long?=0,
    private val name: String?="",
    private val email: String?="",
    private val phone: String?="",
    private val type: Int?=0,
    private val status: String?="",
    private val agents: String?="",
    private val messageCount: Int?=0,
    private val updated: String?="",
    private val created: String?="",
    private val duration: String?="",
    private val site: String?="",
    public var isChoseDelete:Boolean?=false,
    public var isSelected:Boolean?=false
) : Parcelable {

   /**
    * Each accessor swaps null for a fixed fallback; for example, an id of null returns 0L.
    */
   fun id()=id?:0L
    fun vid()=vid?:""
    fun vin()=vin?:""
    fun sid()=sid?:0L
    fun orgId()=orgId?:0L
    fun name()=name?:""
    fun email()=email?:""
    fun phone()=phone?:""
    fun type()=type?:0
    fun status()=status?:""
    fun agents()=agents?:""
    fun messageCount()=messageCount?:0
    fun updated()=updated?:""
    fun created()=created?:""
    fun duration()=duration?:""
    fun site()=site?:""
    /**
     * These read the mutable vars, so they reflect any later change to the selection flags.
     */
    fun isChoseDeleteValue()=isChoseDelete?:false
    fun isSelectedValue()=isSelected?:false
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only the int 0, while 42 writes 1 and then 42L; Creator reads the flag
        // first to decide whether a long follows.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        // No presence flag is needed here, since writeString and readString already carry null.
        parcel.writeString(vid)
        parcel.writeString(vin)
        if (sid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sid)
        }
        if (orgId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(orgId)
        }
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phone)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(status)
        parcel.writeString(agents)
        if (messageCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(messageCount)
        }
        parcel.writeString(updated)
        parcel.writeString(created)
        parcel.writeString(duration)
        parcel.writeString(site)
        // Booleans go in as a flag and then 1 or 0: false writes 1,0, true writes 1,1, and null
        // writes just 0.
        if (isChoseDelete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isChoseDelete!!) 1 else 0)
        }
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<ConversationMessaging> {
        override fun createFromParcel(parcel: Parcel): ConversationMessaging {
            // Arguments are read in writeToParcel's order, so reordering either side shifts every
            // later read onto the wrong field.
            return ConversationMessaging(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<ConversationMessaging?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationMessaging> = Creator()
    }
}
