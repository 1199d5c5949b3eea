/*
 * Stand-in for the crash reporter's blocking event logger (events.BlockingEventLogger), which no
 * registry serves. logEvent logs through the wrapped logger, then waits up to the timeout for an
 * event of the same name to come back through onEvent. One event is awaited at a time.
 */
package events;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BlockingEventLogger implements EventLogger, EventReceiver {
    private final EventLogger logger;
    private final int timeout;
    private final TimeUnit unit;
    private final Object lock = new Object();
    private volatile String awaitedName;
    private volatile CountDownLatch awaited;

    public BlockingEventLogger(EventLogger logger, int timeout, TimeUnit unit) {
        this.logger = logger;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        synchronized (this.lock) {
            CountDownLatch latch = new CountDownLatch(1);
            this.awaitedName = name;
            this.awaited = latch;
            this.logger.logEvent(name, params);
            try {
                latch.await(this.timeout, this.unit);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                this.awaited = null;
            }
        }
    }

    @Override
    public void onEvent(String name, Bundle params) {
        CountDownLatch latch = this.awaited;
        if (latch != null && name.equals(this.awaitedName)) {
            latch.countDown();
        }
    }
}
