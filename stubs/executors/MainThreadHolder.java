// Stand-in for CameraX's main-thread executor holder (renamed): the shared handler executor of the main looper.
package executors;

public final class MainThreadHolder {
    public static HandlerExecutor instance;

    private MainThreadHolder() {}
}
