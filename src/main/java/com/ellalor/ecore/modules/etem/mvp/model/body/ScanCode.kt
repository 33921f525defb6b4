/*
 * Mutable holder of a code, its type and quantity; checIsExist defaults to false.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

class ScanCode (
    var code : String,
    var type : String,
    var qty : Int,
    var checIsExist : Boolean? = false
    )
