/*
 * Abstract base screen that builds its content in a fixed sequence and ties a shared ViewPostFlag
 * to the lifecycle. onCreate picks the content source, then runs the title, frame, marquee, bottom
 * bar and content hooks in that order. The back key is routed to goBack. The stock, trade and
 * refresh hooks of ISubTabView do nothing here, so subclasses override only what they need.
 */
package com.fennovik.common.android.phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fennovik.common.android.base.viewpost.ViewPostFlag;
import com.fennovik.commons.lang.StringUtils;

public abstract class ABaseActivity extends Activity implements ISubTabView  {
	
	
	/**
	 * The activity starts as its own current sub view, and getCurrentSubTabView returns this until
	 * setCurrentSubView(view) replaces it.
	 */
	public  ABaseActivity(){
		//默认以自身作为当前子视图
		setCurrentSubView(this);
	}
	/**
	 * Static, so one value is shared by every instance of every subclass.
	 */
	protected static int currentActiveModeID = 0;
	protected ViewGroup mContentFrame;
	protected int mBottomNavBarHeight;
	protected int mMarqueeHeight;
	protected int mScreenHeight;
	protected int mScreenWidth;
	
	protected final ViewPostFlag postFlag = new ViewPostFlag();
	
	protected int from = 0;
	protected int go = 0;
	protected int modeID = 0;	
	
	
	protected int wType;	
	
	protected ISubTabView currentSubTabView;
	
	@Override
	public int getModeID(){return modeID;}
	
	@Override
	public int getFromID(){return from;}
	
	public void  setFromID(int value){ from = value;}
	public boolean isEnableFastTrade(){return true;}


	protected String stockCode;
	protected String stockName;

	/**
	 * 设置该界面中显示的股票，默认不做处理，子类可重载
	 * @param marketId 市场
	 * @param stock_code 代码
	 * @param stock_name 名字
	 * @param wType 类型
	 */
	public void setStockCode(short marketId, String stock_code, String stock_name, short wType){
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = getView();
		// A non-zero main layout id wins over getLayoutId, which wins over getView. If all three
		// give nothing, no content view is set here. getView is called first even when a layout id
		// is used.
		if(getMainLayoutId() != 0){
			setContentView(getMainLayoutId());
		}else if(getLayoutId() != 0) {
			setContentView(getLayoutId());
		}else if(view != null){
			setContentView(view);
		}

		//初始化"Title"区域
		onInitTitle();
		onInitFrameView();
		//初始化跑马灯部分
		onInitMarqueeView();
		//初始化底部的bar区域
		onInitBottomNavView();
		//初始化内容区域
		onInitContentView();
	}
	
	/** 初始化顶层框架 */
	protected void onInitFrameView(){}
	
	/** 初始化跑马灯部分 */
	protected void onInitMarqueeView(){}
	

	/**
	 * 初始化底部导航条区域
	 */
	protected void onInitBottomNavView(){}
	/** 
	 * 初始化标题部分的View对象 
	 * 所有继承本Acitvity的子类都必须实现本方法，以便完成标题内容的显示
	 * **/
	protected abstract void onInitTitle();

	/**
	 * 初始化内容部分的View对象 
	 * 所有继承本Acitvity的子类都必须实现本方法，以便完成内容区域的显示元素
	 * **/
	protected abstract void onInitContentView();
	
	
	/**
	 * 获得主框架布局的ID，不为0时优先用于setContentView
	 *
	 * @return 容器ID，默认返回0
	 */
	protected int getMainLayoutId() {
		return 0;
	}	
	
	
	/**
	 * 获得页面整个部分内容布局的ID，getMainLayoutId()返回0时使用
	 *
	 * @return 容器ID，默认返回0
	 */	
	protected int getLayoutId(){
		return 0;
	}
	
	/**
	 * 获得页面的View，适用于没有用getLayoutId()去获得ID,而是直接用setContentView(view)
	 *
	 * @return 页面View，默认返回null
	 */		
	protected View getView(){
		return null;
	}
	
