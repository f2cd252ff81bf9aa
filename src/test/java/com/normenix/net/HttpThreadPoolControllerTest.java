package com.normenix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpThreadPoolControllerTest
{
	private final CountDownLatch release = new CountDownLatch( 1 );
	private final CountDownLatch hold = new CountDownLatch( 1 );

	/** A task that notes its thread when it starts and, if asked, waits for release. */
	private class Probe extends HttpTask
	{
		final CountDownLatch started = new CountDownLatch( 1 );
		final CountDownLatch block;
		String thread;

		Probe( int type, CountDownLatch block )
		{
			super( null );
			setType( type );
			this.block = block;
		}

		@Override
		protected void prepareData()
		{
			thread = Thread.currentThread().getName();
			started.countDown();
			try
			{
				if ( block != null )
				{
					block.await( 10, TimeUnit.SECONDS );
				}
			}
			catch ( InterruptedException e )
			{
			}
		}

		boolean ran( long ms ) throws InterruptedException
		{
			return started.await( ms, TimeUnit.MILLISECONDS );
		}

		@Override
		protected void onServerError( int errorCode )
		{
		}

		@Override
		protected void onDataRecieve( HttpResponse response )
		{
		}

		@Override
		protected void onDataReceiveFailed( int errorCode )
		{
		}
	}

	@After
	public void tearDown()
	{
		release.countDown();
		hold.countDown();
		HttpThreadPoolController.destory();
	}

	@Test
	public void tasksRunOnThePoolTheirTypeNames() throws Exception
	{
		HttpThreadPoolController c = HttpThreadPoolController.getInstance();
		Probe[] probes = new Probe[3];
		int first = -1;
		for ( int type = 0; type < 3; type++ )
		{
			probes[type] = new Probe( type, null );
			int id = c.addHttpTask( probes[type] );
			first = type == 0 ? id : first;
			assertEquals( first + type, id );
		}
		for ( int type = 0; type < 3; type++ )
		{
			assertTrue( probes[type].ran( 5000 ) );
			assertTrue( probes[type].thread, probes[type].thread.startsWith( "HttpThreadPool-" + type + "-" ) );
		}
		Probe unknown = new Probe( 5, null );
		assertEquals( first + 3, c.addHttpTask( unknown ) );
		assertFalse( unknown.ran( 300 ) );
	}

	@Test
	public void cancelResizeAndDestroy() throws Exception
	{
		HttpThreadPoolController c = HttpThreadPoolController.getInstance();
		c.resetThreadPoolSize( 1, HttpThreadPoolController.POOL_TYPE_PROTOCOL );
		Probe running = new Probe( 0, release );
		c.addHttpTask( running );
		assertTrue( running.ran( 5000 ) );
		Probe queued = new Probe( 0, null );
		int id = c.addHttpTask( queued );
		assertEquals( 0, c.cancelTask( id, true ) );
		assertTrue( queued.mNeedStopCauseByPauseFlag );
		assertEquals( -1, c.cancelTask( id + 1000, false ) );

		// a second thread takes the next task while the first still blocks
		Probe next = new Probe( 0, null );
		c.addHttpTask( next );
		c.resetThreadPoolSize( 2, HttpThreadPoolController.POOL_TYPE_PROTOCOL );
		assertTrue( next.ran( 5000 ) );

		c.resetThreadPoolSize( 1, HttpThreadPoolController.POOL_TYPE_DOWNLOAD_ICON );
		Probe icon = new Probe( 1, release );
		c.addHttpTask( icon );
		assertTrue( icon.ran( 5000 ) );
		Probe iconQueued = new Probe( 1, null );
		c.addHttpTask( iconQueued );
		c.cancalGettingIcon();
		release.countDown();
		assertFalse( queued.ran( 300 ) );
		assertFalse( iconQueued.ran( 100 ) );

		c.resetThreadPoolSize( 1, HttpThreadPoolController.POOL_TYPE_DOWNLOAD_APK );
		Probe apk = new Probe( 2, hold );
		c.addHttpTask( apk );
		assertTrue( apk.ran( 5000 ) );
		Probe apkQueued = new Probe( 2, null );
		int last = c.addHttpTask( apkQueued );
		HttpThreadPoolController.destory();
		hold.countDown();
		assertFalse( apkQueued.ran( 300 ) );

		HttpThreadPoolController again = HttpThreadPoolController.getInstance();
		assertNotSame( c, again );
		Probe after = new Probe( 2, null );
		assertEquals( last + 1, again.addHttpTask( after ) );
		assertTrue( after.ran( 5000 ) );
	}
}
