/*
 * Carries error fields typed Any, so any JSON value shape fits.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

data class ErrorData(
        val ErrorCode     : Any,
        val FieldError    : Any,
        val Message       : Any,
        val Trace         : Any
)
