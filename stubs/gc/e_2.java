// Stand-in for Amplitude Analytics (com.amplitude:analytics-android, minified names): an identify event.
package gc;

public class e_2 extends a_2 {}
