package com.ellalor.ecore.modules.inventory.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

class Customer(
  val CustomerCode: String? = "",
  val CustomerType: String? = "",
  val CustomerGrpCode: String? = "",
  val CustomerSourceCode: String? = "",
  val CustomerName: String? = "",
  val CustomerCodeSys: String? = "",
  val ContactEmail: String? = "",
  val CustomerMobilePhone: String? = "",
  val FlagActive: String? = "",
  val CustomerAddress: String? = "",
  var isChose: Boolean = false
) : Parcelable {

  fun customerCodeSys(): String {
    return CustomerCodeSys ?: ""
  }

  fun customerCode(): String {
    return CustomerCode ?: ""
  }

  fun customerName(): String {
    return CustomerName ?: ""
  }

  fun flagActive(): String {
    return FlagActive ?: ""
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

  /**
   * Order must mirror the reads in createFromParcel; the selection flag isChose is carried as 1 or
   * 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(CustomerCode)
    parcel.writeString(CustomerType)
    parcel.writeString(CustomerGrpCode)
    parcel.writeString(CustomerSourceCode)
    parcel.writeString(CustomerName)
    parcel.writeString(CustomerCodeSys)
    parcel.writeString(ContactEmail)
    parcel.writeString(CustomerMobilePhone)
    parcel.writeString(FlagActive)
    parcel.writeString(CustomerAddress)
    // Booleans have no direct writer here, so the flag travels as an int and any nonzero value
    // reads back as true.
    parcel.writeInt(if (isChose) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Customer> {
    override fun createFromParcel(parcel: Parcel): Customer {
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
