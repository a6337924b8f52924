/*
 * Holds two named static final int constants, read directly by callers.
 */
package com.moloco.sdk;

public abstract class StyleRes {
    public static final int Theme_Moloco = 2132017944;
    public static final int FullscreenAdActivity = 2132017522;
}
