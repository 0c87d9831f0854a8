package org.cocos2dx.exten;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 头像选择：拍照(requestCode 2)或从相册选(3)后裁剪(4)，裁好的头像存成文件交给游戏
 */
public class ImageUtils {
	private static final String TAG = "ImageUtils";
	public static final int REQUEST_CAMERA = 2;
	public static final int REQUEST_GALLERY = 3;
	public static final int REQUEST_CROP = 4;
	private static final int HEAD_SIZE = 150;

	private Activity mActivity;
	/** 拍照保存的图片 */
	public File picFile;

	public ImageUtils(Activity pActivity) {
		mActivity = pActivity;
		picFile = new File(pActivity.getCacheDir(), "head_photo.jpg");
	}

	/**
	 * 让玩家选择拍照或从相册选图
	 */
	public void startPick() {
		new AlertDialog.Builder(mActivity).setTitle("设置头像")
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity,
									mActivity.getPackageName() + ".fileprovider", picFile));
							intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							mActivity.startActivityForResult(intent, REQUEST_CAMERA);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							mActivity.startActivityForResult(intent, REQUEST_GALLERY);
						}
					}
				}).show();
	}

	/**
	 * 读出拍好的照片，缩到头像大小附近
	 */
	public Bitmap decodeBitmap() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picFile.getPath(), options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= HEAD_SIZE && options.outHeight / (sampleSize * 2) >= HEAD_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(picFile.getPath(), options);
	}

	/**
	 * 头像存成文件交给游戏
	 */
	public void setImageToHeadView(Bitmap photo) {
		File headFile = new File(mActivity.getFilesDir(), "head.png");
		try {
			FileOutputStream out = new FileOutputStream(headFile);
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			SGAppUtils.getHeadImageResult(headFile.getPath());
		} catch (Exception e) {
			Log.e(TAG, "setImageToHeadView : " + e);
		}
	}

	/**
	 * 从相册选好的图片去裁剪
	 */
	public void cutImageAfterKikat(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", HEAD_SIZE);
		intent.putExtra("outputY", HEAD_SIZE);
		intent.putExtra("return-data", true);
		mActivity.startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * 裁剪返回的头像交给游戏
	 */
	public void setIntentToHeadView(Intent data) {
		Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().getParcelable("data");
		if (photo != null) {
			setImageToHeadView(photo);
		}
	}
}
