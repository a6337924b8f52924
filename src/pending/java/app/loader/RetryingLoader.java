/*
 * Runs a load on an executor and repeats it: loadWithRetry submits a fresh BlockingFuture per
 * attempt, waits for it, and loops again only when the attempt failed with a RetryableException,
 * until one attempt finishes or stopped is set. Any other failure is rethrown unchanged once the
 * last attempt's doneSignal has opened.
 */
package app.loader;

import app.cache.UpstreamFactoryProvider;
import app.ui2.LocalConfig;
import app.ui2.MediaConfig;
import app.upstream.LoadSpec;
import app.upstream.UpstreamFactory;
import app.util.RetryableException;

import com.applovin.impl.na_2;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * A {@link Loader} that runs each load on an executor and retries it while it fails with a
 * {@link RetryableException}.
 */
public final class RetryingLoader implements Loader {

  public final Executor executor;
  public volatile BlockingFuture currentTask;
  public volatile boolean stopped;

  /** Creates an instance. */
  public RetryingLoader(MediaConfig config, UpstreamFactoryProvider upstreamFactoryProvider) {
    this(config, upstreamFactoryProvider, new na_2(1));
  }

  /** Creates an instance. */
  public RetryingLoader(
      MediaConfig config, UpstreamFactoryProvider upstreamFactoryProvider, Executor executor) {
    // A null executor fails here before any field is set; cfg.getClass() below likewise throws
    // NullPointerException if localConfig is null.
    if (executor == null) {
      throw new NullPointerException();
    }
    this.executor = executor;
    LocalConfig cfg = config.localConfig;
    cfg.getClass();

    LoadSpec.Builder cacheDataSourceFactory = new LoadSpec.Builder();
    cacheDataSourceFactory.uri = cfg.uri;
    cacheDataSourceFactory.key = cfg.cacheKey;
    cacheDataSourceFactory.flags = 4;
    cacheDataSourceFactory.build();

    UpstreamFactory dataSourceFactory = upstreamFactoryProvider.upstreamFactory;
    if (dataSourceFactory != null) {
      dataSourceFactory.createDataSource();
    }
    throw null;
  }

  @Override
  public void loadWithRetry(LoadRequest request) {
    try {
      boolean loadCompleted = false;
      try {
        while (!loadCompleted && !stopped) {
          // Each attempt gets a new future, published through the volatile currentTask so other
          // threads read the latest one.
          currentTask = new BlockingFuture(this);
          executor.execute(currentTask);
          try {
            currentTask.get();
            loadCompleted = true;
          } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            cause.getClass();
            if (cause instanceof RetryableException) {
              // Retry.
            } else if (cause instanceof IOException) {
              throw (IOException) cause;
            } else {
              throw cause;
            }
          }
        }
      } finally {
        // Blocks until the last attempt's doneSignal opens, even when leaving by an exception.
        currentTask.doneSignal.blockUninterruptible();
      }
    } catch (Throwable t) {
      // Rethrows whatever escaped, checked or not, such as the IOException above or
      // InterruptedException from get, without a throws clause.
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable leaves as it is; the
    // RuntimeException return type lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
