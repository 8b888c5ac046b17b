/*
 * Sets up a full-screen, screenshot-blocked screen that starts the StartApp ad SDK, shows an ad
 * and wires two buttons. The share button sends a fixed store link as plain text through the
 * system chooser. The advanced button shows a cancelable progress dialog, and a worker thread
 * dismisses it after five seconds. On dismissal the listener checks for a connected network: when
 * online it opens Setting2Activity at once, and otherwise it first shows a warning alert whose OK
 * button opens Setting2Activity. Cancelling the dialog also dismisses it, so the same check can
 * run before the five seconds end.
 */
package com.braberex.gfxtool_shadowfight3;

import a.b.k.k;
import a.b.k.l;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertController;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class Setting1Activity extends l {
    public ProgressDialog progressDialog;
    /**
     * Created with this activity at field initialisation, then loaded in onCreate in automatic
     * mode once the SDK has been initialised.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_SECURE keeps the window out of screenshots and off displays that are not secure.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Initialisation comes before showAd and loadAd, and the app id is read from a string
        // resource.
        StartAppSDK.init(this, getString(R.string.appId), true);
        StartAppAd.showAd(this);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
        setContentView(R.layout.activity_setting1);
        // One builder per onCreate, shared by every offline alert this screen shows, so each
        // offline dismissal writes into the same params object again.
        k.a_2 builder = new k.a_2(this);
        Button share1 = findViewById(R.id.share1);
        share1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The plain-text type lets the chooser offer any app that accepts text.
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.braberex.gfxtool_shadowfight3");
                startActivity(Intent.createChooser(intent,"Share using"));
            }
        });
        Button advanced = findViewById(R.id.advanced);
        advanced.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The field is replaced on every click; each worker thread dismisses its own
                // dialog when its sleep ends, unless the screen is gone by then.
                progressDialog = new ProgressDialog(Setting1Activity.this, 0);
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Settings are getting loaded.\nPlease Wait.");
                // With a cancelable dialog, Back cancels it; cancelling also dismisses it, which
                // fires the listener attached below.
                progressDialog.setCancelable(true);
                progressDialog.show();
                // An anonymous class can only capture a final or effectively final local, so the
                // field is copied first.
                final ProgressDialog dialog = progressDialog;
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // If the sleep is interrupted, the stack trace is printed and the
                            // thread goes on to dismiss the dialog early.
                            Thread.sleep(5000);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // Skips the dismiss once the activity is destroyed, so no dialog is
                        // touched after its window is gone.
                        if (!isDestroyed())
                        {
                            dialog.dismiss();
                        }
                    }
                }).start();
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface)
                    {
                        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo info = null;
                        // getSystemService can return null, and that case falls through to the
                        // offline alert, as does a null active network.
                        if (connectivity != null)
                        {
                            info = connectivity.getActiveNetworkInfo();
                        }
                        if (info != null && info.isConnected())
                        {
                            startActivity(new Intent(Setting1Activity.this, Setting2Activity.class));
                        }
                        else
                        {
                            // The offline text goes into field h of the shared builder's params,
                            // and params below is the same object.
                            builder.a_5.h = "There might be some problem with your Internet.\nPlease check your connectivity.\nSettings might not get applied.\nGet connected to Internet and Restart App.";
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                    // Even from the offline alert, OK still moves on to the next
                                    // screen after closing the alert.
                                    startActivity(new Intent(Setting1Activity.this, Setting2Activity.class));
                                }
                            };
                            AlertController.b_2 params = builder.a_5;
                            params.i = "OKAY";
                            params.k = listener;
                            // a and then b are called on the same builder after its params are
                            // set.
                            builder.a();
                            builder.b();
                        }
                    }
                });
            }
        });
    }
}
