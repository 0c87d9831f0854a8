/*
 * Reads a whole file from the app's assets into a String, copying it in 10 KB chunks through a
 * byte buffer.
 */
package com.ixderia.user.protocol.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetsHelper {

    public static String getAssetTxt(Context c, String txtName) {
        try (InputStream in = c.getAssets().open(txtName)) {
            int len;
            byte[] bytes = new byte[1024 * 10];
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            while ((len = in.read(bytes)) != -1) {
                bo.write(bytes, 0, len);

            }
            // Bytes are decoded with the platform default charset.
            return new String(bo.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on any exception, such as a missing asset, so callers must handle null.
        return null;
    }
}
