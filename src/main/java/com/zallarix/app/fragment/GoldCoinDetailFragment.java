/*
 * Placeholder: one type of gold coin records; a later issue makes the screen. Until then the
 * smallest fragment with the newInstance method its callers use.
 */
package com.zallarix.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class GoldCoinDetailFragment extends Fragment {
    public static GoldCoinDetailFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        GoldCoinDetailFragment fragment = new GoldCoinDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
