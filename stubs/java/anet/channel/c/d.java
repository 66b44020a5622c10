// Stand-in for class d of anet.channel.c (from the network library behind Umeng push), which a_2 calls: its two executors.
package anet.channel.c;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d {

    // With no queue, a task that finds every thread busy is rejected, and a_2 then retries it later.
    private static final ThreadPoolExecutor sHigh = new ThreadPoolExecutor(0, 4, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());
    private static final ThreadPoolExecutor sLow = new ThreadPoolExecutor(0, 2, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    // for priorities 0 to 6
    public static ExecutorService a() {
        return sHigh;
    }

    // for priorities above 6
    public static ExecutorService b() {
        return sLow;
    }
}
