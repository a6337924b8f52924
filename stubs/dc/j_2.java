// Stand-in for Amplitude's write-queue message type (minified name, dc).
package dc;

public enum j_2 { EVENT, FLUSH }
