/*
 * Holds one KDE row of a response, with every field, including the flags, kept as nullable text.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

data class EtemFEventKDE(
	val APIsLink: String?,
	val CTECode: String?,
	val ELTSCTEKDEId: String?,
	val FlagActive: String?,
	val FlagKey: String?,
	val FlagOSOrgView: String?,
	val KDECode: String?,
	val NetworkID: String?,
	val TableName: String?,
	val TplNWType: String?
)
