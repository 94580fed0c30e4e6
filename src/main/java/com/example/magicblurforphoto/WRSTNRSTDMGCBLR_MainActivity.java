/*
 * Home screen with two buttons: one launches the system image picker for a result, the other opens
 * the saved-images screen. When the picker answers OK, the chosen Uri is stored in
 * WRSTNRSTDMGCBLR_Utills.selectedImageUri before the editor starts, because the editor reads it
 * from there.
 */
package com.example.magicblurforphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/*Home screen -> pick a photo to edit, or open my creation*/
public class WRSTNRSTDMGCBLR_MainActivity extends Activity
{
	/**
	 * Request code that onActivityResult matches, to tell the picker's answer apart from any other
	 * result.
	 */
	static final int PICK_IMAGE = 1;
	Button btnPick;
	Button btnMyCreation;

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wrstnrstdmgcblr_activity_main);

		btnPick = (Button) findViewById(R.id.btnPick);
		btnPick.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, PICK_IMAGE);
			}
		});

		btnMyCreation = (Button) findViewById(R.id.btnMyCreation);
		btnMyCreation.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				startActivity(new Intent(WRSTNRSTDMGCBLR_MainActivity.this, WRSTNRSTDMGCBLR_MyCreationActivity.class));
			}
		});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick fails this check even when data is null, so data is never touched,
		// nothing is stored and no screen starts.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) 
		{
			WRSTNRSTDMGCBLR_Utills.selectedImageUri = data.getData();
			startActivity(new Intent(WRSTNRSTDMGCBLR_MainActivity.this, WRSTNRSTDMGCBLR_EditorActivity.class));
		}
	}
}
