/*
 * Inflates the shared tab layout for the 'mine' page and fills its title from the arguments the
 * fragment was created with.
 */
package com.quavafen.stepaward.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * The 'mine' tab (tab ids 3, 119): the page titled by the tab that the main screen hands in.
 */
public class MineFrag extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_fragment_tab, container, false);
        // A missing bundle or a missing key both give a null title, shown as empty text; the key
        // itself comes from StringDecoder.decode.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.start_tab_title)).setText(args == null ? null : args.getString(StringDecoder.decode("")));
        return view;
    }
}
