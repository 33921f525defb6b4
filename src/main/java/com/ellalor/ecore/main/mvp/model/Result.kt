/*
 * Carries a user's id, name, email, roles and claims across Android Parcels. writeToParcel writes
 * the fields in a fixed order, with each list preceded by its size, and Creator.createFromParcel
 * reads them back in exactly that order, so the two methods must change together.
 */
package com.ellalor.ecore.main.mvp.model

import android.os.Parcel
import android.os.Parcelable

class Result(var id: Long,var name: String,var email: String,var roles: ArrayList<String> , var claims: List<Claim>) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Result> = Creator()
    }

    class Creator : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            val id = parcel.readLong()
            // The non-null assertion throws if a null string was written for the name or the
            // email.
            val name = parcel.readString()!!
            val email = parcel.readString()!!
            // For roles [a, b], the parcel holds 2, a, b, so the loop below reads two strings.
            val rolesSize = parcel.readInt()
            val roles = ArrayList<String>(rolesSize)
            repeat(rolesSize) {
                roles.add(parcel.readString()!!)
            }
            val claimsSize = parcel.readInt()
            val claims = ArrayList<Claim>(claimsSize)
            repeat(claimsSize) {
                claims.add(Claim.CREATOR.createFromParcel(parcel))
            }

            return Result(id, name, email, roles, claims)
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeInt(roles.size)
        roles.forEach {
            parcel.writeString(it)
        }
        parcel.writeInt(claims.size)
        claims.forEach {
            it.writeToParcel(parcel,0)
        }
    }
}
