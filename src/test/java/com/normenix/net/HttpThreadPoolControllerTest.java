/*
 * Runs Probe tasks through the HttpThreadPoolController singleton to check the controller from
 * outside. Each pool type runs its tasks on threads named after that type. Serial ids count up
 * across all tasks, and they keep counting even after the controller is destroyed. The tests also
 * check cancelling, resizing and destroying. Probe notes the thread it started on and can block on
 * a latch, so a test can fill a one-thread pool and queue a task behind it. The two latches are
 * counted down in tearDown, which frees any pool thread still blocked before the singleton is
 * destroyed.
 */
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
		/**
		 * Counted down when prepareData starts, so ran() can tell a task that started from one
		 * that never did.
		 */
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
					// The 10 s bound keeps a held pool thread from blocking for good when a test
					// fails before it releases the latch.
					block.await( 10, TimeUnit.SECONDS );
				}
			}
			catch ( InterruptedException e )
			{
			}
		}

		boolean ran( long ms ) throws InterruptedException
		{
			// Returns false if the task did not start within ms milliseconds; the tests use short
			// waits to prove that a task never runs.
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
		// Destroying the controller makes the next test get a new singleton with new pools.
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
			// Ids are consecutive from the first one handed out in this test: for example, if type
			// 0 gets 40, types 1 and 2 get 41 and 42.
			assertEquals( first + type, id );
		}
		for ( int type = 0; type < 3; type++ )
		{
			assertTrue( probes[type].ran( 5000 ) );
			// The thread name starts with "HttpThreadPool-" followed by the task's type and a
			// dash, which shows that each type has its own pool.
			assertTrue( probes[type].thread, probes[type].thread.startsWith( "HttpThreadPool-" + type + "-" ) );
		}
		Probe unknown = new Probe( 5, null );
		// Type 5 has no pool: the task still uses up the next serial id but never starts.
		assertEquals( first + 3, c.addHttpTask( unknown ) );
		assertFalse( unknown.ran( 300 ) );
	}

	/** Shrinks the pool of this type to one thread, holds that thread, and queues a task behind it. */
	private Probe queueBehindOne( HttpThreadPoolController c, int type, CountDownLatch block ) throws InterruptedException
	{
		c.resetThreadPoolSize( 1, type );
		Probe running = new Probe( type, block );
		c.addHttpTask( running );
		// Waiting until the first task has started makes sure it holds the only thread, so the
		// second task really waits in the queue.
		assertTrue( running.ran( 5000 ) );
		Probe queued = new Probe( type, null );
		c.addHttpTask( queued );
		return queued;
	}

	@Test
	public void cancelResizeAndDestroy() throws Exception
	{
		HttpThreadPoolController c = HttpThreadPoolController.getInstance();
		Probe queued = queueBehindOne( c, HttpThreadPoolController.POOL_TYPE_PROTOCOL, release );
		int id = queued.getSerialId();
		// cancelTask answers 0 for a queued task and sets its pause flag; an id that was never
		// handed out gives -1.
		assertEquals( 0, c.cancelTask( id, true ) );
		assertTrue( queued.mNeedStopCauseByPauseFlag );
		assertEquals( -1, c.cancelTask( id + 1000, false ) );

		// a second thread takes the next task while the first still blocks
		Probe next = new Probe( HttpThreadPoolController.POOL_TYPE_PROTOCOL, null );
		c.addHttpTask( next );
		// Raising the pool to two threads lets the next task start while the first thread is still
		// blocked; the cancelled task still does not start.
		c.resetThreadPoolSize( 2, HttpThreadPoolController.POOL_TYPE_PROTOCOL );
		assertTrue( next.ran( 5000 ) );

		Probe iconQueued = queueBehindOne( c, HttpThreadPoolController.POOL_TYPE_DOWNLOAD_ICON, release );
		// After cancalGettingIcon, freeing both held threads starts neither of the two cancelled
		// tasks.
		c.cancalGettingIcon();
		release.countDown();
		assertFalse( queued.ran( 300 ) );
		assertFalse( iconQueued.ran( 100 ) );

		Probe apkQueued = queueBehindOne( c, HttpThreadPoolController.POOL_TYPE_DOWNLOAD_APK, hold );
		int last = apkQueued.getSerialId();
		// Destroying while the download thread is held drops the task queued behind it, so it has
		// not started even after the thread is freed.
		HttpThreadPoolController.destory();
		hold.countDown();
		assertFalse( apkQueued.ran( 300 ) );

		HttpThreadPoolController again = HttpThreadPoolController.getInstance();
		assertNotSame( c, again );
		Probe after = new Probe( HttpThreadPoolController.POOL_TYPE_DOWNLOAD_APK, null );
		// A new controller continues the serial ids: the next task gets last + 1.
		assertEquals( last + 1, again.addHttpTask( after ) );
		assertTrue( after.ran( 5000 ) );
	}
}
