/*
 * Stand-in for Android's launcher, for the README's start command: Robolectric, standing in for
 * the device, resolves the manifest's launcher activity, starts it and prints the buttons it shows.
 */
package com.braberex.gfxtool_shadowfight3;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch
{
    @Test
    public void start() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        // Unlike a device launcher, the screen is never drawn; its buttons' texts are read from
        // the view tree instead.
        Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        StringBuilder shown = new StringBuilder("Started ").append(name).append(", showing:");
        for (int i = 0; i < layout.getChildCount(); i++)
        {
            shown.append(" [").append(((TextView) layout.getChildAt(i)).getText()).append(']');
        }
        System.out.println(shown);
    }
}
