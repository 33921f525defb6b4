/*
 * Carries one checker entry for a contract (flags, sequence, index, remark, user and timestamp)
 * and lets it pass between Android components as a Parcel. writeToParcel and
 * Creator.createFromParcel handle the eleven strings in the same order, so a round trip restores
 * every field, nulls included.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

data class ContractChecker (
    private val ContractCode:String? = "",
    private val FlagActive:String? = "",
    private val FlagCheck:String? = "",
    private val FlagChecker:String? = "",
    private val FlagSeq:String? = "",
    private val Idx:String? = "0",
    private val NetworkID:String? = "",
    private val OrgID:String? = "",
    private val Remark:String? = "",
    private val UserCode: String? = "",
    private val LogLUDTimeUTC: String? = ""
):Parcelable
{
    // Fields are written in constructor order. createFromParcel reads them back by position, so
    // adding, removing or reordering a field here needs the same change there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ContractCode)
        parcel.writeString(FlagActive)
        parcel.writeString(FlagCheck)
        parcel.writeString(FlagChecker)
        parcel.writeString(FlagSeq)
        parcel.writeString(Idx)
        parcel.writeString(NetworkID)
        parcel.writeString(OrgID)
        parcel.writeString(Remark)
        parcel.writeString(UserCode)
        parcel.writeString(LogLUDTimeUTC)
    }

    // Returns 0 because no field is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContractChecker> {
        /**
         * Each readString result becomes the next constructor argument, so argument positions must
         * match the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ContractChecker {
            return ContractChecker(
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
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ContractChecker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractChecker> = Creator()
    }

    fun getContractCode():String? {return  ContractCode}
    fun getFlagActive():String? {return FlagActive}
    fun getFlagCheck():String? {return FlagCheck}
    // Unlike the get-functions, these four are Kotlin properties, yet Java still sees them as
    // getFlagChecker, getIdx, getUserCode and getLogLUDTimeUTC.
    val flagChecker:String? get() {return FlagChecker}
    fun getFlagSeq():String? {return FlagSeq}
    val idx:String? get() {return Idx}
    fun getNetworkID():String? {return NetworkID}
    fun getOrgID():String? {return OrgID}
    fun getRemark():String? {return Remark}
    val userCode: String? get() {return UserCode}
    val logLUDTimeUTC: String? get() { return LogLUDTimeUTC }
}
