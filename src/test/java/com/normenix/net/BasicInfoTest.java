/*
 * Checks how BasicInfo and TContext read phone, CPU and network data through Robolectric's
 * telephony and connectivity shadows. The phone's values are changed after the objects are made,
 * so each getter is shown to read the current values.
 */
package com.normenix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.normenix.base.BunGamesLib;
import com.normenix.base.MainLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class BasicInfoTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowTelephonyManager phone = shadowOf( (TelephonyManager) app.getSystemService( Context.TELEPHONY_SERVICE ) );

	@Test
	public void phoneNumberFollowsTheSimAndDeviceIdTheImei()
	{
		BasicInfo info = new BasicInfo( app );
		phone.setLine1Number( "13800138000" );
		phone.setSimState( TelephonyManager.SIM_STATE_ABSENT );
		// With no SIM the phone number is this fixed text, not the line number; once the SIM is
		// ready the number set above comes back.
		assertEquals( "无卡", info.getPhoneNumber() );
		phone.setSimState( TelephonyManager.SIM_STATE_READY );
		assertEquals( "13800138000", info.getPhoneNumber() );

		phone.setDeviceId( "356938035643809" );
		// getIMEI is the hash code of the device id string.
		assertEquals( "356938035643809".hashCode(), info.getIMEI() );
		long id = info.getDeviceId();
		// getDeviceId gives the same value on repeated calls for one IMEI and a different value
		// once the IMEI changes.
		assertEquals( id, info.getDeviceId() );
		phone.setDeviceId( "356938035643810" );
		assertNotEquals( id, info.getDeviceId() );
	}

	@Test
	public void contextReadsPhoneCpuAndNetwork()
	{
		// TContext reads the phone through BunGamesLib's stored context, so that context must be
		// set before the calls below.
		BunGamesLib.getInstance().mAppContext = app;
		phone.setSubscriberId( "460001234567890" );
		assertEquals( "460001234567890", TContext.getImsi() );
		assertFalse( TContext.getCPUSerial().isEmpty() );
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService( Context.CONNECTIVITY_SERVICE );
		assertEquals( cm.getActiveNetworkInfo().getType(), TContext.getNetworkType() );
		// The network Robolectric starts with is classed as NET_MOBILE.
		assertEquals( NetUtils.NET_MOBILE, MainLogic.network.getNetworkType() );
	}
}
