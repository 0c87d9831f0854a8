/*
 * Looks up a resource id by name and type in the app's own package and returns 0 when there is no
 * match or the lookup throws.
 */
package com.ixderia.slithersg;

import android.content.Context;

public class Utils {
	public static int getResource(Context context,String name,String type){// 按名称和类型查找资源 id
		int icon = 0;
		try {
			String packageName = context.getPackageName();
			icon = context.getResources().getIdentifier(name, type, packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return icon;
	}
}
