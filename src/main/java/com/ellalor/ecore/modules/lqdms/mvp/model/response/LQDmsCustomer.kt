package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One row of Mst_Customer: read from customer search and detail, edited by the customer and order
 * screens and sent back in CustomerSave. Properties carry the server's keys through
 * @SerializedName; the mp_, md_, mw_, mg_, mcs_ and ma_ names are the joined province, district,
 * ward, ID type, source and area names, which the server sends but does not save.
 */
@Parcelize
data class LQDmsCustomer(
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? = "",
    @SerializedName("CustomerCode") var customerCode: String? = "",
    @SerializedName("CustomerName") var customerName: String? = "",
    var MST: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 0,
    @SerializedName("OrgID") var orgID: Long? = 0,
    @SerializedName("CustomerType") var customerType: String? = "",
    @SerializedName("CustomerSourceCode") var customerSourceCode: String? = "",
    @SerializedName("AreaCode") var areaCode: String? = "",
    @SerializedName("ProvinceCode") var provinceCode: String? = "",
    @SerializedName("DistrictCode") var districtCode: String? = "",
    @SerializedName("WardCode") var wardCode: String? = "",
    @SerializedName("CustomerAddress") var customerAddress: String? = "",
    @SerializedName("CustomerPhoneNo") var customerPhoneNo: String? = "",
    @SerializedName("CustomerMobilePhone") var customerMobilePhone: String? = "",
    @SerializedName("CustomerEmail") var customerEmail: String? = "",
    @SerializedName("CustomerGender") var customerGender: String? = "",
    @SerializedName("CustomerDateOfBirth") var customerDateOfBirth: String? = "",
    @SerializedName("CustomerAvatarName") var customerAvatarName: String? = "",
    @SerializedName("CustomerAvatarSpec") var customerAvatarSpec: String? = "",
    @SerializedName("CustomerAvatarPath") var customerAvatarPath: String? = "",
    @SerializedName("FlagCustomerAvatarPath") var flagCustomerAvatarPath: String? = "",
    @SerializedName("GovIDType") var govIDType: String? = "",
    @SerializedName("GovIDCardNo") var govIDCardNo: String? = "",
    @SerializedName("RepresentName") var representName: String? = "",
    @SerializedName("RepresentPosition") var representPosition: String? = "",
    @SerializedName("ContactName") var contactName: String? = "",
    @SerializedName("ContactPhone") var contactPhone: String? = "",
    @SerializedName("ContactEmail") var contactEmail: String? = "",
    @SerializedName("Fax") var fax: String? = "",
    @SerializedName("Facebook") var facebook: String? = "",
    @SerializedName("BankAccountNo") var bankAccountNo: String? = "",
    @SerializedName("BankName") var bankName: String? = "",
    @SerializedName("UserCodeOwner") var userCodeOwner: String? = "",
    @SerializedName("FlagEndUser") var flagEndUser: String? = "",
    @SerializedName("FlagActive") var flagActive: String? = "",
    @SerializedName("Remark") var remark: String? = "",
    @SerializedName("CreateDTimeUTC") var createDTimeUTC: String? = "",
    // Set once the customer has been used on a document; such a customer is not deleted.
    @SerializedName("DTimeUsed") var dTimeUsed: String? = "",
    var mp_ProvinceName: String? = "",
    var md_DistrictName: String? = "",
    var mw_WardName: String? = "",
    var mg_GovIDTypeName: String? = "",
    var mcs_CustomerSourceName: String? = "",
    var ma_AreaName: String? = ""
) : Parcelable
