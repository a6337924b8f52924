// Stand-in for CameraX's high-priority executor (renamed): one thread at the highest priority runs the tasks in order.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HighPriorityExecutor implements Executor {
    public static HighPriorityExecutor instance;

    private final ExecutorService service = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "CameraX-camerax_high_priority");
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    });

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
