package com.galmetra.android.kxtx.app.business.base;

import android.support.v4.app.Fragment;

/**
 * 所有Fragment的基类
 */
public abstract class BaseAppFragment extends Fragment {
}
