package anet.channel.c;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Wraps a Runnable with a priority so it can be ordered and handed to one of two executors. Only
 * cancellation is tracked as a Future; completion and results are not.
 */
class a_2 implements Comparable, Runnable, Future {
    // wrapped task
    Runnable task = null;
    // priority, smaller values sort first
    int priority = 0;
    // creation time in milliseconds
    long createTime = System.currentTimeMillis();
    // set once cancel() was called
    volatile boolean cancelled = false;
    // future of the submitted task, null until submitted
    volatile Future<?> future = null;

    public int compareTo(Object obj) {
        return comparePriority((a_2) obj);
    }

    public a_2(Runnable runnable, int i) {
        this.task = runnable;
        // Negative priorities are clamped to 0, so 0 is the highest priority.
        this.priority = i < 0 ? 0 : i;
        this.createTime = System.currentTimeMillis();
    }

    public int comparePriority(a_2 other) {
        // At equal priority, the newer task (larger createTime) sorts first.
        return this.priority != other.priority ? this.priority - other.priority : (int) (other.createTime - this.createTime);
    }

    public void run() {
        try {
            if (!this.cancelled) {
                // priorities up to 6 go to the first executor, the rest to the second
                if (this.priority <= 6) {
                    this.future = d.a().submit(this.task);
                } else {
                    this.future = d.b().submit(this.task);
                }
            }
        } catch (RejectedExecutionException e) {
            // executor is full: lower the priority and retry later
            this.priority++;
            // The retry delay uses the raised priority. For example, a task at 6 becomes 7 and
            // waits 4000 ms, and on retry it goes to d.b() instead of d.a().
            c.a(this, 500 * (this.priority + 1), TimeUnit.MILLISECONDS);
        }
    }

    public boolean cancel(boolean z) {
        this.cancelled = true;
        // Before submission there is no Future to cancel, so this returns true and only the
        // cancelled flag keeps run() from submitting later.
        return this.future != null ? this.future.cancel(z) : true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isDone() {
        return false;
    }

    public Object get() throws InterruptedException, ExecutionException {
        throw new RuntimeException("NOT SUPPORT!");
    }

    public Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        throw new RuntimeException("NOT SUPPORT!");
    }
}
