/*
 * A mutable flag holder; enabled is false until it is assigned.
 */
package app.flags;

public class FlagState {

    public boolean enabled;
}
