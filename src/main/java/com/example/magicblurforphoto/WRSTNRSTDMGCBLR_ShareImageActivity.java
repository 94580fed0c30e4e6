/*
 * Shows the edited bitmap and lets the user share or delete the saved file whose path arrives in
 * the "ImagePath" extra. Share wraps that path in a FileProvider content URI and opens a chooser
 * for an image/jpeg ACTION_SEND. Delete opens a custom confirmation dialog; its Yes button
 * dismisses the dialog and calls deleteFile. All button and dialog sizes are scaled from a
 * 1080x1920 reference screen.
 */
package com.example.magicblurforphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/*After save image using edit screen navigate to this screen*/
public class WRSTNRSTDMGCBLR_ShareImageActivity extends Activity
{
	Bitmap bitmap;
	ImageView iv_image;
	ImageView btnShare;
	ImageView btnDelete;
	ImageView btnBack;
	/**
	 * Rebuilt from imgPath on every share click.
	 */
	File newFile;
	String imgPath;
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.wrstnrstdmgcblr_activity_share_image);

		iv_image = (ImageView) findViewById(R.id.iv_image);

		btnShare = (ImageView) findViewById(R.id.btnShare);
		btnDelete = (ImageView) findViewById(R.id.btnDelete);

		Intent intent = getIntent();
		/**	get image path form Edit image activity**/
		imgPath = intent.getStringExtra("ImagePath");
		// The preview is the editor's static bitmap, not an image read back from imgPath.
		Bitmap editedBmpImg=WRSTNRSTDMGCBLR_EditorActivity.selectedImg;
		iv_image.setImageBitmap(editedBmpImg);
		btnBack= (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{
				onBackPressed();
				finish();
			}
		});

		btnShare.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{
				newFile = new File(imgPath);

				Intent i = new Intent(Intent.ACTION_SEND);  
				// The authority must match a provider declared for the app and the file must lie
				// in one of its configured paths, otherwise getUriForFile throws
				// IllegalArgumentException.
				Uri uriFile = FileProvider.getUriForFile(
						WRSTNRSTDMGCBLR_ShareImageActivity.this,
						"com.appmaker.magicblueautoblurdsrlcamera.provider",
						newFile);
				i.setType("image/jpeg");  
				i.putExtra(Intent.EXTRA_STREAM, uriFile);  
				startActivity(Intent.createChooser(i,"Share Image using")); 

			}
		});

		btnDelete.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{

				// A new dialog is built on each click, so its listeners only ever see this dialog.
				final Dialog dialog = new Dialog(WRSTNRSTDMGCBLR_ShareImageActivity.this);
				dialog.setContentView(R.layout.wrstnrstdmgcblr_popup_dialog);

				LinearLayout layMain   = (LinearLayout) dialog.findViewById(R.id.layMain);
				TextView txtTitle   = (TextView) dialog.findViewById(R.id.txtTitle);
				TextView txtMessage   = (TextView) dialog.findViewById(R.id.txtMessage);

				txtTitle.setText("Confirm Delete...");
				txtMessage.setText("Are you sure you want to delete this file ?");

				final ImageView txtBtn = (ImageView) dialog.findViewById(R.id.btnCancle);
				ImageView oKBtn = (ImageView) dialog.findViewById(R.id.btnContinue);
				txtBtn.setImageResource(R.drawable.btn_no);
				oKBtn.setImageResource(R.drawable.btn_yes);

				// Dialog panel scaled from 1000x600 on the reference screen; on 720x1280 it
				// becomes 666x400.
				RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
						getResources().getDisplayMetrics().widthPixels * 1000 / 1080, getResources().getDisplayMetrics().heightPixels * 600 / 1920);
				lp5.addRule(RelativeLayout.CENTER_IN_PARENT);
				layMain.setLayoutParams(lp5);

				LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(
						getResources().getDisplayMetrics().widthPixels * 250 / 1080, getResources().getDisplayMetrics().heightPixels * 130 / 1920);
				lp7.gravity = Gravity.CENTER;
				oKBtn.setLayoutParams(lp7);
				// One params object is shared by both buttons, so they always get the same
				// 250x130-scaled size.
				txtBtn.setLayoutParams(lp7);


				oKBtn.setOnClickListener(new OnClickListener() 
				{

					@Override
					public void onClick(View v) 
					{
						// Dismissed first because deleteFile may finish the activity.
						dialog.dismiss();
						deleteFile();
					}
				});

				txtBtn.setOnClickListener(new OnClickListener() 
				{

					@Override
					public void onClick(View v) 
					{
						dialog.dismiss();
					}
				});


				dialog.show();
			}
		});

		/**	set layout accroding to screen resolution**/
		setLayout();

	}

	/**
	 * Deletes the file at imgPath if it exists. On success it shows a toast and opens the main
	 * screen with NEW_TASK and CLEAR_TOP, which removes activities above an existing main screen.
	 * A failed delete is only logged. The final finish() runs in every case, so this screen closes
	 * even when the file was missing.
	 */
	public void deleteFile() 
	{
		File file = new File(imgPath);
		if (file.exists()) 
		{
			if (file.delete()) 
			{
				Log.e("-->", "file Deleted :" + imgPath);
				Toast.makeText(getApplicationContext(), "Delete Successfully..", Toast.LENGTH_LONG).show();
				finish();
				Intent intent=new Intent(WRSTNRSTDMGCBLR_ShareImageActivity.this, WRSTNRSTDMGCBLR_MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} 
			else 
			{
				Log.e("-->", "file not Deleted :" + imgPath);

			}
		}
		finish();
	}

	/**
	 * Share and delete get 64x64 and back gets 84x84, both scaled from the 1080x1920 reference.
	 */
	void setLayout()
	{

		LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 64 / 1080, getResources().getDisplayMetrics().heightPixels * 64 / 1920);

		lp5.gravity = Gravity.CENTER;
		btnShare.setLayoutParams(lp5);
		btnDelete.setLayoutParams(lp5);



		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 84 / 1080, getResources().getDisplayMetrics().heightPixels * 84 / 1920);
		lp6.gravity = Gravity.CENTER;
		btnBack.setLayoutParams(lp6);
	}
}
