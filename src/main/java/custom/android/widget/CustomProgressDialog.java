/*
 * Builds a non-cancelable dialog showing an animated loading image; instances come only from
 * createDialog, which applies the CustomProgressDialog style and starts the image's frame
 * animation.
 */
package custom.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 自定义dialog
 */
public class CustomProgressDialog extends Dialog{ 
	private static WindowManager.LayoutParams lp;
	/**
	 * Holds the dialog most recently built by createDialog; each call replaces it.
	 */
	private static CustomProgressDialog customProgressDialog = null;
	private static Window dialogWindow;

	private CustomProgressDialog(Context context, int theme) { 
		super(context, theme);
		
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
	
	/** 
	 * 创建Dialog 
	 * @param context
	 * @return
	 */
	public static CustomProgressDialog createDialog(Context context){
		customProgressDialog = new CustomProgressDialog(context, R.style.CustomProgressDialog); 
		
		View view = LayoutInflater.from(context).inflate(R.layout.customprogressdialog,null);
		ImageView imageView = (ImageView) view.findViewById(R.id.loadingImageView); 

		// The background of loadingImageView must be an AnimationDrawable or this cast throws
		// ClassCastException; starting it here means it is already running when show is called.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground(); 
		animationDrawable.start();
		customProgressDialog.setContentView(view);
		
		return customProgressDialog;
	}
 
	@Override
	public void onWindowFocusChanged(boolean hasFocus){  
		if (customProgressDialog == null){
			return ;
		}
	}
	
	@Override
	public void show() {
		super.show();
	}
}
