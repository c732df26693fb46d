/*
 * Shows which users a device is shared with, lets the user share it by phone number and lets them
 * revoke a share. initData sets up a RecyclerView over share_list and loads the bound users of
 * App's current device; the admin entry goes to mTvManager and is dropped from the list, so the
 * adapter shows only the other users. Typing updates phoneStr and the share button's state, a
 * share reloads the list on success, and the adapter's cancel callback opens a confirm dialog that
 * deletes one user by uid. Requests run on the io scheduler and results are handled on the main
 * thread, where share_list changes; getLayoutId must run before initView, and initData before
 * initEvents.
 */
package com.bradavan.socket.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.application.App;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.result.BaseResult;
import com.bradavan.lib.result.ShareUserListResult;
import com.bradavan.lib.rotrofit.ParamsHelper;
import com.bradavan.lib.tools.MyToast;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.SetViewEnabled;
import com.bradavan.socket.R;
import com.bradavan.socket.adapter.ShareAdapter;
import com.bradavan.socket.utils.ServiceToast;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShareActivity extends BaseActivity{
    /**
     * Set in getLayoutId, so it is null for any code that runs before that call.
     */
    private ShareActivity context;

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mEtPhone)
    EditText mEtPhone;
    @Bind(R.id.mBtShare)
    Button mBtShare;
    @Bind(R.id.mTvManager)
    TextView mTvManager;
    @Bind(R.id.mRvShare)
    RecyclerView mRvShare;

    private ShareAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is always changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<ShareUserListResult.DataBean> share_list;
    /**
     * Uid of the admin from the latest list response; it is used only to pick the admin entry out
     * of the list.
     */
    private String admin_id;
    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_share_layout;
    }

    @Override
    protected void initView() {
        // Must come before initData, which reads mTvTitle, mBtShare and mRvShare.
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.share);
        // phoneStr has no initializer, so on first entry this passes null; the text watcher in
        // initEvents updates it on every edit.
        SetViewEnabled.setViewEnable(mBtShare, phoneStr);
        mRvShare.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        mRvShare.setLayoutManager(layoutManager);
        share_list = new ArrayList<>();
        // The adapter keeps this list reference, which is why later loads use clear and addAll
        // instead of assigning a new list.
        adapter = new ShareAdapter(context,share_list);
        mRvShare.setAdapter(adapter);
        getShareUserList();
    }



    //显示用户
    private void getShareUserList() {
        // The query is keyed on the signed-in user's uid and token plus the current device's
        // getDevice_id().
        Observable<ShareUserListResult> shareListObservable = rollerSkatesService
                .getDeviceBindUser(ParamsHelper.getBindUserList(userInformation.getUserUid(),
                        userInformation.getUserToken(), App.getInstance().getCurrentDevice().getDevice_id()));
        // If the service returns no observable, nothing is sent and no message is shown.
        if(shareListObservable != null) {
            // subscribeOn puts the request on an io thread and observeOn delivers both callbacks
            // on the main thread, where touching views and share_list is allowed.
            shareListObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<ShareUserListResult>() {
                        @Override
                        public void call(ShareUserListResult result) {
                            if (result.getErrcode() == 0) {
                                admin_id = result.getAdmin_uid();
                                // Replaces the contents rather than appending, so a repeat load
                                // does not duplicate rows.
                                share_list.clear();
                                share_list.addAll(result.getData());
                                // Finds the entry whose uid equals admin_uid, shows its username
                                // as the manager, gives that username to the adapter and removes
                                // it. For example, with users [A, B] and admin A, mTvManager shows
                                // A and the adapter gets [B].
                                for (int i = 0; i < share_list.size(); i++) {
                                    if (share_list.get(i).getUid().equals(admin_id)) {
                                        mTvManager.setText(share_list.get(i).getUsername());
                                        adapter.setAdmin_id(share_list.get(i).getUsername());
                                        share_list.remove(i);
                                    }
                                }
                                // One refresh after all list changes, covering both the reload and
                                // the admin removal.
                                adapter.notifyDataSetChanged();
                            } else {
                                // A nonzero errcode is passed to ServiceToast instead of touching
                                // the list, so the previous rows stay.
                                ServiceToast.toast(result.getErrcode());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any error from the request path shows the same network error
                            // message.
                            MyToast.show(context, R.string.net_error);
                        }
                    });
        }
    }

    @Override
    protected void initEvents() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit stores the full text and re-evaluates the share button, so shareDevice
                // always sends the latest text.
                phoneStr = s.toString();
                SetViewEnabled.setViewEnable(mBtShare,phoneStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The adapter reports the tapped row's position, which is only passed on to the confirm
        // dialog.
        adapter.setOnCancelClickLister(new ShareAdapter.OnCancelClickLister() {
            @Override
            public void onCancelClick(int position) {
                showShareDeviceDialog(position);
            }
        });
    }

    /**
     * Builds and shows a centered, wrap-content confirm dialog from close_device_dialog. Cancel
     * only dismisses it, while confirm dismisses it and deletes the user at postion. The returned
     * dialog is already showing.
     */
    public Dialog showShareDeviceDialog(final int postion) {
        final Dialog dialog = new Dialog(context, R.style.no_title);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp;
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        // Zero padding on the decor view so the window adds no space around the custom content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed width and height take effect only once the attributes are written back.
        win.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.close_device_dialog, null);
        TextView mTvCancel = view.findViewById(R.id.mTvCancel);
        TextView mTvConfirm = view.findViewById(R.id.mTvConfirm);
        // A local view inside the dialog layout that shadows the activity's mTvTitle field;
        // changing it leaves the screen title alone.
        TextView mTvTitle = view.findViewById(R.id.mTvTitle);
        mTvTitle.setText(R.string.cancel_share);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog is gone while the delete request is in flight.
                dialog.dismiss();
                deleteBindUser(postion);
            }
        });
        // 设置内容区域为自定义View
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Latest phone text from the watcher, and the number that shareDevice sends.
     */
    private String phoneStr;

    @OnClick({R.id.mBtShare, R.id.mTvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtShare:
                shareDevice();
                break;
            case R.id.mTvBack:
                // Back leaves this screen through ScreenSwitch.
                ScreenSwitch.finish(context);
                break;
        }
    }

    /**
     * 通过手机号码分享设备
     */
    private void shareDevice() {
        // The share request passes the device's getId(), while listing and deleting pass
        // getDevice_id().
        Observable<BaseResult> shareObservable = rollerSkatesService.shareDevice(ParamsHelper.getShareParams(userInformation.getUserUid(),
                userInformation.getUserToken(), App.getInstance().getCurrentDevice().getId(), phoneStr));
        if(shareObservable != null) {
            shareObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<BaseResult>() {
                        @Override
                        public void call(BaseResult baseResult) {
                            if (baseResult.errcode == 0) {
                                MyToast.show(context, R.string.share_succ);
                                // On success the list is fetched again so the new user appears;
                                // the phone field is left as typed.
                                getShareUserList();
                            } else {
                                ServiceToast.toast(baseResult.errcode);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyToast.show(context, R.string.net_error);
                        }
                    });
        }
    }

    /**
     * The uid is read from share_list at position before the request is sent. On success, the row
     * with that uid is removed locally instead of reloading.
     */
    private void deleteBindUser(final int position){
        // position must still be a valid index into share_list when the dialog is confirmed, since
        // the uid is read here.
        final String uid = share_list.get(position).getUid();
        Observable<BaseResult> deleteObservable = rollerSkatesService
                .deleteDeviceBindUser(ParamsHelper.deleteShareParams(userInformation.getUserUid(),
                        userInformation.getUserToken(), App.getInstance().getCurrentDevice().getDevice_id(),
                        uid));
        if(deleteObservable != null) {
            deleteObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<BaseResult>() {
                        @Override
                        public void call(BaseResult baseResult) {
                            if (baseResult.errcode == 0) {
                                MyToast.show(context, R.string.delete_succ);
                                // Removed by uid: another removal or a reload before this response
                                // may have moved the user away from position.
                                for (int i = 0; i < share_list.size(); i++) {
                                    if (share_list.get(i).getUid().equals(uid)) {
                                        share_list.remove(i);
                                    }
                                }
                                // Refreshes after the local removal without another request.
                                adapter.notifyDataSetChanged();
                            } else {
                                // On failure the list is left unchanged and the error code goes to
                                // ServiceToast.
                                ServiceToast.toast(baseResult.errcode);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MyToast.show(context, R.string.net_error);
                        }
                    });
        }
    }
}