	@Override
	protected void onResume() {
		log("onResume");
		// allPost runs before super.onResume and removeCallbacks runs before super.onPause, so
		// postFlag is driven in step with the resume and pause of this screen.
		postFlag.allPost();
		super.onResume();
	}
	
	
	
	@Override
	protected void onPause() {
		log("onPause");
		postFlag.removeCallbacks();
		super.onPause();
	}

	
	
	@Override
	protected void onStop() {
		log("onStop");
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		log("onDestroy");
		postFlag.destory();
		super.onDestroy();
	}
	
	
	@Override  
	public  boolean dispatchKeyEvent(KeyEvent event) {  
		boolean isHandled = false;
		
	    // Only the back key's down event is consumed and passed to goBack; its up event and all
	    // other keys go to the default dispatch. Because goBack is empty here, back does nothing
	    // unless a subclass overrides it.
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

	
	public void goBack(){};
	
	protected void searchStock(){};
	
	/**
	 * 画面切换
	 * @param modeID 画面ID
	 * @param sBundle 传递的参数
	 * @param flag 标记
	 * @param isRemove 是否移除
	 */
	public abstract void goTo(int modeID, Bundle sBundle, int flag, boolean isRemove);
	
	

	
	private void log(String msg){
		System.out.println(this.getClass().getName()+":"+msg);
	}
	
	
	public void showDialog(String title, String content, String ok, String cancel,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder b = new AlertDialog.Builder(ABaseActivity.this);
		b.setTitle(title);
		b.setMessage(content);
		// A button is added only when its label is non-empty, and a null listener is replaced by
		// one that just dismisses. With both labels empty, the dialog has no buttons.
		if(!StringUtils.isEmpty(ok)){
			if(null == okListener){
				b.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});				
			}else{
				b.setPositiveButton(ok, okListener);			
			}
		}

		if(!StringUtils.isEmpty(cancel)){
			if(null == cancelListener){
				b.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});	
					
			}else{
				b.setNegativeButton(cancel, cancelListener);
			}
		}
				
		b.show();

	}
	
	protected boolean canTrade(int wtType){
		// Trading is allowed only when bit 0x10 is clear: 0x02 gives true and 0x12 gives false.
		return (wtType & 0x10) == 0x0;
	}

	protected void hideKeybroad(EditText edt){
		//隐藏软键盘
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// The window token of the given field tells the input method manager which window's
		// keyboard to hide.
		imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);		
	}
	
	/**
	 * 显示出错消息
	 * @param ErrCode 错误码
	 * @param msg 错误内容
	 */
	public void showErrorMsg(int ErrCode, String msg){}
	
	public void reSet() {
		
	}
	
	@Override
	public  Activity getCurrentAct() {
		return this;
	}
	
	
	@Override
	public boolean AddZixuan() {
		
		return false;
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public boolean delZiXuan() {
		
		return false;
	}

	
	public void setCurrentSubView(ISubTabView view){
		
		currentSubTabView = view;
		
	}
	
	public ISubTabView getCurrentSubTabView(){
		return currentSubTabView;
	}

	@Override
	public void setCurrentSubView() {
		currentSubTabView = this;
	}


	public void fastTrade(){}

	@Override
	public void showOrHideAddStock(boolean isVisible, boolean back) {
		
	}
	
	public int getResCmdVersion(String cmdVersion){
		// Reads an integer from the dimen resource named cmdVersion, found through
		// getResIdentifier.
		return getResources().getInteger(getResIdentifier(cmdVersion, "dimen"));
	}
	
	public int getResIdentifier(String name, String defType) {
		
		String packageName = getPackageName();
        
        // Tries this app's package first: name "v1" with type "dimen" gives "pkg:dimen/v1", where
        // pkg is the package name. If that resolves to 0, it falls back to the "android" package,
        // and it returns 0 when neither package has the resource.
        String identifier=String.format("%s:%s/%s", packageName, defType, name);

        int id = getResources().getIdentifier(identifier, defType, null);  
        if (id == 0){
        	identifier = String.format("%s:%s/%s", "android", defType, name);
        	id = getResources().getIdentifier(identifier, defType, "android");
        }
        System.out.println("标记identifier:" + id);

        
        return id;
	}

	public void retKL() {
		
	}
}
