// Stand-in for the Amplitude analytics SDK (com.amplitude) under its shortened name: the kind of an identity change.
package oc;

public enum l_2 {
    Initialized,
    Updated
}
