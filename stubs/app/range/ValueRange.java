// Stand-in for kotlin-stdlib's ClosedFloatingPointRange under its renamed name (the type FloatRange implements).
package app.range;

public interface ValueRange {
}
