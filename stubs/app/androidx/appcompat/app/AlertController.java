/*
 * Stand-in for AppCompat's AlertController, holding only its parameters class under the obfuscated
 * name b_2; the served library's AlertController is package-private and has no such class.
 * a.b.k.k.a_2 builds a framework AlertDialog from these fields.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    /**
     * Unlike the library's parameters, there is no icon, negative or neutral button, list or
     * custom view.
     */
    public static class b_2 {
        // Context the dialog is created in
        public final Context a;

        // Title
        public CharSequence f;

        // Message
        public CharSequence h;

        // Positive button's text
        public CharSequence i;

        // Positive button's listener
        public DialogInterface.OnClickListener k;

        // Whether back cancels the dialog
        public boolean r = true;

        public b_2(Context context)
        {
            a = context;
        }
    }
}
