package com.example.magicblurforphoto;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/*Grid cells of my creation -> one thumbnail per saved image*/
public class WRSTNRSTDMGCBLR_GalleryImageAdapter extends BaseAdapter
{
	Activity activity;
	/**
	 * Absolute file paths; their order is the grid order and the position handed to the view
	 * screen.
	 */
	ArrayList<String> imgList;
	ImageLoader imgLodr;

	public WRSTNRSTDMGCBLR_GalleryImageAdapter(Activity activity, ArrayList<String> imgList, ImageLoader imgLodr)
	{
		this.activity = activity;
		this.imgList = imgList;
		this.imgLodr = imgLodr;
	}

	public int getCount()
	{
		return imgList.size();
	}

	public Object getItem(int position)
	{
		return imgList.get(position);
	}

	public long getItemId(int position)
	{
		// Ids are plain positions, so they shift whenever the list changes.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A recycled cell is reused as it is; only a new one gets the size and crop set below.
		ImageView imgView = (ImageView) convertView;
		if (imgView == null)
		{
			// Three columns of square cells.
			int size = activity.getResources().getDisplayMetrics().widthPixels / 3;
			imgView = new ImageView(activity);
			imgView.setLayoutParams(new GridView.LayoutParams(size, size));
			imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imgLodr.displayImage("file://" + imgList.get(position), imgView);
		// The listener is set again on every bind, so a recycled view opens the path for its
		// current position, not the one it was first made for.
		imgView.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				WRSTNRSTDMGCBLR_Utills.position = position;
				Intent intent = new Intent(activity, WRSTNRSTDMGCBLR_ViewImageActivity.class);
				intent.putExtra("ImagePath", imgList.get(position));
				activity.startActivity(intent);
				activity.finish();
			}
		});
		return imgView;
	}
}
