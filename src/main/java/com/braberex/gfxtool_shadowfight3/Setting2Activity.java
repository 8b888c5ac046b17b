/*
 * Shares Setting1Activity's window flags, ad start-up and share button, but uses its own layout.
 * Its run button shows the same five-second cancelable progress dialog. On dismissal it builds one
 * of two alerts from two builders made once per onCreate: a "Settings Loaded" alert when a
 * connected network is found, or the connectivity warning otherwise. The OK button of each alert
 * only cancels it, so the flow stays on this screen. Both branches set params field r to false
 * before calling a and b.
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

public class Setting2Activity extends l {
    public ProgressDialog progressDialog;
    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as in Setting1Activity.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        StartAppSDK.init(this, getString(R.string.appId), true);
        StartAppAd.showAd(this);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
        setContentView(R.layout.activity_setting2);
        k.a_2 loadedBuilder = new k.a_2(this);
        // With two builders, values written for one alert, such as field f, never carry into the
        // other alert's params.
        k.a_2 offlineBuilder = new k.a_2(this);
        Button share2 = findViewById(R.id.share2);
        share2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.braberex.gfxtool_shadowfight3");
                startActivity(Intent.createChooser(intent,"Share using"));
            }
        });
        Button run = findViewById(R.id.run);
        run.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The field is replaced on every click; each worker thread dismisses its own
                // dialog when its sleep ends, unless the screen is gone by then.
                progressDialog = new ProgressDialog(Setting2Activity.this, 0);
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Settings are getting loaded.\nPlease Wait.");
                progressDialog.setCancelable(true);
                progressDialog.show();
                // Copied into a final local so the anonymous thread below can capture it.
                final ProgressDialog dialog = progressDialog;
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // An interrupted sleep is caught, and the dismiss still runs.
                            Thread.sleep(5000);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // The dismiss is skipped once the activity has been destroyed.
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
                        // A null service or a null active network both lead to the offline branch.
                        if (connectivity != null)
                        {
                            info = connectivity.getActiveNetworkInfo();
                        }
                        if (info != null && info.isConnected())
                        {
                            // params aliases loadedBuilder.a_5, so these writes land in the
                            // builder used just below.
                            AlertController.b_2 params = loadedBuilder.a_5;
                            params.f = "Settings Loaded";
                            params.h = "You can now run game";
                            params.r = false;
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Unlike Setting1Activity, OK only closes the alert and starts
                                    // no activity.
                                    dialog.cancel();

                                }
                            };
                            params.i = "OKAY";
                            params.k = listener;
                            loadedBuilder.a();
                            loadedBuilder.b();
                        }
                        else
                        {
                            AlertController.b_2 params = offlineBuilder.a_5;
                            // Field f is never written here, so the offline alert gets none of the
                            // online alert's values.
                            params.h = "There might be some problem with your Internet.\nPlease check your connectivity.\nSettings might not get applied.\nGet connected to Internet and Restart App.";
                            params.r = false;
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            };
                            params.i = "OKAY";
                            params.k = listener;
                            // Each offline dismissal writes the same values into the same builder
                            // again before calling a and then b.
                            offlineBuilder.a();
                            offlineBuilder.b();
                        }
                    }
                });
            }
        });
    }
}
