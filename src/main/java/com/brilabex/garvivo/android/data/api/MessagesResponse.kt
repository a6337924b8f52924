/*
 * Gson reply model whose Messages array fills messages, alongside the inherited status and error
 * fields.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.Message
import java.util.ArrayList

class MessagesResponse : ResponseBase() {

    @SerializedName("Messages")
    var messages: ArrayList<Message>? = null
}
