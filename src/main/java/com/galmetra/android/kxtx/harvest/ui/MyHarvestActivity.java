/*
 * Lists the user's creations and reacts to four row actions from the list adapter: edit, share,
 * delete and cover tap. Edit and cover tap choose a target screen by the type string, and share
 * and cover tap pass the pages to that screen as a JSON string. Delete goes through a confirmation
 * dialog to the presenter. Editing a voice creation first needs recording and storage permissions,
 * so the chosen id is parked in a field where the permission result callback can finish the
 * launch. The list reloads in onResume and after a successful delete.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.utils.PermissionUtil;
import com.galmetra.android.kxtx.harvest.adapter.MyHarvestListAdapter;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.presenter.MyHarvestPresenter;
import com.galmetra.android.kxtx.harvest.view.MyHarvestView;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.google.gson.Gson;

import java.util.List;

/**
 * 我的收获：作品列表，可编辑、分享、删除、预览
 */
public class MyHarvestActivity extends BaseMVPActivity<MyHarvestPresenter> implements MyHarvestView {

    /**
     * Request code that matches the permission result to the voice edit flow.
     */
    private static final int PERMISSION_VOICE = 100;

    private MyHarvestListAdapter mListAdapter;
    /**
     * 等待录音权限的作品ID
     */
    private String mVoiceMakeId;

    @Override
    protected MyHarvestPresenter initPresenter() {
        return new MyHarvestPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_harvest);
        initComponents();
    }

    private void initComponents() {
        initFinishBtn(R.id.return_btn);
        TbcListView listView = (TbcListView) findViewById(R.id.my_harvest_listview);
        mListAdapter = new MyHarvestListAdapter(listView, this);
        listView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new MyHarvestListAdapter.OnItemClickListener() {
            @Override
            public void onEditBtnClick(String makeId, String type) {
                // Types other than IMAGE_TEXT and IMAGE_SOUND do nothing.
                if ("IMAGE_TEXT".equals(type)) {
                    Intent intent = new Intent(MyHarvestActivity.this, HarvestGraphicMakeActivity.class);
                    intent.putExtra("make_id", makeId);
                    startActivity(intent);
                } else if ("IMAGE_SOUND".equals(type)) {
                    mVoiceMakeId = makeId;
                    String[] permission = new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    // When this returns false, nothing starts here; the launch waits for
                    // onRequestPermissionsResult with request code 100.
                    if (PermissionUtil.isPermissionsGranted(permission, PERMISSION_VOICE, MyHarvestActivity.this)) {
                        startVoiceMake();
                    }
                }
            }

            @Override
            public void onShareBtnClick(String makeId, String coverImg, String type,
                                        List<UserMakeRel> userSocietyRelList) {
                Intent intent = new Intent(MyHarvestActivity.this, HarvestShareEditActivity.class);
                intent.putExtra("make_id", makeId);
                intent.putExtra("fruit_cover_path", coverImg);
                intent.putExtra("fruit_type", type);
                // The page list travels as Gson JSON under graphic_list, the same key the cover
                // preview uses.
                intent.putExtra("graphic_list", new Gson().toJson(userSocietyRelList));
                startActivity(intent);
            }

            @Override
            public void onDeleteBtnClick(final String makeId) {
                new TbcDialog.Builder()
                        .context(MyHarvestActivity.this)
                        .setTitle("确定删除这个作品吗？")
                        .setBtnList(new int[]{R.string.app_cancel, R.string.app_ok})
                        .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                            @Override
                            public void itemSelected(String text, int index, Dialog dialog) {
                                // The buttons are cancel then OK, so index 1 is OK; the dialog is
                                // dismissed whichever button is chosen.
                                if (index == 1) {
                                    mPresenter.deleteUserMake(makeId);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setShadow(true)
                        .build()
                        .show();
            }

            @Override
            public void onCoverClick(List<UserMakeRel> userMakeRels, String type) {
                Intent intent;
                if ("IMAGE_TEXT".equals(type)) {
                    intent = new Intent(MyHarvestActivity.this, HarvestGraphicPreviewActivity.class);
                } else if ("IMAGE_SOUND".equals(type)) {
                    intent = new Intent(MyHarvestActivity.this, HarvestVoicePreviewActivity.class);
                } else {
                    // An unknown type starts no screen.
                    return;
                }
                intent.putExtra("graphic_list", new Gson().toJson(userMakeRels));
                startActivity(intent);
            }
        });
    }

    /**
     * Reads mVoiceMakeId, so it must run after onEditBtnClick has set it.
     */
    private void startVoiceMake() {
        Intent intent = new Intent(this, HarvestVoiceMakeActivity.class);
        intent.putExtra("make_id", mVoiceMakeId);
        startActivity(intent);
    }

    /**
     * 每次回到本页都刷新列表（编辑后作品可能已变化）
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this call happens on first display too, not only on
        // return.
        mListAdapter.updateData(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts only when PermissionUtil.isUserAllGranted accepts the results for request code
        // 100.
        if (requestCode == PERMISSION_VOICE && PermissionUtil.isUserAllGranted(grantResults)) {
            startVoiceMake();
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Reloads with the same call as onResume so that the deleted item leaves the list.
        mListAdapter.updateData(true);
    }
}
