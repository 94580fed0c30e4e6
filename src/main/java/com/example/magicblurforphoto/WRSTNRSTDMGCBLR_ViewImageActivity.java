/*
 * Pages through the same JPEG files the grid screen lists, starting at the index in
 * Utills.position. A background task builds imgList; onPostExecute sorts it, attaches the pager
 * adapter, selects the start page and fills both counters. The page listener keeps Utills.viewUri
 * on the current page's path, which the delete confirmation reads, while share reads
 * pager.getCurrentItem() directly. After a delete, and on back, the grid screen is started again
 * so it reloads the folder.
 */
package com.example.magicblurforphoto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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
import java.util.ArrayList;
import java.util.Collections;

/*Show all saved images in a pager*/
public class WRSTNRSTDMGCBLR_ViewImageActivity extends Activity {
	/**
	 * Path from the "ImagePath" extra, decoded once in onCreate.
	 */
	String imgPath;
	ImageView imgView;
	Bitmap bitmap;
	ImageView btnShare;
	ImageView btnDelete,btnBack;
	TextView txtCurrentImage,txtTotalImage;
	
	File newFile;


	/**
	 * Replaced by each load; the page listener and share index into it by page position.
	 */
	ArrayList<String> imgList;
	WRSTNRSTDMGCBLR_MyCreationPagerAdapter pagerAdapter;
	ViewPager pager;

	/**Listener interfaces for receiving notification of state changes in the ViewPager.**/
	OnPageChangeListener pageChnageListener = new OnPageChangeListener() 

	{
		@Override
		public void onPageSelected(int position) 
		{
			// Uri.parse keeps a plain file path as the URI string, so viewUri.toString() later
			// gives back the same path for new File.
			WRSTNRSTDMGCBLR_Utills.viewUri=Uri.parse(imgList.get(position));

			// The counter is 1-based: page 0 shows "1".
			txtCurrentImage.setText(String.valueOf(position + 1));
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {


		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.wrstnrstdmgcblr_activity_view_image);

		pager = (ViewPager) findViewById(R.id.viewpager);

		Intent intent = getIntent();
		imgPath = intent.getStringExtra("ImagePath");
		// The extra must name a decodable image, because decodeFile returns null otherwise.
		bitmap=BitmapFactory.decodeFile(imgPath);
		// copy(..., true) returns a mutable ARGB_8888 bitmap at 4 bytes per pixel.
		bitmap=bitmap.copy(Bitmap.Config.ARGB_8888, true);

		btnBack= (ImageView) findViewById(R.id.btnBack);
		btnShare = (ImageView) findViewById(R.id.btnShare);
		btnDelete = (ImageView) findViewById(R.id.btnDelete);

		txtCurrentImage = (TextView) findViewById(R.id.txtCurImgage);
		txtTotalImage = (TextView) findViewById(R.id.txtTotalImgage);
		new LoadCreationImages().execute();
		// onPostExecute runs only after onCreate returns, so the listener is already set when the
		// adapter is attached.
		pager.setOnPageChangeListener(pageChnageListener);

		/**Clicking event of back button called**/
		btnBack.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{
				onBackPressed();

			}
		});

