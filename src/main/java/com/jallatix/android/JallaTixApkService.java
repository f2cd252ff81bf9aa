/*
 * Unbound started service that reads an action number from the "ExtraData" bundle of each start
 * intent. For action 5 it downloads the address under "lpg" on a new thread into the public
 * pictures folder, naming the file after the address's last path segment. Each start, whatever its
 * action, ends with stopSelf for its own start id, so the service stops once its latest start has
 * finished.
 */
package com.jallatix.android;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Background work the ad screen hands on; action 5 saves the image at "lpg" to the pictures folder. */
public final class JallaTixApkService extends Service {

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, final int startId) {
		Bundle data = intent.getBundleExtra("ExtraData");
		if (data.getInt("action") == 5) {
			final String address = data.getString("lpg");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						saveImage(address);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Runs whether or not the download failed, so a failed save still lets the
					// service stop.
					stopSelf(startId);
				}
			}).start();
		} else {
			stopSelf(startId);
		}
		// Not sticky: if the process is killed, the system does not restart the service for these
		// starts.
		return START_NOT_STICKY;
	}

	private void saveImage(String address) throws IOException {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// The file name comes from the address's last path segment, so two addresses ending alike
		// write to the same file.
		String name = Uri.parse(address).getLastPathSegment();
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try {
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(new File(dir, name));
			byte[] buffer = new byte[8192];
			// Copies 8 KB at a time until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} finally {
			connection.disconnect();
		}
	}
}
