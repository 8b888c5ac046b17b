/*
 * Stand-in for AppCompat's alert dialog and its builder under their obfuscated names. The served
 * androidx.appcompat library has neither these names nor a builder whose parameters the screens can
 * set, so their lines don't build against it. They hand on to the framework's own AlertDialog.
 */
package a.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class k extends AlertDialog {
    public k(Context context)
    {
        super(context);
    }

    /**
     * Builder: the screens set the fields of a_5, then a() creates the dialog and b() creates and
     * shows it.
     */
    public static class a_2 {
        public final AlertController.b_2 a_5;

        public a_2(Context context)
        {
            a_5 = new AlertController.b_2(context);
        }

        public k a()
        {
            AlertController.b_2 params = a_5;
            k dialog = new k(params.a);
            dialog.setTitle(params.f);
            dialog.setMessage(params.h);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.i, params.k);
            // Unlike AppCompat's builder, a cancelable dialog is not also set to cancel when
            // touched outside.
            dialog.setCancelable(params.r);
            return dialog;
        }

        public k b()
        {
            k dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
