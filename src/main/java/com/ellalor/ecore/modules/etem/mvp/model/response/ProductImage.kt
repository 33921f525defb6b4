/*
 * Moves one product image record between Android components by flattening it into a Parcel and
 * rebuilding it. writeToParcel and CREATOR.createFromParcel must handle the thirteen fields in the
 * same order and with the same types: Int, two Strings, Int, then nine Strings. Reordering either
 * side shifts every later field.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

data class ProductImage(
    val AutoID: Int,
    val FlagActive: String,
    val FlagPrimaryImage: String,
    val Idx: Int,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val NetworkID: String,
    val OrgID: String,
    val ProductCode: String,
    val ProductImageDesc: String,
    val ProductImageName: String,
    val ProductImagePath: String,
    val ProductImageSpec: String
) : Parcelable {
    /**
     * Writes the fields in constructor order and ignores flags. This order is the contract that
     * createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(AutoID)
        parcel.writeString(FlagActive)
        parcel.writeString(FlagPrimaryImage)
        parcel.writeInt(Idx)
        parcel.writeString(LogLUBy)
        parcel.writeString(LogLUDTimeUTC)
        parcel.writeString(NetworkID)
        parcel.writeString(OrgID)
        parcel.writeString(ProductCode)
        parcel.writeString(ProductImageDesc)
        parcel.writeString(ProductImageName)
        parcel.writeString(ProductImagePath)
        parcel.writeString(ProductImageSpec)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductImage> {
        /**
         * Reads the values back in write order. Each readString() result is forced non-null with
         * !!, so a parcel with a missing string throws instead of building an object.
         */
        override fun createFromParcel(parcel: Parcel): ProductImage {
            return ProductImage(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Supplies an array of the requested size for bulk unparceling, with every slot starting
         * as null.
         */
        override fun newArray(size: Int): Array<ProductImage?> {
            return arrayOfNulls(size)
        }
    }
}
