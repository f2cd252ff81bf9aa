package com.normenix.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.bx.pay.BXPay;
import com.normenix.net.BasicInfo;
import com.normenix.net.HttpThreadPoolController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import servers.PaymentServer;

/** Test support: a device with storage and phone, the stand-in server, a handler that records. */
public abstract class Payments
{
	protected final Application app = RuntimeEnvironment.getApplication();
	protected final List<Message> msgs = new ArrayList<Message>();
	protected final Handler handler = recorder( msgs );
	protected PaymentServer server;

	@Before
	public void startDeviceAndServer() throws Exception
	{
		ShadowEnvironment.setExternalStorageState( Environment.MEDIA_MOUNTED );
		shadowOf( (TelephonyManager) app.getSystemService( Context.TELEPHONY_SERVICE ) ).setDeviceId( "356938035643809" );
		// BasicInfo keeps the context of its first call; each test has a new application
		Field f = BasicInfo.class.getDeclaredField( "basicInfo" );
		f.setAccessible( true );
		f.set( null, null );
		server = PaymentServer.start( 0 );
		System.setProperty( "normenix.server", server.url() );
	}

	@After
	public void stopServer() throws InterruptedException
	{
		// the SDK's requests outlive a test: end them before the next test's storage and looper
		HttpThreadPoolController.destory();
		for ( Thread t : Thread.getAllStackTraces().keySet() )
		{
			if ( t.getName().startsWith( "HttpThreadPool-" ) )
			{
				t.join( 10000 );
			}
		}
		server.stop();
		BXPay.setResult( "fail" );
	}

	/** A main-thread handler that keeps a copy of each message it gets. */
	public static Handler recorder( final List<Message> into )
	{
		return new Handler( Looper.getMainLooper() )
		{
			@Override
			public void handleMessage( Message msg )
			{
				into.add( Message.obtain( msg ) );
			}
		};
	}

	/** Runs the main looper until a message with this what arrives (at most 10 s). */
	public static Message await( List<Message> msgs, int what ) throws InterruptedException
	{
		for ( int i = 0; i < 500; i++ )
		{
			ShadowLooper.idleMainLooper();
			for ( Message m : msgs )
			{
				if ( m.what == what )
				{
					return m;
				}
			}
			Thread.sleep( 20 );
		}
		StringBuilder got = new StringBuilder();
		for ( Message m : msgs )
		{
			got.append( ' ' ).append( m.what );
		}
		fail( "no message " + what + ", got" + got );
		return null;
	}
}
