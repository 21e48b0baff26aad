/*
 * Lazily created singleton that reads three parallel resource arrays (titles, target ids, drawable
 * names) on the first getInstance call. It resolves each drawable name to a resource id in the app
 * package and builds the base list of home items; the "more" list stays empty.
 */
package com.fennovik.mobilephone.bean;

import android.content.Context;

import com.fennovik.common.android.base.OriginalContext;
import com.fennovik.common.android.base.Res;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;

public class HomeItemManager {
	 private static HomeItemManager instance=null;
	 private String[] mTitles;
	 private int[] mImageIds;
	 private int[] mIds;
	 private int[] mImageIds_more;
	 private String[] mTitles_more;
	 private Context context;
	 private HomeItemManager(){
		 init();
	 }
	 public static HomeItemManager getInstance() {
		 if(instance==null) {
			 instance=new HomeItemManager();
		 }
		 return instance;
		 
	 }
	 ArrayList<HomeItemInfo> mlist_baseItems = new ArrayList<HomeItemInfo>();
	 ArrayList<HomeItemInfo> mList_moreItems = new ArrayList<HomeItemInfo>();

	private void init() {
		context=OriginalContext.getContext();
		mTitles=Res.getStringArray(R.array.kds_home_navitem_titles);
		 mIds=Res.getIngegerArray(R.array.kds_home_navitem_to);
		 String[] imgs=Res.getStringArray(R.array.kds_home_navitem_imgs);
		 String packageName=context.getPackageName();
		 mImageIds=new int[imgs.length];
		 for(int i=0;i<imgs.length;i++){
			 // getIdentifier returns 0 when no drawable has that name.
			 mImageIds[i]=context.getResources().getIdentifier(imgs[i], "drawable", packageName);
		 }
		 //初始化数据
		 initItemData();
	}
	private void initItems() {
		
	}
	private void initItemData() {
		// The loop is bounded by the image count, so the title and id arrays need at least as many
		// entries or an ArrayIndexOutOfBoundsException is thrown.
		for(int i=0;i<mImageIds.length;i++){
			mlist_baseItems.add(new HomeItemInfo(mTitles[i], mImageIds[i], mIds[i]));
		}
	}
	/**
	 * Returns the live list, so changes made by one caller are seen by every later caller.
	 */
	public  ArrayList<HomeItemInfo> getBaseItems() {
		return mlist_baseItems;
	}
	public ArrayList<HomeItemInfo> getMoreItems() {
		return mList_moreItems;
		
	}

}
