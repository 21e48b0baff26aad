/*
 * Serves drawables by resource id from a map of soft references, which the garbage collector may
 * clear under memory pressure. On a miss the drawable is loaded synchronously, cached and
 * returned, and is also posted to a Handler that later passes it to the optional ImageCallback.
 */
package com.fennovik.mobilephone.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.fennovik.common.android.base.Res;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AsyncImageLoader {
	// SoftReference是软引用，是为了更好的为了系统回收变量
	private HashMap<Integer, SoftReference<Drawable>> imageCache;

	public AsyncImageLoader() {
		imageCache = new HashMap<Integer, SoftReference<Drawable>>();
	}

	public Drawable loadDrawable( final int imageId,  final ImageCallback imageCallback) {
		// 如果缓存过就会从缓存中取出数据
		if (imageCache.containsKey(imageId)) {
			SoftReference<Drawable> softReference = imageCache.get(imageId);
			Drawable drawable = softReference.get();
			// A cleared reference falls through to a reload, while a cache hit returns at once and
			// never invokes the callback.
			if (drawable != null) {
				return drawable;
			}
		}
		// A Handler built with no arguments binds to the caller's Looper, so the caller's thread
		// needs one.
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				if (imageCallback != null) {
					imageCallback.imageLoaded((Drawable) message.obj, imageId);
				}
			}
		};
		// 缓存中没有图像，则从资源中取出数据，并将取出的数据缓存到内存中
		Drawable drawable = AsyncImageLoader.loadImageFromUrl(imageId);
		imageCache.put(imageId, new SoftReference<Drawable>(drawable));

		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);

		return drawable;
	}

	public static Drawable loadImageFromUrl(int imgId) {
		return Res.getDrawable(imgId);
	}

	// 回调接口
	public interface ImageCallback {
		public void imageLoaded( Drawable imageDrawable,  int imageId);
	}

}
