/*
 * Holds one detail line of an inventory audit as Gson parses it, and lets Android components pass
 * it as a Parcelable. Gson maps each JSON key through SerializedName where present, and otherwise
 * by the property name as written. Every constructor parameter has a default, so a missing key
 * keeps its default, while an explicit JSON null becomes null. The accessor functions turn such
 * nulls into fallback values. writeToParcel and CREATOR must keep the same field order, because a
 * Parcel is read back strictly in sequence.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class InvFInvAuditDtlX(
    @SerializedName("FlagAudit") val flagAudit: String? = "",
    val FlagExist: String? = "",
    val IF_InvAudNo: String? = "",
    val IF_InvAuditStatusDtl: String? = "",
    @SerializedName("InvCodeActual") var invCodeActual: String? = "",
    @SerializedName("InvCodeInit") val invCodeInit: String? = "",
    @SerializedName("InventoryAction") val inventoryAction: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("QtyActual") var qtyActual: Float? = 0f,
    @SerializedName("QtyInit") var qtyInit: Float? = 0f,
    @SerializedName("Remark") val remark: String? = "",
    @SerializedName("UnitCode") var unitCode: String? = "",
    var mp_FlagLot: String? = "",
    var mp_FlagSerial: String? = "",
    val mp_ProductCode: String? = "",
    var mp_ProductCodeBase: String? = "",
    var mp_ProductCodeUser: String? = "",
    var mp_ProductName: String? = "",
    val mp_ProductType: String? = "",
) : Parcelable {

    /**
     * The fallback "0" applies only to a real null, such as a JSON null; the constructor default
     * is an empty string, which is returned unchanged.
     */
    fun flagSerial(): String = this.mp_FlagSerial ?: "0"

    fun flagLot(): String = this.mp_FlagLot ?: "0"

    fun flagAudit(): String = this.flagAudit ?: "0"

    fun productCodeBase(): String = this.mp_ProductCodeBase ?: ""

    fun productName(): String = this.mp_ProductName ?: ""

    fun productCodeUser(): String = this.mp_ProductCodeUser ?: ""

    fun invCodeActual(): String = this.invCodeActual ?: ""

    /**
     * A null quantity reads as 0f, so callers can do arithmetic without null checks; for example,
     * qtyActual null with qtyInit 5f yields 0f and 5f.
     */
    fun qtyActual(): Float = this.qtyActual ?: 0f

    fun qtyInit(): Float = this.qtyInit ?: 0f

    override fun describeContents(): Int {
        // Zero declares that the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is the wire format, with ten strings, then two flagged floats, then nine
        // strings; createFromParcel reads them back by position only.
        parcel.writeString(flagAudit)
        parcel.writeString(FlagExist)
        parcel.writeString(IF_InvAudNo)
        parcel.writeString(IF_InvAuditStatusDtl)
        parcel.writeString(invCodeActual)
        parcel.writeString(invCodeInit)
        parcel.writeString(inventoryAction)
        parcel.writeString(LogLUBy)
        parcel.writeString(LogLUDTimeUTC)
        parcel.writeString(productCode)
        // Each nullable float is preceded by a presence flag (1 = value follows)
        if (qtyActual == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(qtyActual!!)
        }
        if (qtyInit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(qtyInit!!)
        }
        parcel.writeString(remark)
        parcel.writeString(unitCode)
        parcel.writeString(mp_FlagLot)
        parcel.writeString(mp_FlagSerial)
        parcel.writeString(mp_ProductCode)
        parcel.writeString(mp_ProductCodeBase)
        parcel.writeString(mp_ProductCodeUser)
        parcel.writeString(mp_ProductName)
        parcel.writeString(mp_ProductType)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvFInvAuditDtlX> {
            override fun createFromParcel(parcel: Parcel): InvFInvAuditDtlX {
                // Arguments follow the constructor order, which must equal the write order; adding
                // a field in only one place shifts every later value, so a string could be read
                // where a float flag is expected. A flag of 0 restores null rather than 0f, so the
                // quantity accessors see the same value as before parceling.
                return InvFInvAuditDtlX(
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
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InvFInvAuditDtlX?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
