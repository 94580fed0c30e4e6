/*
 * Lists the JPEG files in a folder on external storage named by the app_name string and shows them
 * in a grid, newest name first. onCreate sets up the shared ImageLoader before starting the
 * background task, because the task's onPostExecute hands imgLodr and the filled imgList to the
 * grid adapter. The back button is sized by setLayout.
 */
package com.example.magicblurforphoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/*Secondary screen -> Show all my directory images*/
public class WRSTNRSTDMGCBLR_MyCreationActivity extends Activity {

	GridView gvCreationList;
	/**
	 * Static, so one adapter is shared by every instance; each finished load replaces it.
	 */
	public static WRSTNRSTDMGCBLR_GalleryImageAdapter adapter; 
	/**
	 * Written on the background thread and read on the main thread in onPostExecute.
	 */
	ArrayList<String> imgList;
	ImageView btn_back;
	ImageLoader imgLodr;

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.wrstnrstdmgcblr_activity_my_creation);

		initImageLoader();

		gvCreationList = (GridView)findViewById(R.id.gvCreationImages);
		// execute() runs onPreExecute at once on this thread, so the progress dialog appears
		// before onCreate returns.
		new LoadCreationImages().execute();

		btn_back = (ImageView)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				onBackPressed();
			}
		});

		// Must come after btn_back is assigned.
		setLayout();

	}

	
	private void initImageLoader() 
	{
		Log.d("test","init image loader");
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving memory per
		// thumbnail; images fade in over 100 ms.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(100)).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.memoryCache(new WeakMemoryCache())
		.defaultDisplayImageOptions(defaultOptions).build();
		imgLodr= ImageLoader.getInstance();
		imgLodr.init(config);
	}
	
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
	}
	
	class LoadCreationImages extends AsyncTask<Void, Void, Boolean>//load total images from directory
	{
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = null;
			// No dialog is shown on a window that is closing; pd then stays null.
			if(!isFinishing())
			{
				pd = new ProgressDialog(WRSTNRSTDMGCBLR_MyCreationActivity.this);
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(false);
				pd.show();
			}
		}

		@Override
		protected Boolean doInBackground(Void... arg0)
		{
			String root_sd = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name);
			// A new list is built on every run. If the folder does not exist or can't be listed
			// (list() is then null) it stays empty, and the grid shows nothing.
			imgList = new ArrayList<String>();
			File imagesDir = new File(root_sd);
			String[] names = imagesDir.list();
			if(names != null)
			{
				for (String file: names) 
				{
					File f= new File(imagesDir.getPath()+"/"+file);
					// The match is case-sensitive and on the suffix only, so "a.jpg" and "xjpg"
					// are kept but "a.JPG" is not.
					if (f.getName().endsWith("jpg")) 
					{
						imgList.add(f.getPath());
					}
				}
				// Reverse string order on full paths: "img_20.jpg" comes before "img_100.jpg"
				// because '2' sorts after '1'.
				Collections.sort(imgList, Collections.reverseOrder());
			}
			// The result is always true and onPostExecute ignores it.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) 
		{
			if(pd!=null)
			{
				if(pd.isShowing())
				{
					pd.dismiss();
				}
			}
			adapter = new WRSTNRSTDMGCBLR_GalleryImageAdapter(WRSTNRSTDMGCBLR_MyCreationActivity.this, imgList, imgLodr);
			gvCreationList.setAdapter(adapter);
		}
	}
	
	void setLayout()
	{

		// Scales an 84x84 button from a 1080x1920 reference; on a 720x1280 screen 720*84/1080 and
		// 1280*84/1920 both give 56, with integer division truncating.
		LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 84 / 1080, getResources().getDisplayMetrics().heightPixels * 84 / 1920);
		lp5.gravity = Gravity.CENTER;
		btn_back.setLayoutParams(lp5);
	}

}
