/*
 * Carries three nullable lists of Promotion, PromotionPrm and PromotionPrmSpec items plus a
 * MySummaryTable, read from JSON by Gson and sent between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order, the
 * three lists and then the summary table, or every later read is misaligned.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.ellalor.ecore.api.model.response.MySummaryTable

class CalcPromotionData(
    var Lst_Prm_Promotion: ArrayList<Promotion>? = arrayListOf(),
    var Lst_Prm_PromotionPrm: ArrayList<PromotionPrm>? = arrayListOf(),
    var Lst_Prm_PromotionPrmSpec: ArrayList<PromotionPrmSpec>? = arrayListOf(),
    @SerializedName("MySummaryTable") var mySummaryTable: MySummaryTable = MySummaryTable()
) : Parcelable {
    /**
     * Each getter returns a new empty list when its field is null, so adding to that result never
     * changes the stored field.
     */
    val promotions get() = Lst_Prm_Promotion ?: arrayListOf<Promotion>()
    val promotionPrms get() = Lst_Prm_PromotionPrm ?: arrayListOf<PromotionPrm>()
    val promotionPrmSpecs get() = Lst_Prm_PromotionPrmSpec ?: arrayListOf<PromotionPrmSpec>()

    // Each list is stored as a presence flag, then its size and items
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<Promotion>(size).apply {
                // Items are rebuilt with each type's CREATOR in the order writeToParcel wrote
                // them, and the count read after the flag sets how many.
                repeat(size) {
                    this.add(Promotion.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<PromotionPrm>(size).apply {
                repeat(size) {
                    this.add(PromotionPrm.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<PromotionPrmSpec>(size).apply {
                repeat(size) {
                    this.add(PromotionPrmSpec.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        com.ellalor.ecore.api.model.response.MySummaryTable.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets Kotlin smart-cast it to non-null. For example, a
        // two-item list writes 1, 2 and then both items, while a null list writes only 0.
        val promotionList = Lst_Prm_Promotion
        if(promotionList != null){
            parcel.writeInt(1)
            parcel.writeInt(promotionList.size)
            promotionList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)

        val prmList = Lst_Prm_PromotionPrm
        if(prmList != null){
            parcel.writeInt(1)
            parcel.writeInt(prmList.size)
            prmList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)

        val specList = Lst_Prm_PromotionPrmSpec
        if(specList != null){
            parcel.writeInt(1)
            parcel.writeInt(specList.size)
            specList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)

        // The summary table is non-null, so it is written with no presence flag and the
        // constructor reads it unconditionally.
        mySummaryTable.writeToParcel(parcel, 0)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<CalcPromotionData> {
        override fun createFromParcel(parcel: Parcel): CalcPromotionData {
            return CalcPromotionData(parcel)
        }

        override fun newArray(size: Int): Array<CalcPromotionData?> {
            return arrayOfNulls(size)
        }
    }
}
