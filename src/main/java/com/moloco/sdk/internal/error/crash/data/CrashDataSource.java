/*
 * Declares no members, so implementing it requires no methods.
 */
package com.moloco.sdk.internal.error.crash.data;

public interface CrashDataSource {
}
