package com.google.android.gms.c;

interface c
{
    int a();

    void a(a delegate);
}
