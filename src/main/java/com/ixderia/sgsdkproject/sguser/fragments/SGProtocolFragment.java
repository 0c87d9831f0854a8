/*
 * Shows the protocol text in a login-flow fragment. The layout and the view IDs are looked up by
 * resource name at runtime. The text of an asset file is put into a TextView, and the button
 * removes the fragment.
 */
package com.ixderia.sgsdkproject.sguser.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * SDK开发
 * 协议Fragment
 */
public class SGProtocolFragment extends SGLoginBaseFragment {


    public static SGProtocolFragment newInstance() {
        return new SGProtocolFragment();
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // getIdentifier resolves the ID by name at runtime, so the name here must match the one in
        // the layout; an unknown name gives 0, and then no view is found.
        TextView reTxt = (TextView) rootView.findViewById(getResources().getIdentifier("sg_protocol_text","id", getActivity().getPackageName()));
        String str = getFromAssets("sg_protocol.txt");

        reTxt.setText(str);

        Button closeView = (Button) rootView.findViewById(getResources().getIdentifier("sg_protocol_login", "id",   getActivity().getPackageName()));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return getResources().getIdentifier("sg_protocol_fragment_layout", "layout",  getActivity().getPackageName());
    }


    /**
     * 读取assets的内容
     */
    public String getFromAssets(String fileName) {
        // Reads the asset line by line and adds a newline after every line, so lines "a" and "b"
        // give "a\nb\n". An empty file gives "", and any exception is printed and also ends in "".
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName))) {
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line + "\n";
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
