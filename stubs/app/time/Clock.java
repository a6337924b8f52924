// Stand-in for the Open Measurement SDK's time source (renamed); the visibility notifier only keeps one.
package app.time;

public class Clock {
}
