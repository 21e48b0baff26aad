/*
 * Tab-host counterpart of ABaseActivity, with the same pairing of postFlag to resume, pause and
 * destroy and the same routing of the back key to goBack. Unlike ABaseActivity, currentSubTabView
 * starts null and becomes this only when setCurrentSubView() is called. The stock and trade hooks
 * do nothing or return false.
 */
package com.fennovik.common.android.phone;

import android.app.Activity;
import android.app.TabActivity;
import android.view.KeyEvent;

import com.fennovik.common.android.base.viewpost.ViewPostFlag;

public class ABaseTabActivity  extends TabActivity implements ISubTabView{
	protected final ViewPostFlag postFlag = new ViewPostFlag();
	
	/**
	 * These start at 0. getModeID and getFromID report modeID and from, and setFromID is the only
	 * setter here.
	 */
	protected int from = 0;
	protected int go = 0;
	protected int modeID = 0;	
	
	protected String stockCode;
	protected String stockName;
	
	protected ISubTabView currentSubTabView;
	
	@Override
	public int getModeID(){return modeID;}
	
	@Override
	public int getFromID(){return from;}
	
	public void setFromID(int fromID){
		from = fromID;
	}
	public boolean isEnableFastTrade(){return true;}
	
	protected void onDestroy() {
		postFlag.destory();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		postFlag.removeCallbacks();
		super.onPause();
	}
	@Override
	protected void onResume() {
		postFlag.allPost();
		super.onResume();
	}

	@Override  
	public  boolean dispatchKeyEvent(KeyEvent event) {  
		boolean isHandled = false;
		
	    // Only the back key's down event is consumed. With goBack empty here, back presses do
	    // nothing unless a subclass overrides goBack.
	    if(event.getAction() == KeyEvent.ACTION_DOWN &&     
	                    event.getKeyCode() == KeyEvent.KEYCODE_BACK)     {  

	    	goBack();
	    	isHandled = true;
	                   
	    }     
	          
	    else  
	    {  
	    	isHandled =  super.dispatchKeyEvent(event);  
	            
	   }
	    
	  return isHandled;
	    
	}
	
	public ISubTabView getCurrentSubTabView(){
		return currentSubTabView;
	}

	@Override
	public void setCurrentSubView() {
		currentSubTabView = this;		
	}

	@Override
	public void goBack() {
		
		
	}

	@Override
	public boolean AddZixuan() {
		
		return false;
	}

	@Override
	public void showOrHideAddStock(boolean isVisible, boolean back) {
		
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public boolean delZiXuan() {
		return false;
	}

	@Override
	public void fastTrade() {
		
	}

	@Override
	public Activity getCurrentAct() {
		return this;
	}
	
	
}
