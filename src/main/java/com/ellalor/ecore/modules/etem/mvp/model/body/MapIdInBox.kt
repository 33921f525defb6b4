/*
 * Mutable record pairing a BoxNo with OrgID, InvCode and creation time and user; only BoxNo may be
 * null.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

class MapIdInBox (var BoxNo: String? ="",
                      var OrgID: Long =0,
                      var InvCode : String="",
                      var CreateTmpDTime : String="",
                      var CreateTmpBy : String="")
