// Stand-in for class c of anet.channel.c (from the network library behind Umeng push), which a_2 calls: runs a task after a delay.
package anet.channel.c;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class c {

    private static final ScheduledThreadPoolExecutor sScheduler = new ScheduledThreadPoolExecutor(1);

    static {
        // The one thread ends when idle, so a scheduler that is no longer used keeps nothing alive.
        sScheduler.setKeepAliveTime(60, TimeUnit.SECONDS);
        sScheduler.allowCoreThreadTimeOut(true);
    }

    public static void a(Runnable runnable, long delay, TimeUnit unit) {
        sScheduler.schedule(runnable, delay, unit);
    }
}
