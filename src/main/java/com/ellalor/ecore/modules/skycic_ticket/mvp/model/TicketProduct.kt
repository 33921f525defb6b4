/*
 * Ticket product line item that Android can pass between components as a Parcelable. Its nullable
 * public fields are set by the constructor, read through null-safe accessors, written by
 * writeToParcel and rebuilt by CREATOR. CREATOR must read the same nine values in the same order,
 * with the same presence flags, that writeToParcel wrote.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Fields stay public and mutable after construction; the accessors only hide nulls when reading
 * and never change the stored value.
 */
class TicketProduct : Parcelable {
    var TicketId: Long?

    var ProductId: String?
    var Idx: Int?
    var Title: String?
    var Qty: Int?
    var Price: Float?
    var Unit: String?
    var ImageUrl: String?
    var Detail: String?

    fun ticketId(): Long {
        return TicketId ?: 0
    }

    fun productId(): String {
        return ProductId ?: ""
    }

    fun idx(): Int {
        return Idx ?: 0
    }

    fun title(): String {
        return Title ?: ""
    }

    fun qty(): Int {
        return Qty ?: 0
    }

    fun price(): Float {
        return Price ?: 0f
    }

    fun unit(): String {
        // Unlike the other string accessors, a null Unit falls back to the fixed value "CAI"
        // instead of an empty string.
        return Unit ?: "CAI"
    }

    fun imageUrl(): String {
        return ImageUrl ?: ""
    }

    fun detail(): String {
        return Detail ?: ""
    }

    /**
     * Assigns each argument to its matching field unchanged, nulls included; createFromParcel
     * passes values in exactly this parameter order.
     */
    constructor(ticketId: Long?, productId: String?, idx: Int?, title: String?, qty: Int?, price: Float?, unit: String?, imageUrl: String?, detail: String?) : super() {
        TicketId = ticketId
        ProductId = productId
        Idx = idx
        Title = title
        Qty = qty
        Price = price
        Unit = unit
        ImageUrl = imageUrl
        Detail = detail
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order TicketId, ProductId, Idx, Title, Qty, Price, Unit, ImageUrl, Detail is a
     * contract with createFromParcel; changing the order or a field on only one side shifts every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are prefixed with a presence flag (1 = present, 0 = null)
        if (TicketId != null) {
            parcel.writeInt(1)
            parcel.writeLong(TicketId ?: 0)
        } else {
            parcel.writeInt(0)
        }
        // Strings carry no separate flag because writeString and readString encode null
        // themselves.
        parcel.writeString(ProductId)
        if (Idx != null) {
            parcel.writeInt(1)
            parcel.writeInt(Idx ?: 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(Title)
        if (Qty != null) {
            parcel.writeInt(1)
            parcel.writeInt(Qty ?: 0)
        } else {
            parcel.writeInt(0)
        }
        if (Price !=null) {
            parcel.writeInt(1)
            parcel.writeFloat(Price ?: 0f)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(Unit)
        parcel.writeString(ImageUrl)
        parcel.writeString(Detail)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Parcelable unmarshalling looks up
         * by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketProduct> {
            override fun createFromParcel(source: Parcel): TicketProduct {
                return TicketProduct(
                        source.readInt().let {
                            if (it != 0)
                                source.readLong()
                            else
                                null
                        },
                        source.readString(),
                        source.readInt().let {
                            if (it != 0)
                                source.readInt()
                            else
                                null
                        },
                        source.readString(),
                        source.readInt().let {
                            // Example: a null Qty was written as a single 0, so this reads 0,
                            // passes null and reads no int, leaving Price's flag as the next
                            // value.
                            if (it != 0)
                                source.readInt()
                            else
                                null
                        },
                        source.readInt().let {
                            if (it != 0)
                                source.readFloat()
                            else
                                null
                        },
                        source.readString(),
                        source.readString(),
                        source.readString()
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<TicketProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
