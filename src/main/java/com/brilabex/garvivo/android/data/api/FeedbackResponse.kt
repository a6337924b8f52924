/*
 * Declares no fields, so only ResponseBase's fields are read into it.
 */
package com.brilabex.garvivo.android.data.api

class FeedbackResponse : ResponseBase()
