/*
 * Drives the recharge screen the way a game does. doRecharge starts RechargeActivity, and
 * Robolectric then builds that activity from the started intent. The tests check the page URL the
 * activity loads, the back key, the close control and the calls the page makes through the
 * "bunhost" JavaScript interface. Each result reaches the game as a message on the recorded
 * handler of Payments, and the tests wait for it by its what code.
 */
package com.normenix.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bx.pay.BXPay;
import com.normenix.net.DataManagerTL;
import com.normenix.net.OrderBack;
import com.normenix.net.SessionIssue;
import com.normenix.secure.AesTest;
import com.normenix.secure.MD5;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest extends Payments
{
	/** doRecharge as the game calls it, then the screen it starts. */
	private RechargeActivity openRecharge()
	{
		BunGamesLib.getInstance().doRecharge( app, handler, 600, "ixrobex", "coins_1", 7 );
		// getNextStartedActivity returns the intent that doRecharge started on the application, so
		// the assertion proves doRecharge opened RechargeActivity; setup() then runs the activity
		// through create, start and resume.
		Intent started = shadowOf( app ).getNextStartedActivity();
		assertEquals( RechargeActivity.class.getName(), started.getComponent().getClassName() );
		return Robolectric.buildActivity( RechargeActivity.class, started ).setup().get();
	}

	@Test
	public void pageCloseButtonAndBackKey()
	{
		RechargeActivity activity = openRecharge();
		// The content frame's first child is the activity's own layout: its child 0 is the WebView
		// and its child 1 is the close control clicked further down.
		ViewGroup layout = (ViewGroup) ( (ViewGroup) activity.findViewById( android.R.id.content ) ).getChildAt( 0 );
		ShadowWebView web = shadowOf( (WebView) layout.getChildAt( 0 ) );
		// The query carries the doRecharge arguments: packageId 7, amount 600 written as the float
		// 600.0, and the order id and attach passed through unchanged.
		assertEquals( "http://recharge.example/app/recharge?packageId=7&amount=600.0&partnerOrderId=ixrobex&attach=coins_1",
				web.getLastLoadedUrl() );
		assertSame( activity, web.getJavascriptInterface( "bunhost" ) );

		// With go-back type 1 and a page history, the back key is consumed (true) and makes
		// exactly one goBack in the WebView instead of closing the screen.
		activity.setGoBackType( 1 );
		web.setCanGoBack( true );
		assertTrue( activity.onKeyDown( KeyEvent.KEYCODE_BACK, new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) ) );
		assertEquals( 1, web.getGoBackInvocations() );

		layout.getChildAt( 1 ).performClick();
		// The close click posts to the game's handler, so the main looper must run before message
		// 102 shows up in msgs.
		ShadowLooper.idleMainLooper();
		assertEquals( 102, msgs.get( 0 ).what );
		assertTrue( activity.isFinishing() );
	}

	@Test
	public void bunhostCalls() throws Exception
	{
		BunGamesLib.getInstance().init( app, handler, 7, "public-key" );
		// Waiting for message 9 lets init finish first, so the session file read below exists;
		// clearing msgs leaves only messages from this screen for the later awaits.
		Payments.await( msgs, 9 );
		msgs.clear();
		RechargeActivity activity = openRecharge();

		// token: session id, then AES(nonce + MD5(url + session id + nonce))
		byte[] sid = Base64.decode( DataManagerTL.getInstance().getSessionIdFromFile( "valid.txt" ), Base64.NO_WRAP );
		byte[] token = Base64.decode( activity.getToken( "http://recharge.example/pay" ), Base64.NO_WRAP );
		// The first 18 bytes of the decoded token are the raw session id.
		assertArrayEquals( sid, Arrays.copyOf( token, 18 ) );
		// The rest of the token is decrypted with the AES key and IV from AesTest; the plaintext
		// is an 8-byte nonce followed by the MD5 digest.
		byte[] plain = SessionIssue.Decrypt( Arrays.copyOfRange( token, 18, token.length ),
				Base64.decode( AesTest.getKey(), Base64.NO_WRAP ), Base64.decode( AesTest.getIv(), Base64.NO_WRAP ) );
		byte[] nonce = Arrays.copyOf( plain, 8 );
		byte[] signed = ( "http://recharge.example/pay" ).getBytes();
		// The signed input is the URL bytes followed by 26 more bytes: the 18-byte session id at
		// offset L and the nonce at L + 18, where L is the URL length.
		signed = Arrays.copyOf( signed, signed.length + 26 );
		System.arraycopy( sid, 0, signed, signed.length - 26, 18 );
		System.arraycopy( nonce, 0, signed, signed.length - 8, 8 );
		assertArrayEquals( MD5.getInstance().getMD5( signed ), Arrays.copyOfRange( plain, 8, plain.length ) );

		activity.notifyRechargeResult( "10001", "order-1", 6.0f, "ixrobex", "coins_1" );
		// notifyRechargeResult reaches the game as message 100, whose obj is an OrderBack with the
		// user, order, amount and attach passed in.
		OrderBack ob = (OrderBack) Payments.await( msgs, 100 ).obj;
		assertEquals( "order-1", ob.orderId );
		assertEquals( 6.0f, ob.amount, 0 );
		assertEquals( "10001", ob.userId );
		assertEquals( "coins_1", ob.attach );

		// billing answers unpaid unless told otherwise
		activity.gotoWiipay( "tx-1", "0001" );
		// A payment answered unpaid gives message 97 and closes the screen.
		Payments.await( msgs, 97 );
		assertTrue( activity.isFinishing() );

		BXPay.setResult( "success" );
		// A new screen is opened because the previous one is finishing; with the billing answer
		// set to success the payment gives message 99.
		openRecharge().gotoWiipay( "tx-2", "0001" );
		Payments.await( msgs, 99 );
	}
}
