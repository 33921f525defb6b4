/*
 * Holds one attribute record tied to a contract code, with an active flag and network and
 * organisation IDs. All seven fields are nullable strings that default to empty and can be read
 * only through the explicit getters.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

data class ContractAttributeContract (
    private val AttributeContractCode:String? = "",
    private val AttributeName:String? = "",
    private val AttributeValue:String? = "",
    private val ContractCode:String? = "",
    private val FlagActive:String? = "",
    private val NetworkID:String? = "",
    private val OrgID:String? = ""
)
{
    fun getAttributeContractCode():String? {return  AttributeContractCode}
    fun getAttributeName():String? {return AttributeName}
    fun getAttributeValue():String? {return AttributeValue}
    fun getContractCode():String? {return ContractCode}
    fun getFlagActive():String? {return FlagActive}
    fun getNetworkID():String? {return NetworkID}
    fun getOrgID():String? {return OrgID}
}
