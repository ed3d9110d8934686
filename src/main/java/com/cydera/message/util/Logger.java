package com.cydera.message.util;

public class Logger {

    // Logging is disabled; calls are ignored.
    public static void log(String tag, Object object) {
    }
}
