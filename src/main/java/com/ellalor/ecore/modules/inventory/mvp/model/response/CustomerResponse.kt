package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-null in the constructor; getData returns it without any fallback.
 */
class CustomerResponse(private val Data: CustomerData) : MyResponse() {
  fun getData(): CustomerData {
    return Data
  }
}
