package com.google.android.gms.c;

@SuppressWarnings({"rawtypes", "unchecked"})
final class b$1
        implements h
{
    final b a;

    b$1(b paramb)
    {
        this.a = paramb;
    }

    @Override
    public void a(a delegate)
    {
        this.a.a = delegate;
        while ((this.a.c_3 != null) && (!this.a.c_3.isEmpty())) {
            ((c)this.a.c_3.removeFirst()).a(this.a.a);
        }
        this.a.b = null;
    }
}
