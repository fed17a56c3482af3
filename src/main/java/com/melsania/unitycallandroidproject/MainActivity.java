/*
 * Extends Unity's player activity with device queries for vibration, battery state and Wi-Fi
 * connection details, each returning its result as a pipe-separated string. onCreate must run
 * first: it stores the application context in a static field and obtains the vibrator service, and
 * later calls depend on both. Both string-returning methods return an empty string when the needed
 * data is unavailable.
 */
package com.melsania.unitycallandroidproject;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
	/**
	 * Static so MonitorBatteryState can reach it, and null until onCreate runs, so an earlier call
	 * fails with NullPointerException.
	 */
	private static Context instance;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Stores the application context, not the activity, so the static field does not hold the
		// activity itself.
		instance = getApplication();
		m_vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	
	//Let the phone vibrate
	private Vibrator m_vibrator;//This is a vibrator
	public void PhoneShake()
    {
        // Alternating off/on durations in ms, played once
        m_vibrator.vibrate(new long[] { 100L, 10L, 100L, 1000L }, -1);
    }
	
	//Mobile status
    public String MonitorBatteryState()
    {
        IntentFilter iFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver subscribes to nothing and just returns the sticky
        // battery-changed intent holding the last broadcast values.
        Intent batteryStatus = instance.registerReceiver(
                null, iFilter);

        // Battery power
        int level = batteryStatus.getIntExtra(
                BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(
                BatteryManager.EXTRA_SCALE, 0);

        // Battery charging status
        int status = batteryStatus.getIntExtra(
                BatteryManager.EXTRA_STATUS, 0);

        // Battery voltage
        int voltage = batteryStatus.getIntExtra(
                BatteryManager.EXTRA_VOLTAGE, 0);

        // Battery temperature
        int temperature = batteryStatus.getIntExtra(
                BatteryManager.EXTRA_TEMPERATURE, 0);
        double temp_d = temperature / 10.0;
        String temp_s = "";
        int battery_v = -1;
        // Zero level or scale leaves the empty string; for example level 45 and scale 100 give 45
        // and "45|100|" plus the status code, and integer division floors, so level 1 of scale 3
        // gives 33.
        if(level>0&&scale>0){
            battery_v=level*100/scale;
            temp_s=battery_v+"|"+scale+"|"+status;
        }
        return temp_s;
    }

    //Wifi information
    private String ObtainWifiInfo()
    {
        String temp_s = "";
        WifiManager wifiManager = (WifiManager) getApplication().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A null BSSID means no connected access point, so the empty string is returned.
        if (wifiInfo.getBSSID()!=null)
        {
            int mWifiStrenth = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);//(0-4) WIFI strength
            int mWifiSpeed = wifiInfo.getLinkSpeed();//(unit:Mbps)
            String mWifiUnit = WifiInfo.LINK_SPEED_UNITS;//(units of network speed Mbps)
            String mSSID = wifiInfo.getSSID();//(WIFI,Name)
            int mIpAddress=wifiInfo.getIpAddress();//(Connected access in IP address)
            String mMac=wifiInfo.getMacAddress();//(Connected WIFI in the MAC address)
            // Fields are strength, dotted IP, MAC and SSID, in that order.
            temp_s=mWifiStrenth+"|"+IntToIp(mIpAddress)+"|"+mMac+"|"+mSSID;
        }
        return temp_s;
    }
    private String IntToIp(int ipAddress)
    {
        return new StringBuilder().append(ipAddress & 0xFF).append(".").
                append(0xFF & ipAddress >> 8).append(".")
                .append(0xFF & ipAddress >> 16).append(".")
                .append(0xFF & ipAddress >> 24).toString();
    }
}
