/*
 * Response holding Message models in an ArrayList.
 */
package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.android.data.model.Message;

import java.util.ArrayList;

public class MessagesResponse extends ResponseBase {
	public ArrayList<Message> Messages;
}
