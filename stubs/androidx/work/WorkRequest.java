// Stand-in for AndroidX WorkManager's WorkRequest: what to run, with its input, constraints, delay, backoff and tags.
package androidx.work;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class WorkRequest {
    final UUID id = UUID.randomUUID();
    final Class<? extends ListenableWorker> workerClass;
    final Data inputData;
    final Constraints constraints;
    final long initialDelayMillis;
    final BackoffPolicy backoffPolicy;
    final long backoffDelayMillis;
    final Set<String> tags;
    /** Repeat interval, 0 for one-time work. */
    final long intervalMillis;

    WorkRequest(Builder<?, ?> builder, long intervalMillis) {
        workerClass = builder.workerClass;
        inputData = builder.inputData;
        constraints = builder.constraints;
        initialDelayMillis = builder.initialDelayMillis;
        backoffPolicy = builder.backoffPolicy;
        backoffDelayMillis = builder.backoffDelayMillis;
        tags = new LinkedHashSet<>(builder.tags);
        tags.add(workerClass.getName());
        this.intervalMillis = intervalMillis;
    }

    public UUID getId() {
        return id;
    }

    public Set<String> getTags() {
        return tags;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        final Class<? extends ListenableWorker> workerClass;
        Data inputData = Data.EMPTY;
        Constraints constraints = Constraints.NONE;
        long initialDelayMillis;
        BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
        long backoffDelayMillis = 30_000L;
        final Set<String> tags = new LinkedHashSet<>();

        Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        public B setInputData(Data data) {
            inputData = data;
            return (B) this;
        }

        public B setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return (B) this;
        }

        public B setInitialDelay(long duration, TimeUnit unit) {
            initialDelayMillis = unit.toMillis(duration);
            return (B) this;
        }

        public B setBackoffCriteria(BackoffPolicy policy, long delay, TimeUnit unit) {
            backoffPolicy = policy;
            // WorkManager raises a backoff delay under 10 seconds to 10 seconds; this stub keeps
            // any value, so a 1 ms linear delay retries after 1 ms, then 2 ms.
            backoffDelayMillis = unit.toMillis(delay);
            return (B) this;
        }

        public B addTag(String tag) {
            tags.add(tag);
            return (B) this;
        }

        public abstract W build();

        /** addTag. */
        public B a(String tag) {
            return addTag(tag);
        }

        /** build. */
        public W b() {
            return build();
        }

        /** setBackoffCriteria, in milliseconds. */
        public B e(BackoffPolicy policy, long delayMillis) {
            return setBackoffCriteria(policy, delayMillis, TimeUnit.MILLISECONDS);
        }

        /** setConstraints. */
        public B f(Constraints constraints) {
            return setConstraints(constraints);
        }

        /** setInitialDelay. */
        public B g(long duration, TimeUnit unit) {
            return setInitialDelay(duration, unit);
        }

        /** setInputData. */
        public B h(Data data) {
            return setInputData(data);
        }
    }
}
