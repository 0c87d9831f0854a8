/*
 * Shows a page whose text is the contact value from SGInitConfigurationDataBean, with one button
 * that closes the page. It reuses the protocol layout and looks up its views by resource name.
 */
package com.ixderia.sgsdkproject.sguser.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixderia.sgsdkproject.sguser.bean.SGInitConfigurationDataBean;

public class SGConnectionCustomerServiceFragment extends SGLoginBaseFragment {
    @Override
    protected int getLayoutId() {
        // Resolving the layout by name calls getActivity(), so the fragment must be attached when
        // the layout id is requested.
        return getResources().getIdentifier("sg_protocol_fragment_layout", "layout", getActivity().getPackageName());
    }


    public static SGConnectionCustomerServiceFragment newInstance() {
        return new SGConnectionCustomerServiceFragment();
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        TextView protocolContent = (TextView) view.findViewById(getResources().getIdentifier("sg_protocol_text", "id", getActivity().getPackageName()));
        // The text is read once, when the view is built; a later setHelpData_contact call does not
        // update this page.
        protocolContent.setText(SGInitConfigurationDataBean.getHelpData_contact());

        Button protocolSure = (Button) view.findViewById(getResources().getIdentifier("sg_protocol_login", "id", getActivity().getPackageName()));
        protocolSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking hands control to the base class's removeFragment, and nothing else
                // happens on click.
                removeFragment();
            }
        });
    }


}
