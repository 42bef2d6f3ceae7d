/*
 * The callback through which a helper's subclass hands over the created delegate.
 */
package com.google.android.gms.dynamic;

public interface OnDelegateCreatedListener<T extends LifecycleDelegate>
{
    void onDelegateCreated(T delegate);
}
