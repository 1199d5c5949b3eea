/*
 * Stand-in for Flutter's BinaryMessenger (the Flutter engine is not served here). No Dart runs, so
 * it keeps what reaches the Dart side of each channel, in order.
 */
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

public class BinaryMessenger {
    private final List<Object[]> sent = new ArrayList<>();

    public synchronized void send(String channel, Object message) {
        sent.add(new Object[]{channel, message});
    }

    /** What reached the Dart side of the channel, in order. */
    public synchronized List<Object> received(String channel) {
        List<Object> messages = new ArrayList<>();
        for (Object[] entry : sent) {
            if (entry[0].equals(channel)) messages.add(entry[1]);
        }
        return messages;
    }
}
