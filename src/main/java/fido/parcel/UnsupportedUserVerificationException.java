/*
 * Checked exception thrown when a requested user verification requirement is not supported.
 */
package fido.parcel;

import android.support.v4.media.a_2;

public final class UnsupportedUserVerificationException extends Exception {
    public UnsupportedUserVerificationException(String str) {
        // The requirement string goes to a_2.l between two fixed phrases to build the message.
        super(a_2.l("User verification requirement ", str, " not supported"));
    }
}
