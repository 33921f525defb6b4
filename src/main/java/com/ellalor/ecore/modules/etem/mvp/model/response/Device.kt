/*
 * Plain device record; every field is a nullable String defaulting to empty.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

class Device(val DeviceID: String? = "", val NetworkID:String? = "", val OrgID: String? = "",
             val DeviceDescription: String? = "", val Remark: String? = "",
             val FlagActive: String? = "")
