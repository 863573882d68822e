/*
 * One-shot hand-off of a value or an error between threads. A producer calls setResult or
 * setException, which opens the latch, and waitForResult blocks until then.
 */
package com.valsafen.android.internal.util;

import java.util.concurrent.CountDownLatch;

public class BlockingResult<T> {

    private final CountDownLatch latch = new CountDownLatch(1);
    private Throwable exception;
    private T result;

    public void setException(Throwable exception) {
        this.exception = exception;
        latch.countDown();
    }

    public void setResult(T result) {
        this.result = result;
        latch.countDown();
    }

    public T waitForResult() throws Exception {
        latch.await();
        if (exception != null) {
            // A stored error wins over any result and comes back wrapped in a checked Exception.
            throw new Exception(exception);
        }
        return result;
    }
}
