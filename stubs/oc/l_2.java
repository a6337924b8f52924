// Stand-in for Amplitude Analytics (com.amplitude:analytics-android, minified names): how an identity changed.
package oc;

public enum l_2 {
    Initialized,
    Updated
}
