// Stand-in for xUtils 2 BitmapUtils (com.lidroid.xutils): loads an image into an ImageView,
// handing on to Universal Image Loader (set up with its defaults if nothing set it up before).
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapUtils {

	public BitmapUtils(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	/**
	 * xUtils' own BitmapUtils decodes and caches bitmaps itself, not through Universal Image
	 * Loader.
	 */
	public void display(ImageView container, String uri) {
		ImageLoader.getInstance().displayImage(uri, container);
	}
}
