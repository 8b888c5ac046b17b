/*
 * Stand-in for AppCompat's activity under its obfuscated name, which the served androidx.appcompat
 * library doesn't have. It hands on to the framework's own Activity.
 */
package a.b.k;

import android.app.Activity;

/**
 * Unlike AppCompat's activity, there is no support action bar.
 */
public class l extends Activity {
}
