/*
 * Request body with a user code and password, plus gateway credentials and a transaction id that
 * fall back to fixed defaults when omitted.
 */
package com.ellalor.ecore.modules.account.mvp.body

class SysUserGetRequestBody(
    val WAUserCode: String,
    val WAUserPassword: String,
    val GwPassword: String = "<GW_PASSWORD>",
    val GwUserCode: String = "<GW_USER_CODE>",
    val Tid: String = "20181012.103518.721831"
)
