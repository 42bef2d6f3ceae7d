package com.google.android.gms.c;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

public abstract class b<T extends a>
{
    T a;
    LinkedList<c> c_3;
    Bundle b;
    private final h<T> d_2 = new b$1(this);


    private void a(int paramInt)
    {
        while ((!this.c_3.isEmpty()) && (this.c_3.getLast().a() >= paramInt)) {
            this.c_3.removeLast();
        }
    }

    private void a(Bundle paramBundle, c cb) {


        if (this.a != null)
        {
            cb.a(this.a);
           return;
        }

        if (this.c_3 == null) {
            this.c_3 = new LinkedList<c>();
        }


        this.c_3.add(cb);


        if (paramBundle != null)
        {
            if (this.b == null)
                this.b = ((Bundle)paramBundle.clone());


            else
                this.b.putAll(paramBundle);
        }

        a(this.d_2);
    }

    public static void b(FrameLayout paramFrameLayout)
    {
        Context ctx = paramFrameLayout.getContext();
        int errorCode = com.google.android.gms.common.c.a(ctx);
        String errorString = com.google.android.gms.common.c.a(ctx, errorCode);
        String playServicesText = com.google.android.gms.common.c.b(ctx, errorCode);
        LinearLayout layout = new LinearLayout(paramFrameLayout.getContext());
        layout.setOrientation(1);
        layout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        paramFrameLayout.addView(layout);

        TextView localTextView = new TextView(paramFrameLayout.getContext());
        localTextView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        localTextView.setText(errorString);
        layout.addView(localTextView);

        if (playServicesText != null)
        {
            Button localButton = new Button(ctx);
            localButton.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            localButton.setText(playServicesText);
            layout.addView(localButton);
            localButton.setOnClickListener(new b$5(ctx, errorCode));
        }



    }

    public View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        FrameLayout layout = new FrameLayout(paramLayoutInflater.getContext());
        a(paramBundle, new b$4(this, layout, paramLayoutInflater, paramViewGroup, paramBundle));
        if (this.a == null)
            a(layout);

        return layout;
    }


    public T a()
    {
        return this.a;
    }

    public void a(Activity paramActivity, Bundle paramBundle1, Bundle paramBundle2)
    {
        a(paramBundle2, new b$2(this, paramActivity, paramBundle1, paramBundle2));
    }

    public void a(Bundle paramBundle)
    {
        a(paramBundle, new b$3(this, paramBundle));
    }

    protected void a(FrameLayout paramFrameLayout)
    {
        b(paramFrameLayout);
    }

    protected abstract void a(h<T> paramListener);

    public void b()
    {
        a(null, new b$6(this));
    }

    public void b(Bundle paramBundle)
    {
        if (this.a != null)
            this.a.b(paramBundle);
        else if (this.b != null)
            paramBundle.putAll(this.b);



    }

    public void c()
    {
        if (this.a != null)
            this.a.b();
        else
            a(5);

    }

    public void d()
    {
        if (this.a != null)
            this.a.c();
        else
            a(2);

    }

    public void e()
    {
        if (this.a != null)
            this.a.d();
        else
            a(1);

    }

    public void f()
    {
        if (this.a != null)
            this.a.e();

    }
}
