// Stand-in for the Open Measurement SDK (renamed): CreativeType.
package rn;

public enum d_2 {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
