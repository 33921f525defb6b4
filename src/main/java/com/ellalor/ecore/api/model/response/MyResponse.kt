package com.ellalor.ecore.api.model.response

/**
 * Open so specific responses can extend it; ErrorData defaults to an empty instance rather than
 * null.
 */
open class MyResponse(
    var Success: Boolean = false,
    var ErrorCode: Int? = 0,
    var Messages: Any? = null,
    var RedirectUrl: Any? = null,
    val ErrorData: ErrorData = ErrorData(),
    var RedirectToOpener: Boolean? = false,
    var FieldErrors: Any? = null
)
