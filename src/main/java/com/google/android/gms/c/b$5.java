package com.google.android.gms.c;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class b$5
        implements View.OnClickListener
{
    final Context a;
    final int b;

    b$5(Context context, int errorCode)
    {
        this.a = context;
        this.b = errorCode;
    }

    @Override
    public void onClick(View paramView) {
        Intent localIntent = com.google.android.gms.common.c.a(this.b);
        this.a.startActivity(localIntent);
    }
}
