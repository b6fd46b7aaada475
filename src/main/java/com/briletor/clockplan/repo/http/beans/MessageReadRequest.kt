package com.briletor.clockplan.repo.http.beans

/**
 * Body of v1/message/read: the ids of the messages to mark READ.
 */
data class MessageReadRequest(val ids: List<String>)
