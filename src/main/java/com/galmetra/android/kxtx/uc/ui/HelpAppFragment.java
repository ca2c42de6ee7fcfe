/*
 * Renders one page of the guide: a single image that, on the last page only, leaves the guide when
 * tapped. newInstance stores the image id, skip flag and method in the fragment arguments, and
 * onCreate reads them back. onCreateView then wires the tap and loads the bitmap.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppFragment;
import com.galmetra.android.kxtx.uc.repository.HelpLocalDataSource;
import com.galmetra.android.kxtx.uc.util.BitmapUtil;
import com.galmetra.android.mc.character.StringUtils;

public class HelpAppFragment extends BaseAppFragment {

    private Integer imgRes;
    private boolean showSkipBtn;
    private String method;

    public static HelpAppFragment newInstance(Integer imgRes, boolean isDisplaySkipBtn, String method) {
        HelpAppFragment helpFragment = new HelpAppFragment();
        Bundle bundle = new Bundle();
        // imgRes is unboxed here, so a null id throws.
        bundle.putInt("imgRes", imgRes);
        bundle.putBoolean("showSkipBtn", isDisplaySkipBtn);
        bundle.putString("method", method);
        helpFragment.setArguments(bundle);
        return helpFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the defaults are image id 0, no tap handling and an empty method; with
        // arguments, method can still be null if null was stored.
        imgRes = (bundle == null) ? 0 : bundle.getInt("imgRes");
        showSkipBtn = (bundle != null && bundle.getBoolean("showSkipBtn"));
        method = (bundle == null) ? "" : bundle.getString("method");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uc_help_fragment, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.uc_help_fragment_image);
        if (showSkipBtn) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same exit rule as the last-page drag in HelpActivity: the
                    // first-login method clears the first-login flag and opens LoginActivity
                    // before finishing the host activity.
                    if (StringUtils.isNotBlank(method) && "login_method_firstLogin".equals(method)) {
                        //将首次启动sp参数置为false
                        HelpLocalDataSource.updateFirstLoginSp(false);
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    } else {
                        getActivity().finish();
                    }
                }
            });
        }
        // The bitmap is loaded through the application instance for every page, whether or not the
        // tap handler was set.
        imageView.setImageBitmap(BitmapUtil.getBitmapFromRes(MainApplication.getInstance(), imgRes));
        return view;
    }
}
