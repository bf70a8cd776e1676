/*
 * Runs doWork and retries it after an OutOfMemoryError, calling System.gc and sleeping one second
 * between tries. A wrapped error skips the retries and rethrows its cause.
 */
package com.vellebex.sketch;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

public abstract class RetryingTask {
	public abstract void doWork() throws OutOfMemoryWrapperException, InvocationTargetException;

	public final void executeWithRetry() throws InvocationTargetException {
		// Because the check is tries < 0, doWork runs up to five times: failures at 3, 2, 1 and 0
		// retry, and the failure at -1 is thrown.
		int tries = 3;
		for (;;) {
			try {
				doWork();
				return;
			} catch (OutOfMemoryWrapperException e) {
				// The wrapper's cause must be an OutOfMemoryError, or this cast throws
				// ClassCastException.
				throw (OutOfMemoryError) e.getCause();
			} catch (OutOfMemoryError e) {
				// gives up only once the counter has already gone below zero
				if (tries < 0) throw e;
				--tries;
				Log.w("Sketch Something", "Trying to wait while GC collects some memory for us");
				System.gc();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ignore) {
				}
			}
		}
	}

	public final void execute() {
		try {
			executeWithRetry();
		} catch (InvocationTargetException e) {
			throw new RuntimeException();
		}
	}
}
