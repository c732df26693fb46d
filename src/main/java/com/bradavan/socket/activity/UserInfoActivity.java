/*
 * Shows the signed-in user's avatar and nickname and lets the user change the avatar, open the
 * rename and password screens, or log out. Views are bound in initView, filled from
 * userInformation in initData, and all clicks go through onViewClicked. A new avatar passes
 * through a chain: a runtime permission request, a bottom dialog offering camera or gallery, and
 * ImagePickUtils' activity results. onActivityResult then hands the cropped path to changeAvatar,
 * which uploads it and updates the view and EventBus subscribers. Nickname changes arrive through
 * an EventBus subscriber, so registering in initData and unregistering in onDestroy must stay
 * paired.
 */
package com.bradavan.socket.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.dtcloud.UserManager;
import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.BaseResult;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.HandlerUtil;
import com.bradavan.lib.tools.ImagePickUtils;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.PicassoLoadUtils;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.Tools;
import com.bradavan.lib.view.CircularImage;
import com.bradavan.socket.R;
import com.bradavan.socket.utils.LogoutApp;
import com.bradavan.socket.utils.ServiceToast;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Subscription;
import rx.functions.Action1;

public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mCiPhoto)
    CircularImage mCiPhoto;
    @Bind(R.id.mRlPhoto)
    RelativeLayout mRlPhoto;
    @Bind(R.id.mTvNickName)
    TextView mTvNickName;
    @Bind(R.id.mRlChangePsw)
    RelativeLayout mRlChangePsw;
    @Bind(R.id.mRlLogout)
    RelativeLayout mRlLogout;
    private RxPermissions rxPermission;
    private ImagePickUtils pickUtils;
    /**
     * Set in getLayoutId, so it is null before that call. Every other method uses it as the
     * Context and as the EventBus subscriber.
     */
    private UserInfoActivity context;
    /**
     * Both upload results are reposted with HandlerUtil.postUiThread before they touch views or
     * show toasts, since views may only be changed on the UI thread.
     */
    private void changeAvatar(final String avatarPath) {
        UserManager.changeUserAvatar(avatarPath, new DTIOperateCallback<BaseResult>() {
            @Override
            public void onSuccess(final BaseResult baseResult, final int code) {

                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override
                    public void handlerResult() {

                        // Only errcode 0 counts as success. A result with any other code is
                        // dropped here without a message.
                        if (baseResult.getErrcode()==0){
                            MyToast.show(context,R.string.change_succ);
                            // The local file path becomes a Uri string. That string is stored in
                            // userInformation, shown in mCiPhoto and posted under the tag
                            // change_username_icon for any subscriber.
                            Uri uri= Tools.getUri(avatarPath);
                            userInformation.setUserIcon(uri.toString());
                            // After onDestroy, ButterKnife.unbind has set mCiPhoto to null, so a
                            // late reply must skip the image load. The stored value and the event
                            // are still updated.
                            if (!isDestroyed()) PicassoLoadUtils.picassoload(context,mCiPhoto,uri.toString());
                            EventBus.getDefault().post(uri.toString(),"change_username_icon");
                        }
                    }
                });
            }

            @Override
            public void onFail(final Object data, final int errcode, String msg) {

                HandlerUtil.postUiThread(new HandlerUtil.GetResult() {
                    @Override
                    public void handlerResult() {

                        // Both helpers receive the raw errcode and decide what to show or do with
                        // it.
                        ServiceToast.toast(errcode);
                        LogoutApp.logout(errcode,context);
                    }
                });
            }
        });
    }


    private Subscription subscription;
    /**
     * Also stores this in context, so it must run before initView and initData, which both use
     * context.
     */
    @Override
    protected int getLayoutId() {
        context=this;
        return R.layout.activity_user_info_layout;
    }

    /**
     * Uses mTvTitle, mTvNickName and mCiPhoto, which stay null until ButterKnife.bind in initView,
     * so initView must run first. Registering here pairs with the unregister call in onDestroy.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(context);
        mTvTitle.setText(R.string.user_info);

        mTvNickName.setText(userInformation.getUserName());
        PicassoLoadUtils.picassoload(context,mCiPhoto,userInformation.getUserIcon());
        rxPermission=new RxPermissions(context);
        pickUtils=ImagePickUtils.getInstance();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents() {

    }



    /**
     * One handler serves all five clickable views and dispatches on view id. mRlPhoto starts the
     * avatar flow with a permission request rather than opening the picker directly.
     */
    @OnClick({R.id.mTvBack, R.id.mRlPhoto, R.id.mRlName, R.id.mRlChangePsw, R.id.mRlLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mRlPhoto:
                requestMyPermissions();
                break;
            case R.id.mRlName:
                ScreenSwitch.switchActivity(context,RenameUserActivity.class,null);
                break;
            case R.id.mRlChangePsw:
                ScreenSwitch.switchActivity(context,ChangePswActivity.class,null);
                break;
            case R.id.mRlLogout:
               showLogoutDialog();
                break;
        }
    }
    /**
     * Builds a centered, wrap-content dialog from close_device_dialog and retitles it to ask for
     * logout confirmation. Cancel only dismisses the dialog, while Confirm dismisses it and then
     * calls logout. onViewClicked ignores the returned Dialog.
     */
    public Dialog showLogoutDialog(){
        final Dialog dialog = new Dialog(context, R.style.no_title);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        View view = LayoutInflater.from(context).inflate(R.layout.close_device_dialog, null);
        TextView mTvCancel = view.findViewById(R.id.mTvCancel);
        TextView mTvTitle = view.findViewById(R.id.mTvTitle);
        mTvTitle.setText(R.string.confirm_logout);
        TextView mTvConfirm = view.findViewById(R.id.mTvConfirm);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                logout();

            }
        });
        dialog.setContentView(view);
        dialog.show();


        return dialog;
    }

    /**
     * Order matters: UserManager.logoutUser runs and userInformation is cleared before
     * LoginActivity starts. finish then removes this screen so Back does not return to a
     * logged-out profile.
     */
    private void logout(){
        UserManager.logoutUser();
        userInformation.clean();
        MyToast.show(context,R.string.logout_succ);
        ScreenSwitch.switchActivity(context,LoginActivity.class,null);
        finish();
    }

    /**
     * RxPermissions emits one Boolean that is true only when all three permissions are granted. A
     * single refusal shows need_permission, and the picker dialog never opens. The Subscription is
     * kept so onDestroy can drop a pending result.
     */
    private void requestMyPermissions() {
        subscription=rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    showCameraDialog();
                }else {
                    MyToast.show(context, R.string.need_permission);
                }
            }
        });
    }
    /**
     * Shows a full-width dialog pinned to the bottom of the screen. Each choice hands off to
     * ImagePickUtils, whose results come back through onActivityResult.
     */
    private void showCameraDialog() {
        final Dialog dialog = new Dialog(this, R.style.no_title);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        View view = LayoutInflater.from(context).inflate(R.layout.camera, null);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_photo = view.findViewById(R.id.tv_photo);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog closes once the picker is launched. The chosen image does not come
                // back here but through onActivityResult.
                pickUtils.takePictureByCamera(context);
                dialog.dismiss();
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickUtils.takePictureByPhoto(context);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShowing guards against dismissing a dialog that is already closed.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * EventBus delivers posts tagged change_username_succ here only while this activity is
     * registered, that is, between initData and onDestroy.
     */
    @Subscriber(tag = "change_username_succ")
    private void changeUserNameSucc(String name){
        mTvNickName.setText(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18: result of the photo crop step
        if (requestCode==18){
            if(data != null){
                String imagepath=data.getStringExtra("crop_photo_path");
                changeAvatar(imagepath);
            }
        }else {
            pickUtils.onActivityResult(this,requestCode,resultCode,data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(context);
        if (subscription != null) subscription.unsubscribe();
        ButterKnife.unbind(context);
    }
}
