/*
 * Blocks its running thread for three seconds, then dismisses PayActivity's progressDialog if it
 * is still showing; an interrupt skips the dismissal and only prints the trace.
 */
package com.zalrimex.activity;

class DismissDelayRunnable implements Runnable {

	final PayActivity activity;

	DismissDelayRunnable(PayActivity payactivity) {
		activity = payactivity;
	}

	@Override
	public void run() {

		try {
			Thread.sleep(3000);

			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
