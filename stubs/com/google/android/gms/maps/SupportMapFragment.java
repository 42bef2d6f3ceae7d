// Stand-in for the maps fragment (a map renderer is not rebuilt here): a fragment whose map view
// runs through the first commit's lifecycle helper com.google.android.gms.c.b; the map keeps what
// is drawn on it (markers, camera) so it can be read back.
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.c.h;

public class SupportMapFragment extends Fragment {

    private final com.google.android.gms.c.b<MapDelegate> helper = new com.google.android.gms.c.b<MapDelegate>() {
        @Override
        protected void a(h<MapDelegate> listener) {
            if (getActivity() != null && a() == null) {
                listener.a(new MapDelegate());
            }
        }
    };

    /** The map, once its view exists. */
    public c K() {
        MapDelegate delegate = helper.a();
        return delegate == null ? null : delegate.map;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        helper.a(activity, new Bundle(), savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return helper.a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.b();
    }

    @Override
    public void onPause() {
        helper.c();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        helper.d();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        helper.e();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        helper.f();
        super.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.b(outState);
    }

    /** The map view's delegate: a text view that lists the markers in place of a drawn map. */
    static class MapDelegate implements com.google.android.gms.c.a {

        final c map = new c();

        @Override
        public void a(Activity activity, Bundle options, Bundle savedInstanceState) {
        }

        @Override
        public void a(Bundle savedInstanceState) {
        }

        @Override
        public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            map.view = new TextView(inflater.getContext());
            map.show();
            return map.view;
        }

        @Override
        public void a() {
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
            map.view = null;
        }

        @Override
        public void d() {
        }

        @Override
        public void e() {
        }

        @Override
        public void b(Bundle outState) {
        }
    }
}
