package sdk.ggs.u;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast显示
 */
public class ToastUtil{
	/**
	 * 显示提示文本
	 * @param pActivity
	 * @param text
	 * @param duration
	 */
	public static void show(final Activity pActivity,final String text,final int duration){
		// A toast must be created on the main thread. Off the main thread it is posted through the
		// activity, so this method returns before the toast shows.
		if(Thread.currentThread() != Looper.getMainLooper().getThread()){
			pActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(pActivity, text, duration).show();
				}
			});
		}
		else Toast.makeText(pActivity, text, duration).show();
	}
	
	/**
	 * 长久显示提示文本
	 * @param pActivity
	 * @param text
	 */
	public static void showLong(Activity pActivity,String text){
		show(pActivity,text, Toast.LENGTH_LONG);
	}
	
	/**
	 * 短时间显示提示文本
	 * @param pActivity
	 * @param text
	 */
	public static void showShort(Activity pActivity,String text){
		show(pActivity,text, Toast.LENGTH_SHORT);
	}
}
