// Stand-in for the Open Measurement SDK (renamed): Owner.
package rn;

public enum g_2 {
    NATIVE, JAVASCRIPT, NONE
}
