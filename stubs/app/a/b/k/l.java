/*
 * Stand-in for AppCompat's activity under its obfuscated name; no registry serves it. It hands on
 * to the framework's own Activity.
 */
package a.b.k;

import android.app.Activity;

public class l extends Activity {
}
