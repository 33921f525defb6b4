/*
 * Name and code pair with a mutable selected flag, defaulting to empty and false.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

class ChoseType(
    var name: String = "",
    var code: String = "",
    var isChose: Boolean = false,
)
