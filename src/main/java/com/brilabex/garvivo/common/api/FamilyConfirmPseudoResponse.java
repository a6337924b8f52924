/*
 * Final subclass that adds nothing to UserLoginResponse and cannot be extended.
 */
package com.brilabex.garvivo.common.api;

public final class FamilyConfirmPseudoResponse extends UserLoginResponse {
}
