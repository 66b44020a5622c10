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
    Runnable a = null;
    // priority, smaller values sort first
    int b = 0;
    // creation time in milliseconds
    long c_5 = System.currentTimeMillis();
    // set once cancel() was called
    volatile boolean d_3 = false;
    // future of the submitted task, null until submitted
    volatile Future<?> e = null;

    public int compareTo(Object obj) {
        return a((a_2) obj);
    }

    public a_2(Runnable runnable, int i) {
        this.a = runnable;
        // Negative priorities are clamped to 0, so 0 is the highest priority.
        this.b = i < 0 ? 0 : i;
        this.c_5 = System.currentTimeMillis();
    }

    public int a(a_2 other) {
        // At equal priority, the newer task (larger c_5) sorts first.
        return this.b != other.b ? this.b - other.b : (int) (other.c_5 - this.c_5);
    }

    public void run() {
        try {
            if (!this.d_3) {
                // priorities up to 6 go to the first executor, the rest to the second
                if (this.b <= 6) {
                    this.e = d.a().submit(this.a);
                } else {
                    this.e = d.b().submit(this.a);
                }
            }
        } catch (RejectedExecutionException e) {
            // executor is full: lower the priority and retry later
            this.b++;
            // The retry delay uses the raised priority. For example, a task at 6 becomes 7 and
            // waits 4000 ms, and on retry it goes to d.b() instead of d.a().
            c.a(this, 500 * (this.b + 1), TimeUnit.MILLISECONDS);
        }
    }

    public boolean cancel(boolean z) {
        this.d_3 = true;
        // Before submission there is no Future to cancel, so this returns true and only d_3 keeps
        // run() from submitting later.
        return this.e != null ? this.e.cancel(z) : true;
    }

    public boolean isCancelled() {
        return this.d_3;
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
