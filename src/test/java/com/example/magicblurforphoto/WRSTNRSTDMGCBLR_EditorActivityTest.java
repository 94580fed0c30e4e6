/*
 * Tests the editor's save path end to end: a JPEG written to the cache dir is set as the picked
 * photo, Save writes a copy into the app folder, and the share screen starts with the copy's path.
 * Further tests drive the share screen's share and confirm-to-delete flow. They also check that
 * ViewImageActivity.deleteFile removes the editor's last saved file, not the one its intent named.
 */
package com.example.magicblurforphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Edit and save, the share screen it opens, and ViewImageActivity.deleteFile of the saved file. */
public class WRSTNRSTDMGCBLR_EditorActivityTest extends WRSTNRSTDMGCBLR_AppTest
{
	/** Picks a photo, saves it in the editor and returns the share screen's intent. */
	Intent save() throws Exception
	{
		// The cache dir lies outside appDir, so the only file a save puts into appDir is the copy.
		File picked = jpeg(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		// This is set before start, because onCreate reads it straight away.
		WRSTNRSTDMGCBLR_Utills.selectedImageUri = Uri.fromFile(picked);
		WRSTNRSTDMGCBLR_EditorActivity editor = start(WRSTNRSTDMGCBLR_EditorActivity.class, null);
		click(editor, R.id.btnSave);
		return next(editor, WRSTNRSTDMGCBLR_ShareImageActivity.class);
	}

	@Test
	public void saveWritesOneJpegIntoTheAppFolderAndOpensTheShareScreen() throws Exception
	{
		Intent share = save();
		File[] saved = appDir().listFiles();
		// Exactly one file shows the photo was copied into the folder and nothing else was written
		// there.
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
		assertEquals(saved[0].getPath(), share.getStringExtra("ImagePath"));
		assertEquals(saved[0].getPath(), WRSTNRSTDMGCBLR_EditorActivity.mImageSavedUri.getPath());
		assertNotNull(WRSTNRSTDMGCBLR_EditorActivity.selectedImg);

		// A second save keeps the first file.
		save();
		// createTempFile gives each save its own name, so the count grows to two instead of the
		// first file being overwritten.
		assertEquals(2, appDir().listFiles().length);
	}

	@Test
	public void shareScreenSharesAndDeletesOnlyWhenConfirmed() throws Exception
	{
		Intent intent = save();
		File saved = new File(intent.getStringExtra("ImagePath"));
		WRSTNRSTDMGCBLR_ShareImageActivity share = start(WRSTNRSTDMGCBLR_ShareImageActivity.class, intent);
		// The shared content Uri names the same file the editor saved.
		assertEquals(saved.getName(), share(share));

		click(share, R.id.btnDelete);
		confirm(false);
		// Answering No must leave the file on disk.
		assertTrue(saved.exists());

		click(share, R.id.btnDelete);
		confirm(true);
		assertFalse(saved.exists());
		// After a confirmed delete the screen finishes and starts the home screen.
		assertTrue(share.isFinishing());
		next(share, WRSTNRSTDMGCBLR_MainActivity.class);
	}

	@Test
	public void viewImageDeleteFileDeletesTheLastSavedFile() throws Exception
	{
		File kept = jpeg(appDir(), "kept.jpg");
		File saved = new File(save().getStringExtra("ImagePath"));
		WRSTNRSTDMGCBLR_ViewImageActivity view = start(WRSTNRSTDMGCBLR_ViewImageActivity.class,
				new Intent().putExtra("ImagePath", kept.getPath()));
		// Called directly; the test expects the file at the editor's last saved Uri to go, while
		// kept, the file the intent named, stays.
		view.deleteFile();
		assertArrayEquals(new File[] { kept }, appDir().listFiles());
		next(view, WRSTNRSTDMGCBLR_MyCreationActivity.class);
	}
}
