/*
 * A queued lifecycle call: getState ranks it for trimming, and run replays it on the delegate.
 */
package com.google.android.gms.dynamic;

interface PendingAction
{
    int getState();

    void run(LifecycleDelegate delegate);
}
