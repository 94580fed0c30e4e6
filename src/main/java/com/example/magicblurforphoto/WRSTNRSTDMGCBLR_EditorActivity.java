/*
 * Loads the photo whose Uri the home screen left in WRSTNRSTDMGCBLR_Utills.selectedImageUri, shows
 * it, and on Save writes it as a JPEG into a folder named after the app on external storage. After
 * a save it keeps the bitmap and the file Uri in static fields and opens the share screen with the
 * file's path. Because onCreate reads the Uri from that static field and not from an intent extra,
 * it must be set before this activity starts.
 */
package com.example.magicblurforphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*Edit screen -> shows the picked photo and saves it into the app folder*/
public class WRSTNRSTDMGCBLR_EditorActivity extends Activity
{
	/** Bitmap last saved, previewed by the share screen. **/
	public static Bitmap selectedImg;
	/** File Uri of the image last saved. **/
	public static Uri mImageSavedUri;
	/**
	 * Decoded once in onCreate; saveImage compresses this same object and hands it on through
	 * selectedImg.
	 */
	Bitmap bitmap;
	ImageView iv_image;
	Button btnSave;

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wrstnrstdmgcblr_activity_editor);

		iv_image = (ImageView) findViewById(R.id.iv_image);
		try 
		{
			// Going through the ContentResolver lets both a content Uri from the picker and a file
			// Uri, as the tests use, be opened the same way.
			bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(WRSTNRSTDMGCBLR_Utills.selectedImageUri));
		} 
		catch (IOException e) 
		{
			Log.e("-->", "image not loaded :" + WRSTNRSTDMGCBLR_Utills.selectedImageUri, e);
		}
		iv_image.setImageBitmap(bitmap);

		btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				saveImage();
			}
		});
	}

	void saveImage()
	{
		// The folder is the external storage root plus the app_name string, which is the same
		// folder the tests read back through appDir.
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name));
		// mkdirs returns false when the folder already exists, so its result is ignored; a folder
		// that still can't be made surfaces as an IOException from createTempFile below.
		dir.mkdirs();
		try 
		{
			// The time prefix keeps later saves sorting later; createTempFile keeps the name unique.
			File file = File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			// These are reached only after the file is closed, so a failed write leaves the
			// previous save's values in place.
			selectedImg = bitmap;
			mImageSavedUri = Uri.fromFile(file);

			Intent intent = new Intent(WRSTNRSTDMGCBLR_EditorActivity.this, WRSTNRSTDMGCBLR_ShareImageActivity.class);
			intent.putExtra("ImagePath", file.getPath());
			startActivity(intent);
		} 
		catch (IOException e) 
		{
			Log.e("-->", "image not saved", e);
			Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
		}
	}
}
