/*
 * Base for the app's Robolectric tests: it holds AsyncTask work on a paused executor and runs it
 * only when idle is called, then drains the main looper. Helpers write real JPEG files, start
 * activities through their lifecycle, click views, answer confirm dialogs and read the next
 * started activity. Each helper step ends with idle, so background work and posted callbacks
 * finish before the test asserts. Subclasses supply the @Test methods.
 */
package com.example.magicblurforphoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/** Starts the app's screens in Robolectric, running their AsyncTasks, with real JPEG files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class WRSTNRSTDMGCBLR_AppTest
{
	/**
	 * Queued tasks wait here until runAll; each test instance gets its own executor, so tasks
	 * don't carry over between tests.
	 */
	PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void runAsyncTasksOnDemand()
	{
		// This must run before any activity starts, so that every AsyncTask the screens launch
		// lands on the paused executor.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// FileProvider keeps its roots statically, but each test has its own external storage.
		ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
	}

	static File appDir()
	{
		// Same path the editor builds: the external storage root plus the app_name string.
		return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}

	static File jpeg(File dir, String name) throws IOException
	{
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// A blank 8 by 8 bitmap at quality 90 is enough for BitmapFactory to decode the file back.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	<T extends Activity> T start(Class<T> activityClass, Intent intent)
	{
		// setup drives create, start and resume, so any task queued during onCreate already waits
		// on the executor when idle runs it.
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		idle();
		return activity;
	}

	void idle()
	{
		// Tasks run first so that their onPostExecute callbacks, which are posted to the main
		// looper, are then delivered by the looper idle.
		executor.runAll();
		shadowOf(getMainLooper()).idle();
	}

	void click(Activity activity, int id)
	{
		activity.findViewById(id).performClick();
		idle();
	}

	/** Answers the latest popup dialog with Yes or No. */
	void confirm(boolean yes)
	{
		// Only the latest dialog is searched, so each confirm must follow the click that opened
		// its dialog.
		ShadowDialog.getLatestDialog().findViewById(yes ? R.id.btnContinue : R.id.btnCancle).performClick();
		idle();
	}

	static Intent next(Activity activity, Class<?> expected)
	{
		// getNextStartedActivity consumes the intent, so the next call sees the following start,
		// or null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Clicks Share and returns the file name that the chooser's ACTION_SEND carries. */
	String share(Activity activity)
	{
		// The shared Uri must be a content Uri under the app's FileProvider authority; callers
		// compare its last path segment with a file name.
		click(activity, R.id.btnShare);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		assertEquals("com.appmaker.magicblueautoblurdsrlcamera.provider", uri.getAuthority());
		return uri.getLastPathSegment();
	}
}
