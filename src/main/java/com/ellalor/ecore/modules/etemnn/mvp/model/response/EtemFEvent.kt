/*
 * Holds one event from a Gson-parsed response and lets it travel between Android components as a
 * Parcelable. The accessor functions turn the nullable fields into non-null values: ID strings are
 * parsed to Long, and other strings fall back to an empty string. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because a Parcel returns values in the
 * order they were written.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Field names match the JSON keys of the event response; the lower-case ones name their key with
 * @SerializedName. Every string field defaults to an empty string; all but queryString (a local
 * tag of the search that found the event) may still be set to null.
 */
data class EtemFEvent(
    var CTECode: String? = "",
    var CTEDesc: String? = "",
    @SerializedName("CreateBy") var createBy: String? = "",
    var CreateDTimeUTC: String? = "",
    var ELTSElementId: String? = "",
    var ELTSEventId: String? = "",
    @SerializedName("EventNo") var eventNo: String? = "",
    var EventStatus: String? = "",
    var Events_elements_relation: String? = "",
    var KDEDesc: String? = "",
    var NetworkID: String? = "",
    var NetworkName: String? = "",
    var OrgID: String? = "",
    @SerializedName("OrgName") var orgName: String? = "",
    var Remark: String? = "",
    var TableName: String? = "",
    @SerializedName("QueryString") var queryString: String = "",

    var isFocus: Boolean = false
) : Parcelable {

    /**
     * Only a null NetworkID maps to 0. Text such as "12" gives 12L, but any text that is not a
     * whole number, including the empty default, makes toLong throw NumberFormatException.
     */
    fun networkID(): Long {
        return NetworkID?.toLong() ?: 0
    }

    /**
     * Follows the same rules as networkID, applied to OrgID.
     */
    fun orgID(): Long {
        return OrgID?.toLong() ?: 0
    }

    /**
     * Returns an empty string in place of null, as eLTSEventId and createDTimeUTC do for their
     * fields.
     */
    fun cteCode(): String {
        return CTECode ?: ""
    }

    fun eLTSEventId(): String {
        return ELTSEventId ?: ""
    }

    fun queryString(): String {
        return queryString
    }

    fun createDTimeUTC(): String {
        return CreateDTimeUTC ?: ""
    }

    /**
     * Writes the 17 strings in constructor-parameter order, then isFocus as 1 or 0. Any change
     * here must be matched in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CTECode)
        parcel.writeString(CTEDesc)
        parcel.writeString(createBy)
        parcel.writeString(CreateDTimeUTC)
        parcel.writeString(ELTSElementId)
        parcel.writeString(ELTSEventId)
        parcel.writeString(eventNo)
        parcel.writeString(EventStatus)
        parcel.writeString(Events_elements_relation)
        parcel.writeString(KDEDesc)
        parcel.writeString(NetworkID)
        parcel.writeString(NetworkName)
        parcel.writeString(OrgID)
        parcel.writeString(orgName)
        parcel.writeString(Remark)
        parcel.writeString(TableName)
        parcel.writeString(queryString)
        parcel.writeInt(if (isFocus) 1 else 0)
    }

    /**
     * Returning 0 reports no file descriptors among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<EtemFEvent> {
        override fun createFromParcel(parcel: Parcel): EtemFEvent {
            // Reads the values back by position. The 17th string is queryString, and !! throws if
            // null was read there. Any nonzero int restores isFocus as true.
            return EtemFEvent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        /**
         * Gives Parcel an array of the requested size for typed arrays.
         */
        override fun newArray(size: Int): Array<EtemFEvent?> {
            return arrayOfNulls(size)
        }
    }


}
