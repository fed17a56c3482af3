/*
 * Plays the Unity side against a Robolectric MainActivity. launch builds a running activity,
 * giveBattery and giveWifi plant fake battery and Wi-Fi state, and call invokes a method by name
 * through reflection. State must be planted before the call that reads it, as run does.
 */
package com.melsania.unitycallandroidproject;

import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.wifi.*;
import android.os.*;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

// The start: Robolectric plays Android, this class the Unity game.
@RunWith(RobolectricTestRunner.class)
public class UnityCallExample
{
	@Test
	public void run() throws Exception
	{
		MainActivity activity = launch();
		giveBattery(activity, 45, 50, BatteryManager.BATTERY_STATUS_CHARGING);
		giveWifi(activity, "a0:b1:c2:d3:e4:f5");
		call(activity, "PhoneShake");
		// PhoneShake returns nothing, so its effect is read from the pattern recorded by the
		// vibrator shadow.
		System.out.println("PhoneShake: " + Arrays.toString(shadowOf(activity.getSystemService(Vibrator.class)).getPattern()));
		for (String name : new String[] { "MonitorBatteryState", "ObtainWifiInfo" })
			System.out.println(name + ": " + call(activity, name));
	}

	static MainActivity launch()
	{
		// setup() takes the activity through create, start and resume, so its methods can be
		// called at once.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void giveBattery(Context context, int level, int scale, int status)
	{
		// Because the broadcast is sticky, a later read of battery state gets this intent, and the
		// next call replaces it.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, scale)
				.putExtra(BatteryManager.EXTRA_STATUS, status));
	}

	static void giveWifi(Context context, String bssid) throws Exception
	{
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		ShadowWifiInfo phone = shadowOf(wifiInfo);
		// A null BSSID is the case where MainActivityTest expects an empty result.
		phone.setBSSID(bssid);
		phone.setSSID("HomeNet");
		phone.setInetAddress(InetAddress.getByName("192.168.1.23"));
		phone.setMacAddress("02:1a:2b:3c:4d:5e");
		shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
	}

	// As Unity calls them: by name.
	static Object call(MainActivity activity, String name) throws Exception
	{
		// Only no-argument methods declared in MainActivity itself are found; any other name
		// throws NoSuchMethodException.
		Method method = MainActivity.class.getDeclaredMethod(name);
		method.setAccessible(true);
		// A void method gives null here, and an exception it throws arrives wrapped in
		// InvocationTargetException.
		return method.invoke(activity);
	}
}
