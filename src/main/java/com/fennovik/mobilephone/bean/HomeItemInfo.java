/*
 * Holds one home navigation item: its title, drawable resource id and target id, with mCanMove set
 * true at construction; only the title and image id can be changed afterwards.
 */
package com.fennovik.mobilephone.bean;

public class HomeItemInfo {
	 private String mText;
     private int mImageViewId;
     private int mId;
     private boolean mCanMove;
     public HomeItemInfo(String text,int imgId,int id) {
    	 this.mText=text;
    	 this.mImageViewId=imgId;
    	 this.mId=id;
    	 this.mCanMove=true;
    	 
     }
	 public String getText() {
		return mText;
	 }
	 public void setText(String text) {
		mText = text;
	 }
	 public int getImageViewId() {
		return mImageViewId;
	 }
	 public void setImageViewId(int ivId) {
		mImageViewId = ivId;
	 }
	 public int getId() {
		return mId;
	 }
}
