// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform): options of a consent update.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
