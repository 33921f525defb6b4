/*
 * Holds one reference entry of a promotion program, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must agree on field order. idx is
 * written as an int flag, 1 when present and 0 for null, followed by its value. Every other field
 * is a string, written as it is, and a Parcel carries null for strings directly.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class PromotionPrmSpec(
                   var PRMCodeSys: String? = "",
                   @SerializedName("Idx") var idx: Int? = 0,
                   var OrgID: String? = "",
                   @SerializedName("RefCode") var refCode: String? = "",
                   @SerializedName("RefType") var refType: String? = "",
                   var FlagActive: String? = "",
                   var U_RefCode: String? = "",
                   var U_RefName: String? = "",
                   var MapIdx: String? = ""
):Parcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PromotionPrmSpec> = object : Parcelable.Creator<PromotionPrmSpec> {
            // Reads fields in the same order writeToParcel writes them: PRMCodeSys, then the
            // flagged idx, then the seven strings from OrgID to MapIdx.
            override fun createFromParcel(source: Parcel): PromotionPrmSpec {
                return PromotionPrmSpec(
                    source.readString(),
                    if(source.readInt()!=0){source.readInt()}else{null},
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()

                )
            }

            override fun newArray(size: Int): Array<PromotionPrmSpec?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            this?.writeString(PRMCodeSys)
            // The !! after the null check is required because a mutable property cannot be
            // smart-cast.
            if(idx!=null){
                this?.writeInt(1)
                this?.writeInt(idx!!)
            }else{
                this?.writeInt(0)
            }
            this?.writeString(OrgID)
            this?.writeString(refCode)
            this?.writeString(refType)
            this?.writeString(FlagActive)
            this?.writeString(U_RefCode)
            this?.writeString(U_RefName)
            this?.writeString(MapIdx)
        }

    }
}
