/*
 * Placeholder: one page (hot or nearby) of recommended users on the home tab; a later issue makes
 * the screen. Until then the smallest fragment with the newInstance method its callers use.
 */
package com.zallarix.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class RecomendFragment extends Fragment {
    public static RecomendFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        RecomendFragment fragment = new RecomendFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
