/*
 * Holds one promotion record that Gson fills from JSON and that moves between Android components
 * as a Parcelable. writeToParcel writes every field in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR sends Android's unparceling to that constructor.
 * Because every field may be null, the getters promotionPrms, promotionPrmSpec and flagParallel()
 * return a fallback value in place of null.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class Promotion (
        var PRMCodeSys: String? = "",
        @SerializedName("NetworkID") var networkID: Long? = 0,
        @SerializedName("OrgID") var orgID: Long? = 0,
        var CustomerCodeSys: String? = "",
        var PRMCode: String? = "",
        var PRMMainType: String? = "",
        var PRMPrdType: String? = "",
        var PRMName: String? = "",
        var BudgetVal: String? = "",
        var EffDTimeStart: String? = "",
        var EffDTimeEnd: String? = "",
        @SerializedName("FlagParallel") var flagParallel: String? = "",
        var FlagMulti: String? = "",
        var FlagAllOrg: String? = "",
        var FlagAllUserCode: String? = "",
        var FlagAllCustomerGrp: String? = "",
        var FlagAllMonth: String? = "",
        var FlagAllDay: String? = "",
        var FlagAllDayOfWeek: String? = "",
        var FlagAllTime: String? = "",
        var FlagAllBirthDay: String? = "",
        var BirthDayEffType: String? = "",
        var CreateDTimeUTC: String? = "",
        var CreateBy: String? = "",
        var InActiveDTimeUTC: String? = "",
        var InActiveBy: String? = "",
        var PRMStatus: String? = "",
        var FlagShow: String? = "",
        @SerializedName("Remark") var remark: String? = "",
        var mprmmt_PRMMainType: String? = "",
        var mprmmt_PRMMainTypeName: String? = "",
        var mprmpt_PRMPrmType: String? = "",
        var mprmpt_PRMPrmTypeName: String? = "",
        var Lst_Prm_PromotionPrm: ArrayList<PromotionPrm>? = arrayListOf(),
        var Lst_Prm_PromotionPrmSpec: ArrayList<PromotionPrmSpec>? = arrayListOf(),
        var isChose: Boolean = false
    ) : Parcelable {

    // Returns a new empty list when the field is null, and that list is not stored, so items added
    // to it never reach the promotion or its parcel.
    val promotionPrms: ArrayList<PromotionPrm> get() {
        return this.Lst_Prm_PromotionPrm ?: arrayListOf()
    }

    // Has the same null fallback as promotionPrms: a new unstored empty list, which writeToParcel
    // never sees.
    val promotionPrmSpec: ArrayList<PromotionPrmSpec> get() {
        return this.Lst_Prm_PromotionPrmSpec ?: arrayListOf()
    }

    // Gives "1" only when the field is null. The constructor default is "", and that is returned
    // as is, so an object built without a value reports "" rather than "1".
    fun flagParallel():String{
        return this.flagParallel ?: "1"
    }

    // Read order must mirror writeToParcel exactly: one string, then NetworkID and OrgID each as
    // an int presence marker followed by a long only when the marker is nonzero, then 30 strings,
    // the two lists, and isChose. Inserting or reordering a field on only one side shifts every
    // later read.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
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
            if (parcel.readInt() != 0) {
                // The size comes after the presence marker, so a list of three items reads marker
                // 1, size 3, then three PromotionPrm records through its CREATOR. Each nested read
                // must consume exactly what that item's writeToParcel wrote.
                val size = parcel.readInt()
                ArrayList<PromotionPrm>(size).apply {
                    repeat(size) { add(PromotionPrm.CREATOR.createFromParcel(parcel)) }
                }
            } else {
                // A marker of 0 has no size after it, so a list that was null before writing comes
                // back null, not empty.
                null
            },
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<PromotionPrmSpec>(size).apply {
                    // Reads elements the same way as the PromotionPrm loop, so PromotionPrmSpec's
                    // own read and write must also match each other.
                    repeat(size) { add(PromotionPrmSpec.CREATOR.createFromParcel(parcel)) }
                }
            } else {
                null
            },
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(PRMCodeSys)
            // For networkID 5 this writes int 1 and then long 5, while null writes int 0 alone.
            if (networkID != null) {
                writeInt(1)
                writeLong(networkID!!)
            } else {
                writeInt(0)
            }
            if (orgID != null) {
                writeInt(1)
                writeLong(orgID!!)
            } else {
                writeInt(0)
            }
            writeString(CustomerCodeSys)
            writeString(PRMCode)
            writeString(PRMMainType)
            writeString(PRMPrdType)
            writeString(PRMName)
            writeString(BudgetVal)
            writeString(EffDTimeStart)
            writeString(EffDTimeEnd)
            // Writes the raw field, not flagParallel(), so a null survives the round trip and gets
            // the "1" fallback only when read.
            writeString(flagParallel)
            writeString(FlagMulti)
            writeString(FlagAllOrg)
            writeString(FlagAllUserCode)
            writeString(FlagAllCustomerGrp)
            writeString(FlagAllMonth)
            writeString(FlagAllDay)
            writeString(FlagAllDayOfWeek)
            writeString(FlagAllTime)
            writeString(FlagAllBirthDay)
            writeString(BirthDayEffType)
            writeString(CreateDTimeUTC)
            writeString(CreateBy)
            writeString(InActiveDTimeUTC)
            writeString(InActiveBy)
            writeString(PRMStatus)
            writeString(FlagShow)
            writeString(remark)
            writeString(mprmmt_PRMMainType)
            writeString(mprmmt_PRMMainTypeName)
            writeString(mprmpt_PRMPrmType)
            writeString(mprmpt_PRMPrmTypeName)
            // Writes each element inline with flags 0 instead of using a typed-list helper, so the
            // manual loop in the Parcel constructor can read them back.
            if (Lst_Prm_PromotionPrm != null) {
                writeInt(1)
                writeInt(Lst_Prm_PromotionPrm!!.size)
                Lst_Prm_PromotionPrm!!.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            if (Lst_Prm_PromotionPrmSpec != null) {
                writeInt(1)
                writeInt(Lst_Prm_PromotionPrmSpec!!.size)
                Lst_Prm_PromotionPrmSpec!!.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            // Written last as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (isChose) 1 else 0);
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so it appears as the static CREATOR field that Android uses
    // to unparcel a Promotion.
    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            return Promotion(parcel)
        }

        /**
         * Returns an array whose slots are all null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }
}
