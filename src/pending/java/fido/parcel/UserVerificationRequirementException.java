/*
 * Exception whose message places the unsupported user verification requirement between two fixed
 * phrases.
 */
package fido.parcel;

import util.MessageJoiner;

public final class UserVerificationRequirementException extends Exception {
    public UserVerificationRequirementException(String userVerification) {
        super(MessageJoiner.join("User verification requirement ", userVerification," not supported"));
    }
}
