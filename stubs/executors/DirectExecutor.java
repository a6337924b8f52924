// Stand-in for CameraX's direct executor (renamed): runs each task on the calling thread; instance is the shared one.
package executors;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {
    public static DirectExecutor instance;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
