package com.fennovik.mobilephone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/**
 * Caches downloaded drawables by URL, like AsyncImageLoader does by resource id. Entries are never
 * removed: a cleared reference keeps its key and is overwritten on the next load.
 */
public class ImageAsyncLoader {
	// SoftReference是软引用，是为了更好的为了系统回收变量
	private HashMap<String, SoftReference<Drawable>> imageCache;

	public ImageAsyncLoader() {
		imageCache = new HashMap<String, SoftReference<Drawable>>();
	}

	/**
	 * On a cache hit the drawable is returned at once and the callback is not called. On a miss
	 * null is returned, the image is downloaded on a new thread, and the callback gets it on the
	 * UI thread, or gets null when the download failed.
	 */
	public Drawable loadDrawable(final Context context, final String imageUrl, final ImageCallback imageCallback) {
		// 如果缓存过就会从缓存中取出数据
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);
			Drawable drawable = softReference.get();
			if (drawable != null) {
				return drawable;
			}
		}
		// The cache is filled here, on the UI thread, so only that thread touches the map.
		final Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message message) {
				Drawable drawable = (Drawable) message.obj;
				if (drawable != null) {
					imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				}
				if (imageCallback != null) {
					imageCallback.imageLoaded(drawable, imageUrl);
				}
			}
		};
		// 缓存中没有图像，则开线程从网络下载
		new Thread() {
			@Override
			public void run() {
				Drawable drawable = loadImageFromUrl(context, imageUrl);
				handler.sendMessage(handler.obtainMessage(0, drawable));
			}
		}.start();
		return null;
	}

	/**
	 * Downloads and decodes the image; null when the URL cannot be read or is not an image.
	 */
	public static Drawable loadImageFromUrl(Context context, String imageUrl) {
		try {
			InputStream in = new URL(imageUrl).openStream();
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// 回调接口
	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

}
