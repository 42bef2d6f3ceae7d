package com.google.android.gms.c;

import android.os.Bundle;

final class b$3
        implements c
{
    final b<?> a;
    final Bundle b;

    b$3(b<?> paramb, Bundle paramBundle)
    {
        this.a = paramb;
        this.b = paramBundle;
    }

    @Override
    public int a()
    {
        return 1;
    }

    @Override
    public void a(a delegate)
    {
        delegate.a(this.b);
    }
}
