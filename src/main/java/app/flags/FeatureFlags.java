/*
 * Holds one shared FlagState that can be reached statically.
 */
package app.flags;

public abstract class FeatureFlags {

    public static final FlagState defaults = new FlagState();
}
