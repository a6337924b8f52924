// Stand-in for the Telesign voice client (com.telesign) under its shortened name: no calls can be placed from here, so every call fails.
package com.telesign;

import java.io.IOException;

public final class e_2 {
    private final String customerId;

    public e_2(String customerId, String apiKey) {
        this.customerId = customerId;
    }

    /** Places a voice call that reads the message to the number (call). */
    public Response a(String phoneNumber, String message) throws IOException {
        throw new IOException("Voice calls are not available for customer " + customerId);
    }

    public static final class Response {
        /** The HTTP status code. */
        public int a;
    }
}