		/**Click event of share button called**/
		btnShare.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{
				// Shares the file of the page currently shown.
				newFile = new File(imgList.get(pager.getCurrentItem()));

				Intent i = new Intent(android.content.Intent.ACTION_SEND);  
				// Same provider authority as the share screen; the file must lie in that
				// provider's configured paths.
				Uri uriFile = FileProvider.getUriForFile(
						WRSTNRSTDMGCBLR_ViewImageActivity.this,
						"com.appmaker.magicblueautoblurdsrlcamera.provider",
						newFile);
				i.setType("image/jpeg");  
				i.putExtra(android.content.Intent.EXTRA_STREAM, uriFile);  
				startActivity(Intent.createChooser(i,"Share Image using")); 

			}
		});

		/**Click event of delete button called**/
		btnDelete.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{

				final Dialog dialog = new Dialog(WRSTNRSTDMGCBLR_ViewImageActivity.this);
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

				// Dialog panel and buttons use the same reference sizes as the share screen's
				// dialog.
				RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
						getResources().getDisplayMetrics().widthPixels * 1000 / 1080, getResources().getDisplayMetrics().heightPixels * 600 / 1920);
				lp5.addRule(RelativeLayout.CENTER_IN_PARENT);
				layMain.setLayoutParams(lp5);

				LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(
						getResources().getDisplayMetrics().widthPixels * 250 / 1080, getResources().getDisplayMetrics().heightPixels * 130 / 1920);
				lp7.gravity = Gravity.CENTER;
				oKBtn.setLayoutParams(lp7);
				txtBtn.setLayoutParams(lp7);

				oKBtn.setOnClickListener(new OnClickListener() 
				{

					@Override
					public void onClick(View v) 
					{
						dialog.dismiss();
						File fileToDelete;
						// viewUri is null until a page has been selected, or after a load whose
						// start page was out of range.
						if(WRSTNRSTDMGCBLR_Utills.viewUri!=null)
						{
						fileToDelete=new File(WRSTNRSTDMGCBLR_Utills.viewUri.toString());
						if(fileToDelete.exists())
						{
						// The result of delete() is not checked; the grid is reopened either way.
						fileToDelete.delete();
						}
						Intent intent=new Intent(WRSTNRSTDMGCBLR_ViewImageActivity.this, WRSTNRSTDMGCBLR_MyCreationActivity.class);
						// CLEAR_TASK removes every activity in the task, so the grid starts fresh
						// and lists the folder without the deleted file.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						// finish() only schedules the close, so the media scanner calls below
						// still run.
						finish();

						}
						else
						{
						fileToDelete=null;
						}
						// Nothing was deleted when no page has been selected yet
						if(fileToDelete!=null)
						{
						// Tells the media scanner about the deleted path, both through
						// MediaScannerConnection and through the scan-file broadcast.
						MediaScannerConnection.scanFile(getApplicationContext(), new String[] { fileToDelete.getAbsolutePath() }, null, new OnScanCompletedListener()
						{
							public void onScanCompleted(String path, Uri uri) {

							}
						});

						sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(fileToDelete.toString())));
						}
						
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
	 * Deletes the file at the editor's static mImageSavedUri, not the page shown in the pager. On
	 * success it shows a toast and opens the grid with NEW_TASK and CLEAR_TOP; a failure is only
	 * logged. finish() runs in every case.
	 */
	public void deleteFile()
	{
		String savedPath=WRSTNRSTDMGCBLR_EditorActivity.mImageSavedUri.getPath();
		File savedFile = new File(savedPath);
		if (savedFile.exists()) 
		{
			if (savedFile.delete()) 
			{
				Log.e("-->", "file Deleted :" + savedPath);
				Toast.makeText(getApplicationContext(), "Delete Successfully..", Toast.LENGTH_LONG).show();
				finish();
				Intent intent=new Intent(WRSTNRSTDMGCBLR_ViewImageActivity.this, WRSTNRSTDMGCBLR_MyCreationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);


			}
			else
			{
				Log.e("-->", "file not Deleted :" + savedPath);

			}
		}
		finish();
	}



	/**
	 * super already finishes this screen; a new grid activity is started so its list is loaded
	 * again.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(WRSTNRSTDMGCBLR_ViewImageActivity.this, WRSTNRSTDMGCBLR_MyCreationActivity.class);
		startActivity(intent);
		finish();


	}



	/**Loads the saved images from the app folder into the pager.**/
	class LoadCreationImages extends AsyncTask<Void, Void, Boolean> 
	{
		ProgressDialog pd = null;
		@Override
		protected Boolean doInBackground(Void... arg0)
		{
			// Same folder path as the grid screen builds.
			String root_sd = Environment.getExternalStorageDirectory().getPath() + "/"+ getResources().getString(R.string.app_name);
			imgList = new ArrayList<String>();

			File imagesDir = new File(root_sd);
			// list() is null when the folder is missing or can't be listed; the list then stays empty.
			String[] names = imagesDir.list();
			if(names != null)
			{
				for (String file : names) 
				{
					File f = new File(imagesDir.getPath() + "/" + file);
					// Same files as the grid screen: any name ending in "jpg".
					if (f.getName().endsWith("jpg")) 
					{
						imgList.add(f.getPath());

					}

				}
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) 
		{
			// Same order as the grid screen, so Utills.position, the tapped grid index, is the
			// start page.
			Collections.sort(imgList, Collections.reverseOrder());
			pagerAdapter = new WRSTNRSTDMGCBLR_MyCreationPagerAdapter(WRSTNRSTDMGCBLR_ViewImageActivity.this, imgList);
			pager.setAdapter(pagerAdapter);
			// The start page is shown without going through the listener, so it is called here to
			// set the counter and viewUri. When the list doesn't hold that page, viewUri is cleared so
			// that Delete removes no file from an earlier visit.
			pager.setCurrentItem(WRSTNRSTDMGCBLR_Utills.position);
			if(WRSTNRSTDMGCBLR_Utills.position < imgList.size())
			{
				pageChnageListener.onPageSelected(WRSTNRSTDMGCBLR_Utills.position);
			}
			else
			{
				WRSTNRSTDMGCBLR_Utills.viewUri = null;
			}
			// An empty or missing folder shows 0.
			txtTotalImage.setText(String.valueOf(imgList.size()));
		}


		@Override
		protected void onPreExecute() {

		}

	}

	/**
	 * Same sizes as the share screen: 64x64 for share and delete, 84x84 for back, scaled from
	 * 1080x1920.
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
