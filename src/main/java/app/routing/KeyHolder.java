/*
 * A marker interface with no methods, implemented by PrefixedKey.
 */
package app.routing;

public interface KeyHolder {}
