/*
 * Uncaught-exception handler that only prints the throwable's stack trace.
 */
package com.ixvinia.wallpaper;

class ThreadHandeling implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
    }
}
