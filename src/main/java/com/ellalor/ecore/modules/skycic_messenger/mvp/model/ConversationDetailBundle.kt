/*
 * Passes two ids, an optional user id and a name between Android components as a Parcelable.
 * writeToParcel and createFromParcel must keep one field order, because a Parcel is read back by
 * position.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import android.os.Parcel
import android.os.Parcelable

class ConversationDetailBundle(var contactId: Long = 0, var sessionId: Long = 0, val userId: Long? = 0, val name: String? = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.contactId)
        parcel.writeLong(this.sessionId)
        // A flag comes before userId so that null survives the round trip: 7 writes 1 then 7,
        // while null writes only 0.
        if (this.userId != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.userId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<ConversationDetailBundle> {
        override fun createFromParcel(parcel: Parcel): ConversationDetailBundle {
            // Named arguments run in the order written, which matches the write order.
            return ConversationDetailBundle(
                contactId = parcel.readLong(),
                sessionId = parcel.readLong(),
                userId = if (parcel.readInt() != 0) parcel.readLong() else null,
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConversationDetailBundle?> {
            return arrayOfNulls(size)
        }
    }
}
