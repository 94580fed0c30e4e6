/*
 * Static fields shared between screens; the pager screen starts at position and keeps viewUri on
 * the path of the page shown.
 */
package com.example.magicblurforphoto;

import android.graphics.Bitmap;
import android.net.Uri;

public class WRSTNRSTDMGCBLR_Utills 
{
	public static Bitmap mBitmap;
	public static final String TEMP_FILE_NAME = "temp.jpg";
	public static Bitmap CroppedBit;
	public static boolean isFromMain =false;
	public static Uri selectedImageUri=null;
	public static boolean stop= true;
	public static int position=0;
	public static boolean viewstop=true;
	public static Uri viewUri=null;
}
