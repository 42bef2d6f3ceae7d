package com.google.android.gms.c;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class b$4
        implements c
{
    final b<?> a;
    final FrameLayout b;
    final LayoutInflater c;
    final ViewGroup d;
    final Bundle e;

    b$4(b<?> paramb, FrameLayout paramFrameLayout, LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        this.a = paramb;
        this.b = paramFrameLayout;
        this.c = paramLayoutInflater;
        this.d = paramViewGroup;
        this.e = paramBundle;
    }

    @Override
    public int a()
    {
        return 2;
    }

    @Override
    public void a(a delegate)
    {
        this.b.removeAllViews();
        this.b.addView(delegate.a(this.c, this.d, this.e));
    }
}
