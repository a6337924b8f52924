// Stand-in for CameraX internals (renamed): the take-picture manager; o() issues the next queued request.
package zl;

public interface c_2 {
    void o();
}
