package com.torriza.me.rtfi.base.fragment;

import android.support.v4.app.Fragment;

/**
 * Common base of the app's support fragments.
 */
public abstract class BaseFragment extends Fragment {
}
