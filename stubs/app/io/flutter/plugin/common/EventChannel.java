/*
 * Stand-in for Flutter's EventChannel (the Flutter engine is not served here). The Dart side of the
 * stand-in engine listens as soon as a handler is set; events go to the messenger.
 */
package io.flutter.plugin.common;

public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) return;
        handler.onListen(null, new EventSink() {
            @Override
            public void success(Object event) {
                messenger.send(name, event);
            }

            @Override
            public void error(String code, String message, Object details) {
                messenger.send(name, new IllegalStateException(code + ": " + message));
            }

            @Override
            public void endOfStream() {
                handler.onCancel(null);
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
