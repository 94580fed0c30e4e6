/*
 * Checks the home screen's routes. My creation opens its screen directly, a picker result marked
 * OK stores its Uri and opens the editor, and a cancelled pick starts nothing.
 */
package com.example.magicblurforphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

public class WRSTNRSTDMGCBLR_MainActivityTest extends WRSTNRSTDMGCBLR_AppTest
{
	@Test
	public void opensMyCreationAndTheEditorWithThePickedPhoto()
	{
		WRSTNRSTDMGCBLR_MainActivity main = start(WRSTNRSTDMGCBLR_MainActivity.class, null);
		click(main, R.id.btnMyCreation);
		next(main, WRSTNRSTDMGCBLR_MyCreationActivity.class);

		click(main, R.id.btnPick);
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// receiveResult returns the answer to onActivityResult with the pick intent's request
		// code, so the PICK_IMAGE check passes.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(photo, WRSTNRSTDMGCBLR_Utills.selectedImageUri);
		next(main, WRSTNRSTDMGCBLR_EditorActivity.class);
	}

	@Test
	public void cancelledPickOpensNothing()
	{
		WRSTNRSTDMGCBLR_MainActivity main = start(WRSTNRSTDMGCBLR_MainActivity.class, null);
		click(main, R.id.btnPick);
		// Null data is allowed here because onActivityResult touches data only after RESULT_OK.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// The pick intent was consumed on the line above, so null means nothing started after the
		// cancel.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
