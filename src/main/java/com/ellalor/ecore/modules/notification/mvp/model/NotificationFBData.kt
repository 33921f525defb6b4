/*
 * Holds three strings of a notification payload and makes them Parcelable, so they can travel in
 * an Intent or a Bundle. writeToParcel and createFromParcel must keep the same field order:
 * solution, type, objectId.
 */
package com.ellalor.ecore.modules.notification.mvp.model

import android.os.Parcel
import android.os.Parcelable

class NotificationFBData(
	var solution: String="",
	var type: String="",
	var objectId: String=""
): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<NotificationFBData> = Creator()
	}

	class Creator : Parcelable.Creator<NotificationFBData> {
		override fun createFromParcel(parcel: Parcel): NotificationFBData {
			// Reads in write order; the !! throws if a null string was read.
			return NotificationFBData(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<NotificationFBData?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(solution)
		parcel.writeString(type)
		parcel.writeString(objectId)
	}

	override fun describeContents(): Int {
		return 0
	}
}
