package com.google.android.gms.c;

public interface h<T extends a>
{
    void a(T paramT);
}
