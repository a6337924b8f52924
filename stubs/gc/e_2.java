// Stand-in for the Amplitude analytics SDK (com.amplitude) under its shortened name: the event that carries user property changes (an identify event).
package gc;

public class e_2 extends a_2 {
    public e_2() {
        eventType = "$identify";
    }
}
