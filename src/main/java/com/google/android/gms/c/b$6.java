package com.google.android.gms.c;

final class b$6
        implements c
{
    final b<?> a;

    b$6(b<?> paramb)
    {
        this.a = paramb;
    }

    @Override
    public int a()
    {
        return 5;
    }

    @Override
    public void a(a delegate)
    {
        delegate.a();
    }
}
