package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

data class DepartmentRespone(val Data: ArrayList<Department>?) : MyResponse() {
    /**
     * Returns a new empty list when Data is null.
     */
    fun data(): ArrayList<Department> {
        return Data ?: ArrayList()
    }
}
