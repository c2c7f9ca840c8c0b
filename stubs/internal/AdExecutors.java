// Stand-in for the splash ad SDK: the executor its background loads run on. A run may replace it.
package internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static Executor background = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ad-background");
        thread.setDaemon(true);
        return thread;
    });
}
