/*
 * Shows a finished harvest's cover, lets the user preview it and add text, then shares it to a
 * chosen group. initData copies the make id, cover path, type and graphic list JSON from the
 * launching intent, and initComponents uses them for the cover image, the preview area and the
 * share button. Picking a group in the dialog hands the text and that group's corp code, name and
 * column id to the presenter. The presenter reports back through onShareSuccess, which closes the
 * screen. A one-time guide points out the share and preview buttons.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.guide.position.OnBottomPosCallback;
import com.galmetra.android.kxtx.guide.position.OnTopPosCallback;
import com.galmetra.android.kxtx.guide.shape.CircleLightShape;
import com.galmetra.android.kxtx.guide.util.NewbieGuide;
import com.galmetra.android.kxtx.guide.util.NewbieGuideInterface;
import com.galmetra.android.kxtx.harvest.presenter.HarvestShareEditPresenter;
import com.galmetra.android.kxtx.harvest.util.SocietySelectDialog;
import com.galmetra.android.kxtx.harvest.view.HarvestShareEditView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.textview.TbcTextView;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

public class HarvestShareEditActivity extends BaseMVPActivity<HarvestShareEditPresenter>
                                      implements HarvestShareEditView{

    /**
     * These fields are filled and cleared by HarvestShareEditActivity$$ViewBinder, which assigns
     * them directly, so they must stay visible to that class and cannot be private.
     */
    @BindView(R.id.harvest_share_edit_share_btn)
    TbcTextView mShareBtn;
    @BindView(R.id.harvest_share_edit_edittext)
    EditText mEdittext;
    @BindView(R.id.harvest_share_edit_cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.harvest_share_preview_btn)
    ImageView mPreviewBtn;
    @BindView(R.id.harvest_share_edit_preview_area)
    View mPreviewArea;
    private String mFruitCoverPath;
    /**
     * Chooses the preview screen, and only IMAGE_TEXT and IMAGE_SOUND open one. equals is called
     * on it, so it must come with the launching intent before the preview area is tapped.
     */
    private String mFruitType;
    private String mMakeId;
    /**
     * Passed unchanged to either preview screen under the same graphic_list key.
     */
    private String mMakeRelListJson;
    /**
     * Kept in a field so the layout callback can reach the guide it belongs to.
     */
    private NewbieGuide mNewbieGuide;

    @Override
    protected HarvestShareEditPresenter initPresenter() {
        return new HarvestShareEditPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.harvest_share_edit);
        initData();
        initComponents();
    }

    /**
     * @Title: initData
     * @Description: 获取收获信息
     */
    private void initData() {
        Intent intent = getIntent();
        mMakeId = intent.getStringExtra("make_id");
        mFruitCoverPath = intent.getStringExtra("fruit_cover_path");
        mFruitType = intent.getStringExtra("fruit_type");
        mMakeRelListJson = getIntent().getStringExtra("graphic_list");
    }

    private void initComponents() {
        initFinishBtn(R.id.return_btn);
        // Glide loads the cover path given by the caller into the cover view with a cross-fade.
        Glide.with(this).load(mFruitCoverPath).crossFade().into(mCoverIv);
        mPreviewArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFruitType.equals("IMAGE_TEXT")) {
                    Intent intent = new Intent(HarvestShareEditActivity.this, HarvestGraphicPreviewActivity.class);
                    intent.putExtra("graphic_list", mMakeRelListJson);
                    startActivity(intent);
                } else if (mFruitType.equals("IMAGE_SOUND")) {
                    Intent intent = new Intent(HarvestShareEditActivity.this, HarvestVoicePreviewActivity.class);
                    intent.putExtra("graphic_list", mMakeRelListJson);
                    startActivity(intent);
                }
            }
        });
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSocietyListDialog();
            }
        });
        // The guide runs only while the saved flag is false, and showNewbieGuide sets that flag.
        boolean shareGuideShown = TbcSharedpreferences.get("HARVEST_MAKE_SHARE_NEWBIE_GUIDE_0619", false);
        if (!shareGuideShown) {
            showNewbieGuide();
        }
    }

    /**
     * @Title: showSocietyListDialog
     * @Description: 显示团体选择列表
     */
    private void showSocietyListDialog(){
        SocietySelectDialog menuDialog = new SocietySelectDialog
                .Builder()
                .context(this)
                .itemSelectedListener(new SocietySelectDialog.ItemSelectedListener() {
                    @Override
                    public void onItemSelected(MsEnterpriseSetting selectedUnit) {
                        // The text is read at the moment a group is picked.
                        String shareContent = mEdittext.getText().toString();
                        mPresenter.shareUserMake(shareContent, mMakeId, selectedUnit.getCorpCode(),
                                mFruitType, selectedUnit.getEnterpriseName(), selectedUnit.getColumnId());
                    }
                })
                .build();
        menuDialog.show();
    }

    @Override
    public void onShareSuccess(String columnName) {
        // An empty column name falls back to a fixed label in the success message, and the screen
        // closes once the toast is shown.
        ActivityUtils.showMiddleShortToast(this, ResourcesUtils
                .getString(R.string.harvest_share_success_hint,
                        StringUtils.isEmpty(columnName) ? "收获圈" : columnName));
        finish();
    }

    public void showNewbieGuide() {
        mNewbieGuide = new NewbieGuide(this).touchRemove(true).intercept(true)
                .setOnLayoutCallback(new NewbieGuideInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // The targets are added and the guide is shown inside the layout callback,
                        // once the views have positions. The share button gets a tip placed below
                        // it, and the preview button gets a circular highlight with a tip above.
                        mNewbieGuide.addCustomView(
                                mShareBtn,
                                R.layout.harvest_share_btn_guide_layout,
                                new OnBottomPosCallback())
                        .addHighlight(mPreviewBtn, R.layout.harvest_share_preview_guide_layout,
                                new OnTopPosCallback(), new CircleLightShape())
                                .show();
                        // The flag is saved only when this callback runs, so if it never does, the
                        // guide shows again on the next visit.
                        TbcSharedpreferences.save("HARVEST_MAKE_SHARE_NEWBIE_GUIDE_0619", true);
                    }
                });
    }

}
