/*
 * Pairs a user Result with id, status and state flags; unannotated, so any name-based mapping uses
 * these capitalized names as keys.
 */
package com.ellalor.ecore.main.mvp.model

class UserRespone(var Result: Result,
                  var Id: Long,
                  var Exception: Any,
                  var Status: Int,
                  var IsCanceled: Boolean,
                  var IsCompleted: Boolean,
                  var CreationOptions :Int,
                  var AsyncState: Any,
                  var IsFaulted: Boolean)
