/*
 * Single id entry listed in the Model array of UpdateEnableStatusRespone.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

data class UpdateEnableStatusData(
  val id: Int
)
