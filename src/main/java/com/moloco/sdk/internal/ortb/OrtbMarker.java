/*
 * Empty interface in the ORTB package; it declares no members.
 */
package com.moloco.sdk.internal.ortb;

public interface OrtbMarker {
}
