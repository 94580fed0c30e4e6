/*
 * Supplies a ViewPager with one full-size ImageView per image path. It decodes the file when a
 * page is created and removes the view when the pager drops it. The object returned for each page
 * is the view itself, which is why isViewFromObject is a plain identity check.
 */
package com.example.magicblurforphoto;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/*Pages of the image pager -> one saved image per page*/
public class WRSTNRSTDMGCBLR_MyCreationPagerAdapter extends PagerAdapter
{
	Activity activity;
	ArrayList<String> imgList;

	public WRSTNRSTDMGCBLR_MyCreationPagerAdapter(Activity activity, ArrayList<String> imgList)
	{
		this.activity = activity;
		this.imgList = imgList;
	}

	@Override
	public int getCount()
	{
		return imgList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageView imgView = new ImageView(activity);
		// The whole file is decoded at full size each time a page is built; a file that can't be
		// decoded yields a null bitmap and an empty ImageView.
		imgView.setImageBitmap(BitmapFactory.decodeFile(imgList.get(position)));
		container.addView(imgView);
		return imgView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
