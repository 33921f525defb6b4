/*
 * Plain holder pairing a voucher string with an index, defaulting to empty and zero.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

class Voucher(
    var voucher: String ="",
    var iDx: Int =0
)
