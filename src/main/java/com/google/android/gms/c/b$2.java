package com.google.android.gms.c;

import android.app.Activity;
import android.os.Bundle;

final class b$2
        implements c
{
    final b<?> a;
    final Activity b;
    final Bundle c;
    final Bundle d;

    b$2(b<?> paramb, Activity paramActivity, Bundle paramBundle1, Bundle paramBundle2)
    {
        this.a = paramb;
        this.b = paramActivity;
        this.c = paramBundle1;
        this.d = paramBundle2;
    }

    @Override
    public int a()
    {
        return 0;
    }

    @Override
    public void a(a delegate)
    {
        delegate.a(this.b, this.c, this.d);
    }
}
