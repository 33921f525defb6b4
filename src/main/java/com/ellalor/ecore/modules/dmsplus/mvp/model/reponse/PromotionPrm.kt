/*
 * Holds one parameter line of a promotion program, filled from JSON by Gson and passed between
 * Android components as a Parcelable. Accessors replace null numeric fields with zero, and qtyPrm
 * builds on qty to scale the quantity when FlagMulti is "1". writeToParcel and CREATOR share one
 * field order and one encoding. Strings are written as they are, and each nullable number is
 * preceded by an int flag, 1 when present and 0 for null, so null survives the round trip.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Under Gson's default naming, properties without SerializedName take their JSON key from the
 * property name exactly as written, so the casing of names such as PRMCodeSys and UPDc must match
 * the incoming keys.
 */
class PromotionPrm(
                   var PRMCodeSys: String? = "", //Mã CT nội bộ
                   @SerializedName("Idx") var idx: Int? = 0, //Số thứ tự trong một Chương trình Khuyến mại
                   var NetworkID: String? = "", //Mã nhà phân phối
                   var Qty: Float? = 0f, //Số lượng
                   var UPDc: Double? = 0.0, //Tiền chiết khấu
                   var UPRateDc: Float? = 0f, //% chiết khấu
                   var UPDcMax: Double? = 0.0, //Tiền chiết khấu Tối đa
                   @SerializedName("ValOrdDc") var valOrdDc: Double? = 0.0, //Giá trị CK của đơn hàng
                   @SerializedName("ValOrdRateDc") var valOrdRateDc: Float? = 0f, //% Giá trị CK của đơn hàng
                   @SerializedName("ValOrdDcMax") var valOrdDcMax: Double? = 0.0, //Giá Trị CK tối đa của đơn hàng
                   var CurrencyCode: String = "VND", //mã tiền tệ
                   var ExchangeRate: String = "1",//Tỷ giá
                   var FlagOverwriteUPSell: String? = "", //Cho phép sửa giá bán
                   var FlagActive: String? = "",
                   var MapIdx: String? = "",
                   var SetCountOrd: Int? = 0,
                   var FlagMulti: String? = ""
):Parcelable{

    /**
     * This accessor and the seven below return 0 for a null field, so callers can do arithmetic
     * without a null check.
     */
    fun idx():Int = idx ?: 0

    fun qty():Float = Qty ?: 0f

    fun upDc():Double = UPDc ?: 0.0

    fun upRateDc():Float = UPRateDc ?: 0f

    fun upDcMax():Double = UPDcMax ?: 0.0

    fun valDc():Double = valOrdDc ?: 0.0

    fun valRateDc():Float = valOrdRateDc ?: 0f

    fun valDcMax():Double = valOrdDcMax ?: 0.0

    /**
     * When FlagMulti is exactly "1", the base quantity is multiplied by SetCountOrd, with null
     * treated as 0; any other value, including null, returns the base quantity. Example: FlagMulti
     * "1", SetCountOrd 3 and Qty 2.5 give 7.5, and FlagMulti "0" gives 2.5.
     */
    fun qtyPrm() : Float {

        val qtyPrm =
            if(FlagMulti == "1"){
                (SetCountOrd ?: 0) * qty()
            }else{
                qty()
            }

        return qtyPrm
    }

    companion object {
        /**
         * Reads values in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field on only one side shifts every later read.
         */
        @JvmField val CREATOR: Parcelable.Creator<PromotionPrm> = object : Parcelable.Creator<PromotionPrm> {
            override fun createFromParcel(source: Parcel): PromotionPrm {
                return PromotionPrm(
                    source.readString(),
                    if(source.readInt()!=0){source.readInt()}else{null},
                    source.readString(),
                    if(source.readInt()!=0){source.readFloat()}else{null},
                    if(source.readInt()!=0){source.readDouble()}else{null},
                    if(source.readInt()!=0){source.readFloat()}else{null},
                    if(source.readInt()!=0){source.readDouble()}else{null},
                    if(source.readInt()!=0){source.readDouble()}else{null},
                    if(source.readInt()!=0){source.readFloat()}else{null},
                    if(source.readInt()!=0){source.readDouble()}else{null},
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if(source.readInt()!=0){source.readInt()}else{null},
                    source.readString()

                )
            }

            override fun newArray(size: Int): Array<PromotionPrm?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            this?.writeString(PRMCodeSys)

            // The !! is needed because a mutable property cannot be smart-cast after a null check;
            // the same pattern repeats for every nullable number below.
            if(idx!=null){
                this?.writeInt(1)
                this?.writeInt(idx!!)
            }else{
                this?.writeInt(0)
            }

            this?.writeString(NetworkID)


            if(Qty!=null){
                this?.writeInt(1)
                this?.writeFloat(Qty!!)
            }else{
                this?.writeInt(0)
            }


            if(UPDc!=null){
                this?.writeInt(1)
                this?.writeDouble(UPDc!!)
            }else{
                this?.writeInt(0)
            }



            if(UPRateDc!=null){
                this?.writeInt(1)
                this?.writeFloat(UPRateDc!!)
            }else{
                this?.writeInt(0)
            }



            if(UPDcMax!=null){
                this?.writeInt(1)
                this?.writeDouble(UPDcMax!!)
            }else{
                this?.writeInt(0)
            }



            if(valOrdDc!=null){
                this?.writeInt(1)
                this?.writeDouble(valOrdDc!!)
            }else{
                this?.writeInt(0)
            }



            if(valOrdRateDc!=null){
                this?.writeInt(1)
                this?.writeFloat(valOrdRateDc!!)
            }else{
                this?.writeInt(0)
            }


            if(valOrdDcMax!=null){
                this?.writeInt(1)
                this?.writeDouble(valOrdDcMax!!)
            }else{
                this?.writeInt(0)
            }
            this?.writeString(CurrencyCode)
            this?.writeString(ExchangeRate)
            this?.writeString(FlagOverwriteUPSell)
            this?.writeString(FlagActive)
            this?.writeString(MapIdx)

            if(SetCountOrd!=null){
                this?.writeInt(1)
                this?.writeInt(SetCountOrd!!)
            }else{
                this?.writeInt(0)
            }

            this?.writeString(FlagMulti)

        }

    }
}
