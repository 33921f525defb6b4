/*
 * Wraps one ContractESign, which defaults to a new instance when omitted.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

data class ESignModel(
    val ContractModel: ContractESign? = ContractESign()
)
