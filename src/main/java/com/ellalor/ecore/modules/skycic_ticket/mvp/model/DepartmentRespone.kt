/*
 * Response type extending MyResponse whose Data field holds departments. data() returns an empty
 * list when that field is null.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class DepartmentRespone(@SerializedName("Data") val data: ArrayList<Department>?) : MyResponse() {
    fun data(): ArrayList<Department> {
        return data ?: ArrayList()
    }
}
