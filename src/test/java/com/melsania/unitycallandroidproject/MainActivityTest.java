/*
 * Checks MainActivity under Robolectric using the helpers from UnityCallExample. Each test plants
 * fake phone state, calls one activity method and checks what it returns or leaves behind.
 */
package com.melsania.unitycallandroidproject;

import static com.melsania.unitycallandroidproject.UnityCallExample.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * JUnit makes a new test instance for each test, so each test gets a freshly launched
	 * activity.
	 */
	private final MainActivity activity = launch();

	@Test
	public void optionsMenuInflates()
	{
		assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, null).getMenu()));
	}

	@Test
	public void phoneShakeVibratesPatternOnce()
	{
		activity.PhoneShake();
		var vibrator = shadowOf(activity.getSystemService(Vibrator.class));
		// The pattern alternates waiting and vibrating in milliseconds, starting with a wait; a
		// repeat of -1 means it plays once.
		assertArrayEquals(new long[] { 100, 10, 100, 1000 }, vibrator.getPattern());
		assertEquals(-1, vibrator.getRepeat());
	}

	@Test
	public void monitorBatteryStateGivesPercentScaleStatus()
	{
		giveBattery(activity, 45, 50, 2);
		// A level of 45 on a scale of 50 gives 90 percent; the string is percent|scale|status,
		// where 2 is charging.
		assertEquals("90|50|2", activity.MonitorBatteryState());
		giveBattery(activity, 0, 50, 3);
		// This second broadcast replaces the first, and a level of 0 must give an empty string.
		assertEquals("", activity.MonitorBatteryState());
	}

	@Test
	public void obtainWifiInfoGivesStrengthIpMacSsid() throws Exception
	{
		giveWifi(activity, "a0:b1:c2:d3:e4:f5");
		// The SSID is expected inside quotes, and a null BSSID must give an empty string.
		assertEquals("4|192.168.1.23|02:1a:2b:3c:4d:5e|\"HomeNet\"", call(activity, "ObtainWifiInfo"));
		giveWifi(activity, null);
		assertEquals("", call(activity, "ObtainWifiInfo"));
	}
}
