/*
 * Response with no fields of its own; status and error come from ResponseBase.
 */
package com.brilabex.garvivo.common.api;

public class SigLocRequestResponse extends ResponseBase {

}
