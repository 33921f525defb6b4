/*
 * Models a customer record that Gson fills from JSON and that Android passes between components as
 * a Parcelable. The getters turn null strings into empty strings. isChose is a mutable flag that
 * travels through the parcel as 1 or 0. writeToParcel and createFromParcel must list the ten
 * strings and the flag in the same order, or values land in the wrong fields.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class Customer(
  @SerializedName("CustomerCode") val customerCode: String? = "",
  val CustomerType: String? = "",
  val CustomerGrpCode: String? = "",
  val CustomerSourceCode: String? = "",
  @SerializedName("CustomerName") val customerName: String? = "",
  @SerializedName("CustomerCodeSys") val customerCodeSys: String? = "",
  val ContactEmail: String? = "",
  val CustomerMobilePhone: String? = "",
  @SerializedName("FlagActive") val flagActive: String? = "",
  val CustomerAddress: String? = "",
  var isChose: Boolean = false
) : Parcelable {

  fun customerCodeSys(): String {
    return customerCodeSys ?: ""
  }

  fun customerCode(): String {
    return customerCode ?: ""
  }

  fun customerName(): String {
    return customerName ?: ""
  }

  fun flagActive(): String {
    return flagActive ?: ""
  }

  fun customerEmail() : String {
    return ContactEmail ?: ""
  }

  fun customerPhoneNo() : String {
    return CustomerMobilePhone ?: ""
  }

  fun customerAddress() : String {
    return CustomerAddress ?: ""
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(customerCode)
    parcel.writeString(CustomerType)
    parcel.writeString(CustomerGrpCode)
    parcel.writeString(CustomerSourceCode)
    parcel.writeString(customerName)
    parcel.writeString(customerCodeSys)
    parcel.writeString(ContactEmail)
    parcel.writeString(CustomerMobilePhone)
    parcel.writeString(flagActive)
    parcel.writeString(CustomerAddress)
    // The Boolean is written as an int, 1 for true and 0 for false; the reader treats any nonzero
    // value as true.
    parcel.writeInt(if (isChose) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Customer> {
    override fun createFromParcel(parcel: Parcel): Customer {
      // Reads the strings by position in write order. A string written as null comes back as null,
      // not as the constructor's empty-string default.
      return Customer(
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
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<Customer?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Customer> = Creator()
  }
}
