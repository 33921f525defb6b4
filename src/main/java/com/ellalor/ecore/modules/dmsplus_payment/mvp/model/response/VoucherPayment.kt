/*
 * Carries a single voucher ID through an Android Parcel; writeToParcel and createFromParcel must
 * write and read the same fields in the same order.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VoucherPayment(
     @SerializedName("VoucherID") var voucherID: String? = ""
) : Parcelable {

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(voucherID)
     }

     override fun describeContents(): Int {
          return 0
     }

     companion object CREATOR : Parcelable.Creator<VoucherPayment> {
          override fun createFromParcel(parcel: Parcel): VoucherPayment {
               // readString can return null, and the nullable voucherID accepts it, so a null that
               // was written comes back as null.
               return VoucherPayment(parcel.readString())
          }

          override fun newArray(size: Int): Array<VoucherPayment?> {
               return arrayOfNulls(size)
          }
     }
}
