package com.google.android.gms.c;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface a
{
    void a(Activity paramActivity, Bundle paramBundle1, Bundle paramBundle2);

    void a(Bundle paramBundle);

    View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle);

    void a();

    void b();

    void c();

    void d();

    void e();

    void b(Bundle paramBundle);
}
