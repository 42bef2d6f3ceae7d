/*
 * A ProgressDialog whose dismiss does nothing unless the dialog is currently showing.
 */
package com.talbenor.mytransport.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class SafeProgressDialog extends ProgressDialog {

    public SafeProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // Calling dismiss on a dialog that is not showing skips the superclass call, so repeated
        // dismisses are ignored.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
