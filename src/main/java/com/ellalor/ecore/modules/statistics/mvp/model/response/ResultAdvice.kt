/*
 * Holds one item of ResultAdviceResponse's list; Gson fills each property from the same-named key.
 */
package com.ellalor.ecore.modules.statistics.mvp.model.response

data class ResultAdvice(
        val Id: Long,
        val Name: String,
        val Count: Int)
