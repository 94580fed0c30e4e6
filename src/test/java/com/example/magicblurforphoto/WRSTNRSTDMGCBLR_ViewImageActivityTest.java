/*
 * Tests the full-size pager reached from a grid tap. It must open on the tapped photo, show a
 * current/total counter, update the counter on swipe and share the page shown. Delete must remove
 * only the shown file after Yes, then start My creation with a cleared task, and Back must return
 * to My creation and finish. Three JPEGs are written before each test.
 */
package com.example.magicblurforphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.Arrays;

public class WRSTNRSTDMGCBLR_ViewImageActivityTest extends WRSTNRSTDMGCBLR_AppTest
{
	/**
	 * Named by their place in the grid, which puts later names first: first is IMG_3 and third is
	 * IMG_1.
	 */
	File first, second, third;

	@Before
	public void saveThreePhotos() throws Exception
	{
		// Created out of name order, so directory order and name order differ.
		second = jpeg(appDir(), "IMG_2.jpg");
		first = jpeg(appDir(), "IMG_3.jpg");
		third = jpeg(appDir(), "IMG_1.jpg");
	}

	/** Opens the pager as the app does: through a tap on grid cell i. */
	WRSTNRSTDMGCBLR_ViewImageActivity openFromGrid(int i)
	{
		// Going through the grid sets WRSTNRSTDMGCBLR_Utills.position and the ImagePath extra
		// together, just as a real tap does.
		WRSTNRSTDMGCBLR_MyCreationActivity grid = start(WRSTNRSTDMGCBLR_MyCreationActivity.class, null);
		((GridView) grid.findViewById(R.id.gvCreationImages)).getChildAt(i).performClick();
		return start(WRSTNRSTDMGCBLR_ViewImageActivity.class, next(grid, WRSTNRSTDMGCBLR_ViewImageActivity.class));
	}

	static String counter(WRSTNRSTDMGCBLR_ViewImageActivity view)
	{
		// Joins current and total with a slash, e.g. 2/3 for the middle of three photos.
		return ((TextView) view.findViewById(R.id.txtCurImgage)).getText() + "/"
				+ ((TextView) view.findViewById(R.id.txtTotalImgage)).getText();
	}

	@Test
	public void opensOnTheTappedPhotoAndSwipingUpdatesTheCounter()
	{
		File[] order = { first, second, third };
		for (int i = 0; i < 3; i++)
		{
			WRSTNRSTDMGCBLR_ViewImageActivity view = openFromGrid(i);
			ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager);
			assertEquals(3, pager.getAdapter().getCount());
			// The counter is one-based: cell 0 shows 1/3.
			assertEquals((i + 1) + "/3", counter(view));
			// The page shown is the photo tapped.
			assertEquals(order[i].getPath(), view.imgList.get(pager.getCurrentItem()));
		}

		WRSTNRSTDMGCBLR_ViewImageActivity view = openFromGrid(0);
		((ViewPager) view.findViewById(R.id.viewpager)).setCurrentItem(2);
		// setCurrentItem(2) must move the counter to 3/3, and Share must then send the third
		// photo, IMG_1.
		assertEquals("3/3", counter(view));
		assertEquals(third.getName(), share(view));
	}

	@Test
	public void deleteRemovesOnlyTheShownPhotoWhenConfirmed()
	{
		// A visit to another photo first, so no page selection is left over from it.
		openFromGrid(1).onBackPressed();
		// The earlier visit set position 1; opening cell 0 now must reset it, so that the delete
		// targets IMG_3 and not IMG_2.
		WRSTNRSTDMGCBLR_ViewImageActivity view = openFromGrid(0);
		click(view, R.id.btnDelete);
		confirm(false);
		assertEquals(3, appDir().listFiles().length);

		click(view, R.id.btnDelete);
		confirm(true);
		File[] left = appDir().listFiles();
		// listFiles gives no set order, so sorting by path makes the check stable: third (IMG_1)
		// sorts before second (IMG_2).
		Arrays.sort(left);
		assertArrayEquals(new File[] { third, second }, left);
		Intent intent = next(view, WRSTNRSTDMGCBLR_MyCreationActivity.class);
		// My creation must be started with FLAG_ACTIVITY_CLEAR_TASK set.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	@Test
	public void backOpensMyCreation()
	{
		WRSTNRSTDMGCBLR_ViewImageActivity view = openFromGrid(0);
		click(view, R.id.btnBack);
		next(view, WRSTNRSTDMGCBLR_MyCreationActivity.class);
		assertTrue(view.isFinishing());
	}
}
