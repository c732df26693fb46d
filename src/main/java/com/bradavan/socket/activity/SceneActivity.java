/*
 * Shows the lighting scenes saved for the current device, lets the user select one, delete scenes
 * in edit mode or open AddSceneActivity, and sends the chosen scene through SendMessage. Scenes
 * are stored per device under "device_scene_list" plus the device MAC. Four defaults are written
 * the first time a MAC is seen, tracked by a "has_add_scene" flag. scene_list feeds the adapter
 * and is refilled from storage in onResume, while delete and select read storage, change it and
 * write it back. A scene is sent only when the device_switch_status extra said the device was on.
 */
package com.bradavan.socket.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ObjectSaveUtils;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.adapter.SceneAdapter;
import com.bradavan.socket.bean.SceneListBean;
import com.bradavan.socket.utils.SendMessage;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SceneActivity extends BaseActivity {

    private SceneActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mGvSence)
    GridView mGvSence;
    @Bind(R.id.mTvAddSence)
    TextView mTvAddSence;

    /**
     * Shared with the adapter, so it is changed in place with clear and addAll and never replaced.
     */
    private List<SceneListBean.DataBean> scene_list;
    private SceneAdapter adapter;
    /**
     * False on entry, so the first tap on the right-hand button enters edit mode.
     */
    private boolean isEdit;
    private boolean hasAdd;
    /**
     * Stays false when the activity is started without extras, so no scene command is sent.
     */
    private boolean isOn = false;

    private TranslateAnimation mShow;
    private TranslateAnimation mDismiss;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_sence_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(context);
        mTvTitle.setText(R.string.scece);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.edit);
        // The list and adapter are created here, so getSceneList in onResume depends on initData
        // having run first.
        scene_list = new ArrayList<>();
        adapter = new SceneAdapter(scene_list, context);
        mGvSence.setAdapter(adapter);
        // The flag key includes the MAC, so each device is seeded once; later visits skip
        // initScene even if every scene was deleted.
        hasAdd = UtilSharedPreference.getBooleanValue(context, "has_add_scene" + App.getInstance().getCurrentDevice().getMac());
        if (!hasAdd) {
            initScene();
        }

        initAnim();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getBoolean returns false when the key is missing.
            isOn = bundle.getBoolean("device_switch_status");
        }

        // Sent on every opening, whatever the switch status.
        SendMessage.sendData("1002", "00");
    }

    private void initAnim() {

        // Starts two of the view's own heights below its place and slides up into it over 100 ms;
        // mDismiss runs the same path downwards.
        mShow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 2.0f, TranslateAnimation.RELATIVE_TO_SELF, 0);
        mShow.setDuration(100);

        mDismiss = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 2.0f);
        mDismiss.setDuration(100);
    }

    private void initScene() {
        SceneListBean sceneListBean = new SceneListBean();
        List<SceneListBean.DataBean> scenes = new ArrayList<>();
        // Ids 1 to 4 are fixed here, and id 4 is the one onItem and getSceneList treat specially.
        SceneListBean.DataBean sleep = new SceneListBean.DataBean(1, 0, R.mipmap.ic_sleep, getResources().getString(R.string.sleep), -15989504);
        SceneListBean.DataBean romantic = new SceneListBean.DataBean(2, 0, R.mipmap.ic_romantic, getResources().getString(R.string.romantic), -13107149);
        SceneListBean.DataBean relax = new SceneListBean.DataBean(3, 0, R.mipmap.ic_relax, getResources().getString(R.string.relax), -7975936);
        SceneListBean.DataBean xuancai = new SceneListBean.DataBean(4, 0, R.mipmap.ic_xuancai, getResources().getString(R.string.xuancai), -12189440);
        scenes.add(sleep);
        scenes.add(romantic);
        scenes.add(relax);
        scenes.add(xuancai);
        sceneListBean.setData(scenes);
        // The seeded list goes straight to storage; the screen shows it only when getSceneList
        // reads it back in onResume.
        ObjectSaveUtils.saveObject(context, "device_scene_list" + App.getInstance().getCurrentDevice().getMac(), sceneListBean);
        UtilSharedPreference.saveBoolean(context, "has_add_scene" + App.getInstance().getCurrentDevice().getMac(), true);
    }

    @Override
    protected void initEvents() {
        adapter.setOnDeleteListener(new SceneAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The saved copy is edited and then copied into scene_list, which keeps both in
                // step while the stored order matches the shown order set up by getSceneList. For
                // example, deleting position 1 of four stored scenes leaves three, shown and saved
                // in the same order.
                SceneListBean sceneListBean = (SceneListBean) ObjectSaveUtils.getObject(context,"device_scene_list" + App.getInstance().getCurrentDevice().getMac());
                List<SceneListBean.DataBean> savedList = sceneListBean.getData();
                savedList.remove(position);
                scene_list.clear();
                scene_list.addAll(savedList);
                adapter.notifyDataSetChanged();
                MyToast.show(context, R.string.delete_succ);
                sceneListBean.setData(savedList);
                ObjectSaveUtils.saveObject(context,"device_scene_list" + App.getInstance().getCurrentDevice().getMac(), sceneListBean);
            }

            @Override
            public void onItem(int position) {
                // Loaded only as a container; its data is replaced with scene_list below.
                SceneListBean sceneListBean = (SceneListBean) ObjectSaveUtils.getObject(context, "device_scene_list" + App.getInstance().getCurrentDevice().getMac());
                for (SceneListBean.DataBean dataBean : scene_list) {
                    // Clears every mark first, so afterwards exactly one scene, the tapped one, is
                    // checked.
                    dataBean.setChecked(0);
                }
                scene_list.get(position).setChecked(1);
                if(isOn){
                    // Chosen by id, as in getSceneList: id 4 is the colour-changing scene.
                    if(scene_list.get(position).getId() != 4){
                        setScene(scene_list.get(position).getColor());
                    }else{
                        startChangeColor();
                    }

                }

                // The selection is redrawn and saved even when the device is off; only the command
                // is skipped.
                adapter.notifyDataSetChanged();
                sceneListBean.setData(scene_list);
                ObjectSaveUtils.saveObject(context, "device_scene_list" + App.getInstance().getCurrentDevice().getMac(), sceneListBean);
            }
        });
    }

    private void startChangeColor() {
        // Carries no colour; the device gets just this command code and "00".
        SendMessage.sendData("1009","00");
    }

    private void setScene(int color) {
        // Alpha is ignored and the fourth byte is always 0. For example, colour 0xFF336699 gives
        // bytes 0x33, 0x66, 0x99, 0x00 before Tools.bytesToHexString turns them into the payload.
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        byte[] data = {(byte)r,(byte)g,(byte)b,0};
        Log.e(Tag, "data===" + Tools.bytesToHexString(data));
        SendMessage.sendData("1001", Tools.bytesToHexString(data));
    }

    @OnClick({R.id.mTvBack, R.id.mTvRight, R.id.mTvAddSence})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                // Entering edit mode shows delete marks in the adapter and slides the add button
                // away; leaving it reverses both.
                if (!isEdit) {
                    mTvRight.setText(R.string.complete);
                    adapter.setShowDelete(true);
                    mTvAddSence.startAnimation(mDismiss);
                    mTvAddSence.setVisibility(View.INVISIBLE);
                } else {
                    mTvRight.setText(R.string.edit);
                    adapter.setShowDelete(false);
                    mTvAddSence.startAnimation(mShow);
                    mTvAddSence.setVisibility(View.VISIBLE);
                }
                isEdit = !isEdit;
                break;
            case R.id.mTvAddSence:
                // No extras are passed; a new scene is picked up from storage when this screen
                // resumes.
                ScreenSwitch.switchActivity(context, AddSceneActivity.class, null);
                break;

        }
    }

    private void getSceneList() {
        // Runs on every resume, so scenes added or changed elsewhere for this MAC appear on
        // return; when nothing is stored the list stays as it was.
        SceneListBean sceneListBean = (SceneListBean) ObjectSaveUtils.getObject(context, "device_scene_list" + App.getInstance().getCurrentDevice().getMac());
        if (sceneListBean != null) {
            scene_list.clear();
            scene_list.addAll(sceneListBean.getData());
            adapter.notifyDataSetChanged();
            // Each checked scene is re-sent while the device is on, so returning to the screen
            // re-applies the selection; after onItem exactly one scene is checked.
            for (int i = 0; i < scene_list.size(); i++) {
                if (scene_list.get(i).isChecked() == 1) {
                    if(isOn){
                        if(scene_list.get(i).getId() == 4){
                            startChangeColor();
                        }else{
                            setScene(scene_list.get(i).getColor());
                        }

                    }

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSceneList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData and clears the bound fields.
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(context);
    }


}
