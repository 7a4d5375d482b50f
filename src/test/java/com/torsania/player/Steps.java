package com.torsania.player;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What a test waits for while the app's own threads and the stand-ins work. */
public final class Steps {
    private Steps() {
    }

    /** Keeps the main looper going in step with the clock until the condition holds, 15 s at most. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /** Whether an activity of this class was started since the last look; the others are dropped. */
    public static boolean started(Class<?> activity) {
        boolean found = false;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            found |= intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName());
        }
        return found;
    }
}
