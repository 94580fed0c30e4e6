/*
 * Tests the saved-images grid. It must list only the .jpg files in the app folder, with
 * later-sorting names first. A tap on a cell must open the pager on that file and close the grid.
 * A missing folder, or a plain file standing at the folder's path, must both give an empty grid.
 */
package com.example.magicblurforphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;

public class WRSTNRSTDMGCBLR_MyCreationActivityTest extends WRSTNRSTDMGCBLR_AppTest
{
	ListAdapter grid(WRSTNRSTDMGCBLR_MyCreationActivity activity)
	{
		// The adapter is read back from the GridView, so these checks see exactly what the grid
		// shows.
		return ((GridView) activity.findViewById(R.id.gvCreationImages)).getAdapter();
	}

	@Test
	public void listsTheJpegsNamesSortingLaterFirstAndTapOpensThePager() throws Exception
	{
		// Files are written out of name order, so order by name and order by creation differ: the
		// grid must show IMG_3, IMG_2, IMG_1.
		File a = jpeg(appDir(), "IMG_1.jpg");
		File c = jpeg(appDir(), "IMG_3.jpg");
		File b = jpeg(appDir(), "IMG_2.jpg");
		// A non-JPEG file in the folder must not be counted.
		new FileWriter(new File(appDir(), "notes.txt")).close();
		WRSTNRSTDMGCBLR_MyCreationActivity activity = start(WRSTNRSTDMGCBLR_MyCreationActivity.class, null);
		ListAdapter adapter = grid(activity);
		assertEquals(3, adapter.getCount());
		assertEquals(c.getPath(), adapter.getItem(0));
		assertEquals(b.getPath(), adapter.getItem(1));
		assertEquals(a.getPath(), adapter.getItem(2));

		((GridView) activity.findViewById(R.id.gvCreationImages)).getChildAt(1).performClick();
		// Cell 1 holds IMG_2, so both the intent's path and the stored position must point at b.
		Intent intent = next(activity, WRSTNRSTDMGCBLR_ViewImageActivity.class);
		assertEquals(b.getPath(), intent.getStringExtra("ImagePath"));
		assertEquals(1, WRSTNRSTDMGCBLR_Utills.position);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noFolderOrAnUnlistableOneShowsAnEmptyGridAndBackCloses() throws Exception
	{
		WRSTNRSTDMGCBLR_MyCreationActivity activity = start(WRSTNRSTDMGCBLR_MyCreationActivity.class, null);
		assertEquals(0, grid(activity).getCount());
		click(activity, R.id.btn_back);
		assertTrue(activity.isFinishing());

		// The folder's path exists but can't be listed: a plain file stands there.
		new FileWriter(appDir()).close();
		// listFiles on a plain file returns null, and the screen must treat that as an empty list.
		assertEquals(0, grid(start(WRSTNRSTDMGCBLR_MyCreationActivity.class, null)).getCount());
	}
}
