/*
 * Forwards a fragment-style lifecycle to a delegate that may not exist yet. While delegate is
 * null, onInflate, onCreate, onCreateView and onResume are each wrapped in a PendingAction, queued
 * in pendingActions, and followed by another createDelegate request. When the subclass hands over
 * a delegate through the listener, DelegateCreatedListener sets delegate, replays the queue in
 * arrival order and clears savedState. Until then, onPause, onDestroyView and onDestroy trim the
 * tail of the queue by state, and onSaveInstanceState writes back the merged saved bundles.
 * onCreateView returns a FrameLayout that later receives the delegate's view.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.LinkedList;

public abstract class DeferredLifecycleHelper<T extends LifecycleDelegate>
{
    /**
     * Null until onDelegateCreated sets it; every lifecycle method branches on it.
     */
    T delegate;
    /**
     * Queued calls in arrival order; runOrDefer creates it the first time a call arrives without a
     * delegate.
     */
    LinkedList<PendingAction> pendingActions;
    /**
     * Union of the non-null saved bundles seen while waiting, with later keys overwriting earlier
     * ones; it is reset to null once the delegate arrives.
     */
    Bundle savedState;
    /**
     * A single listener per helper, passed to every createDelegate call; it writes straight into
     * this helper's fields.
     */
    private final OnDelegateCreatedListener<T> onDelegateCreatedListener = new DelegateCreatedListener<T>(this);


    /**
     * Drops queued actions from the tail while the last one's state is at least the given one, and
     * stops at the first lower state. For example, a queue with states 0, 1, 2, 5 trimmed from 2
     * keeps 0 and 1.
     */
    private void removePendingActionsFrom(int state)
    {
        while ((!this.pendingActions.isEmpty()) && (this.pendingActions.getLast().getState() >= state)) {
            this.pendingActions.removeLast();
        }
    }

    private void runOrDefer(Bundle savedInstanceState, PendingAction action) {


        // With a delegate present the action runs at once, and nothing is queued or merged.
        if (this.delegate != null)
        {
            action.run(this.delegate);
           return;
        }

        if (this.pendingActions == null) {
            this.pendingActions = new LinkedList<PendingAction>();
        }


        // The action is queued before createDelegate, so a delegate delivered synchronously inside
        // that call still finds and runs it.
        this.pendingActions.add(action);


        if (savedInstanceState != null)
        {
            // The first bundle is cloned so that later putAll merges do not write into the
            // caller's bundle.
            if (this.savedState == null)
                this.savedState = (Bundle) savedInstanceState.clone();


            else
                this.savedState.putAll(savedInstanceState);
        }

        // Called for every deferred action, not only the first, so the subclass may receive
        // several requests before it answers.
        createDelegate(this.onDelegateCreatedListener);
    }

    /**
     * Fills the frame with a vertical layout holding the Play services error text for the current
     * availability code. When there is button text for that code, a button is added whose click
     * starts the resolution intent.
     */
    public static void showGooglePlayUnavailableMessage(FrameLayout frameLayout)
    {
        Context ctx = frameLayout.getContext();
        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);
        String errorString = GooglePlayServicesUtil.getErrorMessage(ctx, errorCode);
        String playServicesText = GooglePlayServicesUtil.getErrorButtonText(ctx, errorCode);
        LinearLayout layout = new LinearLayout(frameLayout.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(layout);

        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(errorString);
        layout.addView(textView);

        if (playServicesText != null)
        {
            Button button = new Button(ctx);
            button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText(playServicesText);
            layout.addView(button);
            button.setOnClickListener(new GetPlayServicesClickListener(ctx, errorCode));
        }



    }

    /**
     * Returns the frame at once. With a delegate, the CreateViewAction has already filled it;
     * otherwise the frame first gets the unavailable message, which CreateViewAction clears when
     * the delegate arrives.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        runOrDefer(savedInstanceState, new CreateViewAction(this, layout, inflater, container, savedInstanceState));
        if (this.delegate == null)
            handleGooglePlayUnavailable(layout);

        return layout;
    }


    public T getDelegate()
    {
        return this.delegate;
    }

    public void onInflate(Activity activity, Bundle options, Bundle savedInstanceState)
    {
        runOrDefer(savedInstanceState, new InflateAction(this, activity, options, savedInstanceState));
    }

    public void onCreate(Bundle savedInstanceState)
    {
        runOrDefer(savedInstanceState, new CreateAction(this, savedInstanceState));
    }

    /**
     * Subclasses may override this to show something else in the empty frame; by default it adds
     * the Play services message.
     */
    protected void handleGooglePlayUnavailable(FrameLayout frameLayout)
    {
        showGooglePlayUnavailableMessage(frameLayout);
    }

    /**
     * The queue is only replayed when the implementation calls listener.onDelegateCreated.
     */
    protected abstract void createDelegate(OnDelegateCreatedListener<T> listener);

    public void onResume()
    {
        // A null bundle is passed, so resuming never adds to savedState.
        runOrDefer(null, new ResumeAction(this));
    }

    /**
     * Without a delegate, the bundles collected while waiting are written back so they survive
     * another recreation.
     */
    public void onSaveInstanceState(Bundle outState)
    {
        if (this.delegate != null)
            this.delegate.onSaveInstanceState(outState);
        else if (this.savedState != null)
            outState.putAll(this.savedState);



    }

    /**
     * Without a delegate, a queued resume (state 5) is cancelled instead of a pause being
     * forwarded.
     */
    public void onPause()
    {
        if (this.delegate != null)
            this.delegate.onPause();
        else
            removePendingActionsFrom(5);

    }

    /**
     * Without a delegate, queued view creation and resume (states 2 and above) are cancelled.
     */
    public void onDestroyView()
    {
        if (this.delegate != null)
            this.delegate.onDestroyView();
        else
            removePendingActionsFrom(2);

    }

    /**
     * Without a delegate, queued create, view creation and resume (states 1 and above) are
     * cancelled, leaving only an inflate.
     */
    public void onDestroy()
    {
        if (this.delegate != null)
            this.delegate.onDestroy();
        else
            removePendingActionsFrom(1);

    }

    /**
     * This call is never queued; with no delegate it is dropped.
     */
    public void onLowMemory()
    {
        if (this.delegate != null)
            this.delegate.onLowMemory();

    }

    static final class DelegateCreatedListener<T extends LifecycleDelegate>
            implements OnDelegateCreatedListener<T>
    {
        final DeferredLifecycleHelper<T> helper;

        DelegateCreatedListener(DeferredLifecycleHelper<T> helper)
        {
            this.helper = helper;
        }

        @Override
        public void onDelegateCreated(T delegate)
        {
            // Set first, so lifecycle calls made from here on go straight to the delegate.
            this.helper.delegate = delegate;
            // Replays in arrival order; removeFirst empties the queue, so a second callback
            // replays nothing.
            while ((this.helper.pendingActions != null) && (!this.helper.pendingActions.isEmpty())) {
                this.helper.pendingActions.removeFirst().run(this.helper.delegate);
            }
            // From now on onSaveInstanceState asks the delegate, so the merged bundle is dropped.
            this.helper.savedState = null;
        }
    }

    static final class InflateAction
            implements PendingAction
    {
        final DeferredLifecycleHelper<?> helper;
        final Activity activity;
        final Bundle options;
        final Bundle savedInstanceState;

        InflateAction(DeferredLifecycleHelper<?> helper, Activity activity, Bundle options, Bundle savedInstanceState)
        {
            this.helper = helper;
            this.activity = activity;
            this.options = options;
            this.savedInstanceState = savedInstanceState;
        }

        @Override
        public int getState()
        {
            // These states rank queued calls for removePendingActionsFrom: inflate 0, create 1,
            // create view 2, resume 5.
            return 0;
        }

        @Override
        public void run(LifecycleDelegate delegate)
        {
            delegate.onInflate(this.activity, this.options, this.savedInstanceState);
        }
    }

    static final class CreateAction
            implements PendingAction
    {
        final DeferredLifecycleHelper<?> helper;
        final Bundle savedInstanceState;

        CreateAction(DeferredLifecycleHelper<?> helper, Bundle savedInstanceState)
        {
            this.helper = helper;
            this.savedInstanceState = savedInstanceState;
        }

        @Override
        public int getState()
        {
            return 1;
        }

        @Override
        public void run(LifecycleDelegate delegate)
        {
            delegate.onCreate(this.savedInstanceState);
        }
    }

    static final class CreateViewAction
            implements PendingAction
    {
        final DeferredLifecycleHelper<?> helper;
        final FrameLayout frameLayout;
        final LayoutInflater inflater;
        final ViewGroup container;
        final Bundle savedInstanceState;

        CreateViewAction(DeferredLifecycleHelper<?> helper, FrameLayout frameLayout, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            this.helper = helper;
            this.frameLayout = frameLayout;
            this.inflater = inflater;
            this.container = container;
            this.savedInstanceState = savedInstanceState;
        }

        @Override
        public int getState()
        {
            return 2;
        }

        @Override
        public void run(LifecycleDelegate delegate)
        {
            // Removes whatever the frame holds, such as the unavailable message, before adding the
            // delegate's view.
            this.frameLayout.removeAllViews();
            this.frameLayout.addView(delegate.onCreateView(this.inflater, this.container, this.savedInstanceState));
        }
    }

    static final class GetPlayServicesClickListener
            implements View.OnClickListener
    {
        final Context context;
        final int errorCode;

        GetPlayServicesClickListener(Context context, int errorCode)
        {
            this.context = context;
            this.errorCode = errorCode;
        }

        @Override
        public void onClick(View view) {
            // Uses the code read when the message was built, not a fresh availability check.
            Intent intent = GooglePlayServicesUtil.getErrorResolutionIntent(this.errorCode);
            this.context.startActivity(intent);
        }
    }

    static final class ResumeAction
            implements PendingAction
    {
        final DeferredLifecycleHelper<?> helper;

        ResumeAction(DeferredLifecycleHelper<?> helper)
        {
            this.helper = helper;
        }

        @Override
        public int getState()
        {
            return 5;
        }

        @Override
        public void run(LifecycleDelegate delegate)
        {
            delegate.onResume();
        }
    }
}
