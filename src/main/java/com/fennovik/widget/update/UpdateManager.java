/*
 * Downloads an update package and hands it to the system installer, or sends non-"apk" links to an
 * ACTION_VIEW intent. checkUpdate resets the static progress state and passes through checkurl to
 * showDownloadDialog, which starts downloadApkThread. The thread streams into kds.apk and posts
 * DOWNLOAD and DOWNLOAD_FINISH to mHandler, which updates the dialog and then calls installApk.
 * Nearly all state is static, so the thread, handler and instance share one download at a time.
 */
package com.fennovik.widget.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import custom.android.widget.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateManager {
	public static Context mContext;
	// 提示语
	public static TextView tv;
	// 进度条Progress
	public static ProgressBar mProgress;
	public static int progress;
	public static Dialog mDownloadDialog;
	public static String downurl;
	/* 缓存apk的下载路径 */
	public static String mSavePath;
	public static double mapksize;
	public static double apksize;

	/**
	 * Set by the cancel button and read by the download loop after each chunk; checkUpdate resets
	 * it before a new download.
	 */
	public static boolean cancelUpdate = false;

	/**
	 * count holds bytes read so far and filesiz that total in hundredths of a megabyte; the thread
	 * only adds to them, so checkUpdate must reset both first.
	 */
	static int count = 0;
	static double filesiz = 0;
	public static final int DOWNLOAD = 1;
	public static final int DOWNLOAD_FINISH = 2;
	HashMap<String, String> mHashMap;

	public UpdateManager(Context context) {

		this.mContext = context;

	}

	public void checkUpdate(String strdownurl, double douapksize) {
		progress = 0; // 下载进度
		filesiz = 0;
		count = 0;
		// Turns each backslash into a forward slash, so host\files\a.apk becomes host/files/a.apk.
		downurl = strdownurl.replaceAll("\\\\", "/");
		mapksize = douapksize;
		System.out.print(mapksize);
		cancelUpdate = false;
		try {
			checkurl(downurl);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void checkurl(String strdownurl) throws IOException {

		// Links starting with "http" (https included) go straight to the download; a string under
		// four characters makes substring throw StringIndexOutOfBoundsException out of
		// checkUpdate.
		String scheme = strdownurl.substring(0, 4);
		System.out.println(scheme);
		if (!scheme.equals("http")) {
			String httpUrl = "https://".concat(strdownurl);
			System.out.println(httpUrl);
			boolean equalsApk = httpUrl.equalsIgnoreCase("apk");
			System.out.println("s1.endsWith(s2): " + equalsApk);
			// Only links ending in "apk" or "APK" are downloaded; downurl is overwritten so the
			// thread reads the prefixed link.
			if (httpUrl.endsWith("apk") || httpUrl.endsWith("APK")) {
				downurl = httpUrl;
				showDownloadDialog();
			} else {
				Uri uri2 = Uri.parse(httpUrl);
				Intent it2 = new Intent(Intent.ACTION_VIEW, uri2);
				mContext.startActivity(it2);
			}
		} else
			showDownloadDialog();

	}

	/**
	 * Stores the dialog's text and progress views in static fields before starting the thread, so
	 * the first DOWNLOAD message finds tv and mProgress set.
	 */
	public void showDownloadDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.kds_updating_title);

		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.kds_update_progress, null);
		tv = (TextView) v.findViewById(R.id.kds_tv_update);
		mProgress = (ProgressBar) v.findViewById(R.id.kds_update_progress);
		builder.setView(v);

		builder.setNegativeButton(R.string.kds_update_cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 设置取消状态
						cancelUpdate = true;
						if (updateCancelListener != null) {
							updateCancelListener.onUpdateCancel();
						}

					}
				});
		mDownloadDialog = builder.create();
		mDownloadDialog.setCanceledOnTouchOutside(false);
		// With both cancel flags off, back presses and outside touches leave the dialog open; only
		// the button or the thread's final dismiss closes it.
		mDownloadDialog.setCancelable(false);
		mDownloadDialog.show();

		downloadApk();

	}

	public OnUpdateCancelListener updateCancelListener;

	public static void downloadApk() {
		new downloadApkThread().start();
	}

	/**
	 * 下载apk的线程
	 * */
	public static class downloadApkThread extends Thread {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {

				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					String sdpath = Environment.getExternalStorageDirectory()
							+ "/";

					mSavePath = sdpath + "download";
					URL url = new URL(downurl);
					conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					is = conn.getInputStream();
					File file = new File(mSavePath);
					if (!file.exists()) {
						file.mkdir();
					}
					File apkFile = new File(mSavePath, "kds.apk");
					fos = new FileOutputStream(apkFile);

					byte[] buf = new byte[1024];
					do {
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						filesiz = Math.round((((float) count / (float) 1000000) * 100));
						// Percent of Content-Length, e.g. 512,000 of 1,024,000 bytes gives 50; an
						// unknown length (-1) keeps progress at 0.
						progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
						// 更新进度
						mHandler.sendEmptyMessage(DOWNLOAD);

						// read returns -1 at end of stream; the finish message goes out before the
						// break so mHandler starts installApk.
						if (numread <= 0) {
							// 下载完成通知安装
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!cancelUpdate); // 点击取消停止下载

					fos.close();

					is.close();

				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null)
						fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (is != null)
						is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (conn != null)
					conn.disconnect();
			}
			// 取消下载对话框显示
			mDownloadDialog.dismiss();

		}

	}

	/**
	 * 安装APK文件
	 */
	public static void installApk() {
		// Reads the path the thread wrote and returns silently if no file was produced.
		File apkfile = new File(mSavePath, "kds.apk");
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");

		mContext.startActivity(i);

	}

	/**
	 * Handles messages on the looper it was created with, so the download thread never touches tv
	 * or mProgress directly.
	 */
	public static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				if (mapksize != 0) {
					// The expected size is scaled like filesiz, so mapksize is taken as bytes:
					// 5,000,000 gives 500, shown as 5.0MB.
					apksize = (Math.round(((float) mapksize / (float) 1000000) * 100));
					tv.setText(Float.toString(progress) + "%" + ",     "
							+ Double.toString(filesiz / 100) + "MB / "
							+ apksize / 100 + "MB");
					mProgress.setProgress(progress);

				} else {
					tv.setText(Float.toString(progress) + "%");
					mProgress.setProgress(progress);

				}

				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				installApk();

				break;
			default:
				break;

			}
		};
	};

	public void setOnCancelUpdateListener(
			OnUpdateCancelListener updateCancelListener) {

		this.updateCancelListener = updateCancelListener;

	}

	public interface OnUpdateCancelListener {
		void onUpdateCancel();
	}

}
