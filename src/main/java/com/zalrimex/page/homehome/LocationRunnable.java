/*
 * Timeout for the locating dialog, meant for a background thread because it blocks ten seconds in
 * Thread.sleep.
 */
package com.zalrimex.page.homehome;

/** Runs beside a locate request: after 10 s, closes the locating dialog if it is still open. */
class LocationRunnable implements Runnable {
    final Fragment_HomeHome homeFragment;

    LocationRunnable(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            // An interrupt ends the wait without touching the dialog.
            return;
        }
        // The fragment may be detached during the wait; getActivity is then null and nothing
        // happens.
        if (homeFragment.getActivity() != null) {
            // The dialog is touched only on the UI thread, so the dismissal is posted there.
            homeFragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again here because the dialog may have been closed or cleared during
                    // the wait.
                    if (homeFragment.locatingDialog != null && homeFragment.locatingDialog.isShowing()) {
                        homeFragment.locatingDialog.dismiss();
                    }
                }
            });
        }
    }
}
