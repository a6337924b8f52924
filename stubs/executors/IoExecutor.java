// Stand-in for CameraX's IO executor (renamed): a cached pool of background threads.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IoExecutor implements Executor {
    public static IoExecutor instance;

    private final ExecutorService service = Executors.newCachedThreadPool(runnable -> new Thread(runnable, "CameraX-camerax_io"));

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
