// Stand-in for Google Maps' SupportMapFragment (a map renderer is not rebuilt here): a fragment whose
// map view runs through the first commit's lifecycle helper
// com.google.android.gms.dynamic.DeferredLifecycleHelper; the map keeps what is drawn on it (markers,
// camera) so it can be read back.
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

public class SupportMapFragment extends Fragment {

    private final DeferredLifecycleHelper<MapDelegate> helper = new DeferredLifecycleHelper<MapDelegate>() {
        @Override
        protected void createDelegate(OnDelegateCreatedListener<MapDelegate> listener) {
            if (getActivity() != null && getDelegate() == null) {
                listener.onDelegateCreated(new MapDelegate());
            }
        }
    };

    /** The map, once its view exists. */
    public GoogleMap getMap() {
        MapDelegate delegate = helper.getDelegate();
        return delegate == null ? null : delegate.map;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // Attributes from the layout are ignored here, because the helper is given an empty
        // Bundle; the Maps library instead turns the map's XML attributes into map options and
        // passes those on.
        helper.onInflate(activity, new Bundle(), savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return helper.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.onResume();
    }

    @Override
    public void onPause() {
        helper.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        helper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        helper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        helper.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.onSaveInstanceState(outState);
    }

    /** The map view's delegate: a text view that lists the markers in place of a drawn map. */
    static class MapDelegate implements LifecycleDelegate {

        final GoogleMap map = new GoogleMap();

        @Override
        public void onInflate(Activity activity, Bundle options, Bundle savedInstanceState) {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            map.view = new TextView(inflater.getContext());
            map.show();
            return map.view;
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onDestroyView() {
            map.view = null;
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onLowMemory() {
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
        }
    }
}
