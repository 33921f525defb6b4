package com.ellalor.ecore.modules.inventory.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

data class InvFMoveOrdDtl(
    val IF_MONo: String? = "",
    val IF_MOStatusDtl: String? = "",
    var InvCodeIn: String? = "",
    var InvCodeOut: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    var NetworkID: Long? = 0,
    var OrgID: Long? = 0,
    var ProductCode: String? = "",
    var Qty: Float? = 0f,
    var QtyInv: Float = 0f,
    var Remark: String? = "",
    var UnitCode: String? = "",
    var mp_FlagLot: String? = "",
    var mp_FlagSerial: String? = "",
    var mp_ProductCode: String? = "",
    var mp_ProductCodeUser: String? = "",
    var mp_ProductCodeBase: String? = "",
    var mp_ProductName: String? = "",
    val mp_ProductNameEN: String? = "",
    var mp_ValConvert: Float? = 0f
):Parcelable{
    /**
     * Returns an empty string instead of null so callers can compare or display the flag without
     * null checks.
     */
    fun flagSerial():String{
        return mp_FlagSerial?:""
    }


    fun flagLot():String{
        return mp_FlagLot?:""
    }
    fun moveInvOut():String {
        return InvCodeOut?:""
    }
    fun moveInvIn():String {
        return InvCodeIn?:""
    }
    /**
     * A null Qty is reported as 0 here, so a missing quantity and an explicit zero look the same
     * to callers.
     */
    fun qty():Float {
        return Qty?:0f
    }
    fun invCodeIn():String{
        return InvCodeIn?:""
    }
    fun invCodeOut():String{
        return InvCodeOut?:""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel exactly, since a Parcel
     * carries no field names; inserting, removing or reordering a write on only one side shifts
     * every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(IF_MONo)
        parcel.writeString(IF_MOStatusDtl)
        parcel.writeString(InvCodeIn)
        parcel.writeString(InvCodeOut)
        parcel.writeString(LogLUBy)
        parcel.writeString(LogLUDTimeUTC)
        // Nullable numbers are written as a presence flag, 1 or 0, followed by the value only when
        // present, so null survives the round trip instead of becoming 0.
        if(NetworkID!= null) {
            parcel.writeInt(1)
            parcel.writeLong(NetworkID!!)
        } else {
            parcel.writeInt(0)
        }
        if(OrgID!= null) {
            parcel.writeInt(1)
            parcel.writeLong(OrgID!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(ProductCode)
        if(Qty!= null) {
            parcel.writeInt(1)
            parcel.writeFloat(Qty!!)
        } else {
            parcel.writeInt(0)
        }
        // QtyInv is non-nullable, so it is written bare with no flag; the reader must not expect
        // one here.
        parcel.writeFloat(QtyInv)
        parcel.writeString(Remark)
        parcel.writeString(UnitCode)
        parcel.writeString(mp_FlagLot)
        parcel.writeString(mp_FlagSerial)
        parcel.writeString(mp_ProductCode)
        parcel.writeString(mp_ProductCodeUser)
        parcel.writeString(mp_ProductCodeBase)
        parcel.writeString(mp_ProductName)
        parcel.writeString(mp_ProductNameEN)
        if(mp_ValConvert!= null) {
            parcel.writeInt(1)
            parcel.writeFloat(mp_ValConvert!!)
        } else {
            parcel.writeInt(0)
        }
    }
    class Creator : Parcelable.Creator<InvFMoveOrdDtl> {
        override fun createFromParcel(parcel: Parcel): InvFMoveOrdDtl {
            // Arguments are positional and follow the constructor's declared order, which is also
            // the write order above. Each flag int is read first and decides whether the next
            // value is read or null is used.
            return InvFMoveOrdDtl(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) { parcel.readLong() }
                else
                { null },
                if(parcel.readInt() != 0) { parcel.readLong() }
                else
                { null },
                parcel.readString(),
                if(parcel.readInt() != 0) { parcel.readFloat() }
                else
                { null },
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) { parcel.readFloat() }
                else
                { null }
            )
        }
        override fun newArray(size: Int): Array<InvFMoveOrdDtl?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InvFMoveOrdDtl> = Creator()
    }
}
