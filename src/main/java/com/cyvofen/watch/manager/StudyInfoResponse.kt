/*
 * Payload serialized to JSON by StudyInfoExporter; studyInfo is null when the status is
 * Unavailable.
 */
package com.cyvofen.watch.manager

data class StudyInfoResponse(
    val status: String,
    val studyInfo: BookItem?,
) {
    override fun toString() = "Rsp(status=$status, studyInfo=$studyInfo)"
}
