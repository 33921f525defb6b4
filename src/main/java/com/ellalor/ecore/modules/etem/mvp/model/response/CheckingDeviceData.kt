/*
 * devices swaps a null Lst_Mst_Device for a new, unshared empty list.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

class CheckingDeviceData(
        val Lst_Mst_Device: ArrayList<Device>?
) {
    val devices: ArrayList<Device>
        get() = if (Lst_Mst_Device != null) {
            Lst_Mst_Device!!
        } else ArrayList()
}
