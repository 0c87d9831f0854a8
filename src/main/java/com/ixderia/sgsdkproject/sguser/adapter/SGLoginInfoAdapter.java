/*
 * Feeds a list of saved accounts into a list widget, one row per account map, showing that map's
 * user name. The row layout and its text view are looked up by resource name at runtime, and one
 * holder per row view caches the text view between reuses.
 */
package com.ixderia.sgsdkproject.sguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * @描述 存储多个账号的弹窗的adapter
 */
public class SGLoginInfoAdapter extends BaseAdapter {
    /**
     * Each map is expected to hold the shown name under the key "userName".
     */
    private List<Map<String, String>> mListAccount;
    private Context context;

    public SGLoginInfoAdapter(Context context, List<Map<String, String>> mListAccount) {
        this.mListAccount = mListAccount;
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list is shown as zero rows rather than failing.
        if (mListAccount != null) {
            return mListAccount.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mListAccount.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout and id are resolved by name in the host package, so they must exist there
            // under exactly these names.
            convertView = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("sg_login_info_save_list_item_layout", "layout", context.getPackageName()), parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(context.getResources().getIdentifier("sg_show_account_num", "id", context.getPackageName()));
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no second findViewById lookup is made.
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads only the "userName" entry; other keys in the map are ignored here.
        holder.textView.setText(mListAccount.get(position).get("userName"));
        return convertView;
    }

    private class ViewHolder {
        TextView textView;
    }
}
