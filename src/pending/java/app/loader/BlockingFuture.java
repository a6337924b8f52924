/*
 * Runs one task as a RunnableFuture with two signals: run opens startSignal before the work and
 * doneSignal after it, and get waits on doneSignal before reporting cancellation, a stored
 * exception or success. cancel and run both take lock, so cancellation and the end of a run are
 * handled one at a time. The timed get waits on doneSignal's own monitor, so its isOpen checks and
 * wait calls must stay inside synchronized (doneSignal).
 */
package app.loader;

import android.os.SystemClock;

import app.util.Signal;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future that runs a blocking task and signals when it has started and finished. */
public final class BlockingFuture implements RunnableFuture<Void> {

  public final Signal startSignal;
  public final Signal doneSignal;
  public final Object lock;

  public volatile boolean cancelled;
  /**
   * Set by run when the work throws; get wraps it in ExecutionException unless the future was
   * cancelled.
   */
  public Exception exception;

  public BlockingFuture(RetryingLoader loader) {
    this.startSignal = new Signal();
    this.doneSignal = new Signal();
    this.lock = new Object();
  }

  // Future implementation

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    synchronized (lock) {
      if (!cancelled) {
        boolean done;
        synchronized (doneSignal) {
          done = doneSignal.isOpen;
        }
        if (!done) {
          cancelled = true;
          throw null;
        }
      }
    }
    return false;
  }

  @Override
  public boolean isCancelled() {
    return cancelled;
  }

  @Override
  public boolean isDone() {
    synchronized (doneSignal) {
      return doneSignal.isOpen;
    }
  }

  @Override
  public Void get() throws InterruptedException, ExecutionException {
    doneSignal.block();
    // Cancellation is checked before the stored exception, so a cancelled future never reports its
    // failure.
    if (cancelled) {
      throw new CancellationException();
    } else if (exception != null) {
      throw new ExecutionException(exception);
    }
    return null;
  }

  @Override
  public Void get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    long timeoutMs = unit.toMillis(timeout);
    boolean done;
    synchronized (doneSignal) {
      if (timeoutMs <= 0) {
        done = doneSignal.isOpen;
      } else {
        long now = SystemClock.elapsedRealtime();
        long end = now + timeoutMs;
        // With a huge timeout the sum wraps: a timeout near Long.MAX_VALUE ms added to a positive
        // now goes negative, so end < now.
        if (end < now) {
          // The deadline overflowed, so wait without one.
          doneSignal.block();
        } else {
          // wait can return early, so the clock is re-read and the remaining time recomputed; with
          // timeout 2000 ms starting at now 5000, end is 7000, and a wake-up at 6200 waits another
          // 800 ms.
          while (!doneSignal.isOpen && now < end) {
            doneSignal.wait(end - now);
            now = SystemClock.elapsedRealtime();
          }
        }
        done = doneSignal.isOpen;
      }
    }
    if (!done) {
      throw new TimeoutException();
    } else if (cancelled) {
      throw new CancellationException();
    } else if (exception != null) {
      throw new ExecutionException(exception);
    }
    return null;
  }

  // Runnable implementation

  @Override
  public void run() {
    synchronized (lock) {
      if (cancelled) {
        return;
      }
      Thread.currentThread();
    }
    startSignal.open();
    try {
      throw null;
    } catch (Exception e) {
      exception = e;
    } finally {
      // doneSignal opens under lock, so cancel, which reads it under the same lock, sees either a
      // running task or a finished one; Thread.interrupted then clears the worker thread's
      // interrupt status.
      synchronized (lock) {
        doneSignal.open();
        Thread.interrupted();
      }
    }
  }
}
