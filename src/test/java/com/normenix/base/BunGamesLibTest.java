/*
 * Runs BunGamesLib's session flow against the server that the Payments base class provides, and
 * checks what is saved on disk and kept on the server. init obtains a session, or queries the one
 * saved in valid.txt; guest login and logout flip that session's authenticated flag; server errors
 * reach the handler. Results arrive asynchronously, so the tests wait with Payments.await on the
 * msgs list or poll with sleep loops. Saving an empty id is how a test makes the library act as if
 * no session were stored.
 */
package com.normenix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.normenix.net.DataManagerTL;
import com.normenix.net.SessionInfo;
import com.normenix.secure.AesTest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.PaymentServer;

@RunWith(RobolectricTestRunner.class)
public class BunGamesLibTest extends Payments
{
	/**
	 * Reads the session id saved in valid.txt. After a failed init this is the empty string.
	 */
	private String savedSession()
	{
		return DataManagerTL.getInstance().getSessionIdFromFile( "valid.txt" );
	}

	@Test
	public void initIssuesASessionThenQueriesIt() throws Exception
	{
		BunGamesLib.getInstance().init( app, handler, 7, "public-key" );
		Payments.await( msgs, 9 );
		// init stores a key and IV that must equal the values AesTest works with.
		assertEquals( AesTest.getKey(), DataManagerTL.getInstance().getKeyFromFile( "key.txt" ) );
		assertEquals( AesTest.getIv(), DataManagerTL.getInstance().getIvFromFile( "iv.txt" ) );
		String sid = savedSession();
		// The saved id is Base64 for exactly 18 bytes.
		assertEquals( 18, Base64.decode( sid, Base64.NO_WRAP ).length );
		// The server keeps the session under the same Base64 id and records the package id 7
		// passed to init.
		PaymentServer.Session kept = server.sessions.get( sid );
		assertEquals( 7, kept.packageId );

		// with a session saved, init asks the server about it
		msgs.clear();
		BunGamesLib.getInstance().init( app, handler, 7, "public-key" );
		// With a session saved, the await for 13 yields a SessionInfo that matches the server's
		// record: anonymous, not authenticated, with the same expiry. The user id is the
		// anonymousId as text, and the saved id stays the same.
		SessionInfo info = (SessionInfo) Payments.await( msgs, 13 ).obj;
		assertEquals( kept.anonymousId, info.anonymousId );
		assertFalse( info.authenticated );
		assertEquals( kept.expires, info.expires );
		assertEquals( String.valueOf( kept.anonymousId ), DataManagerTL.getInstance().getUserId() );
		assertEquals( sid, savedSession() );

		// a device without telephony has no device id, and still gets a session
		shadowOf( (TelephonyManager) app.getSystemService( Context.TELEPHONY_SERVICE ) ).setDeviceId( null );
		// Clearing the saved id makes init ask for a new session. The server then holds two.
		DataManagerTL.getInstance().saveSessionId( "", "valid.txt" );
		msgs.clear();
		BunGamesLib.getInstance().init( app, handler, 7, "public-key" );
		Payments.await( msgs, 9 );
		assertEquals( 2, server.sessions.size() );
	}

