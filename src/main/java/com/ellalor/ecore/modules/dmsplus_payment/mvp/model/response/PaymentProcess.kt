/*
 * Mutable holder for PmtOrdNoSys, NetworkID, OrgID and a remark that defaults to an empty string.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

class PaymentProcess(var PmtOrdNoSys: String,
                            var NetworkID: Long,
                            var OrgID: Long,
                            var Remark: String = "")