	@Test
	public void guestLoginThenLogout() throws Exception
	{
		BunGamesLib.getInstance().init( app, handler, 7, "public-key" );
		Payments.await( msgs, 9 );
		PaymentServer.Session kept = server.sessions.get( savedSession() );

		List<Message> login = new ArrayList<Message>();
		// Payments.recorder collects the login answers in a list of their own, separate from msgs.
		BunGamesLib.getInstance().guestLogin( Payments.recorder( login ) );
		Payments.await( login, 0 );
		assertTrue( kept.authenticated );

		// with a session saved, logout ends the login on the server
		MainLogic.getInstance().logout();
		// logout returns before the server is updated, so the test polls for up to 500 × 20 ms (10
		// s).
		for ( int i = 0; i < 500 && kept.authenticated; i++ )
		{
			Thread.sleep( 20 );
		}
		assertFalse( kept.authenticated );

		BunGamesLib.getInstance().guestLogin( Payments.recorder( login ) );
		for ( int i = 0; i < 500 && !kept.authenticated; i++ )
		{
			Thread.sleep( 20 );
		}
		// SessionLogout is called directly with the handler, which yields 29 and then -8, and the
		// server session ends unauthenticated.
		MainLogic.protocolLogout.SessionLogout( handler );
		Payments.await( msgs, 29 );
		Payments.await( msgs, -8 );
		assertFalse( kept.authenticated );

		// logout with no session saved issues a new one
		DataManagerTL.getInstance().saveSessionId( "", "valid.txt" );
		MainLogic.getInstance().logout();
		// The server records the new session before the client saves it. The test therefore waits
		// first for the server count and then for the file to be non-empty.
		for ( int i = 0; i < 500 && server.sessions.size() < 2; i++ )
		{
			Thread.sleep( 20 );
		}
		for ( int i = 0; i < 500 && savedSession().length() == 0; i++ )
		{
			Thread.sleep( 20 );
		}
		assertTrue( server.sessions.containsKey( savedSession() ) );
		assertFalse( savedSession().equals( "" ) );
	}

	@Test
	public void failuresReachTheHandler() throws Exception
	{
		// a session the server does not know: ErrCode 2
		DataManagerTL.getInstance().saveSessionId( "AAAAAAAAAAAAAAAAAAAAAAAA", "valid.txt" );
		BunGamesLib.getInstance().init( app, handler, 7, "public-key" );
		// arg1 carries the server's error code.
		assertEquals( PaymentServer.ERR_NO_SESSION, Payments.await( msgs, 14 ).arg1 );

		// a server that answers 500, then a session id whose digest is not the MD5 of its first 18 bytes
		final byte[][] answer = { null };
		HttpServer broken = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		// The answer is held in a one-element array so that the lambda's reply can change between
		// calls. While it is null, the server replies 500 with no body (-1 means no body).
		broken.createContext( "/", ex -> {
			ex.sendResponseHeaders( answer[0] == null ? 500 : 200, answer[0] == null ? -1 : answer[0].length );
			if ( answer[0] != null )
			{
				ex.getResponseBody().write( answer[0] );
			}
			ex.close();
		} );
		broken.start();
		try
		{
			// The normenix.server property points the library at this local server.
			System.setProperty( "normenix.server", "http://127.0.0.1:" + broken.getAddress().getPort() + "/" );
			DataManagerTL.getInstance().saveSessionId( "", "valid.txt" );
			msgs.clear();
			BunGamesLib.getInstance().init( app, handler, 7, "public-key" );
			// obj carries the HTTP status, and a failed init leaves the saved id empty.
			assertEquals( 500, Payments.await( msgs, 10 ).obj );
			assertEquals( "", savedSession() );

			Cipher cipher = Cipher.getInstance( "AES/CBC/ISO10126Padding" );
			// The reply is encrypted with the same key and IV as the saved files, so the library
			// can decrypt it. It then rejects the 34 bytes inside and reports -8.
			cipher.init( Cipher.ENCRYPT_MODE, new SecretKeySpec( Base64.decode( AesTest.getKey(), Base64.NO_WRAP ), "AES" ),
					new IvParameterSpec( Base64.decode( AesTest.getIv(), Base64.NO_WRAP ) ) );
			answer[0] = ( "{\"Header\":{\"ErrCode\":0},\"Body\":{\"SessionId\":\""
					+ Base64.encodeToString( cipher.doFinal( new byte[34] ), Base64.NO_WRAP ) + "\"}}" ).getBytes( "UTF-8" );
			msgs.clear();
			BunGamesLib.getInstance().init( app, handler, 7, "public-key" );
			assertEquals( -8, Payments.await( msgs, 10 ).obj );
			assertEquals( "", savedSession() );
		}
		finally
		{
			// Stopped in finally so the port is released even when an assert fails.
			broken.stop( 0 );
		}
	}
}
