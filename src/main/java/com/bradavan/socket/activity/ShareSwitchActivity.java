/*
 * Lists the users a device is shared with, lets the user revoke a share, and opens
 * AddShareMemberActivity to add one. initData sets up a RecyclerView over share_list, and the list
 * is fetched in onResume, so it loads on first display and again each time the screen comes back
 * to the front. Each response shows the admin in mTvManager and removes that entry, and mTvTip is
 * shown when no other users remain. The adapter's cancel callback opens a confirm dialog that
 * deletes one user by uid. Requests run on io and results are handled on the main thread.
 */
package com.bradavan.socket.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.bradavan.socket.R;
import com.bradavan.socket.adapter.ShareSwitchAdapter;
import com.bradavan.socket.utils.ServiceToast;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShareSwitchActivity extends BaseActivity{
    /**
     * Set in getLayoutId and used by later setup and callbacks, so getLayoutId must run first.
     */
    private ShareSwitchActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvRight)
    TextView mTvRight;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mTvManager)
    TextView mTvManager;
    @Bind(R.id.mRvShare)
    RecyclerView mRvShare;
    @Bind(R.id.mTvTip)
    TextView mTvTip;

    private ShareSwitchAdapter adapter;
    /**
     * Shared by reference with the adapter and changed only in place, followed by
     * notifyDataSetChanged.
     */
    private List<ShareUserListResult.DataBean> share_list;
    private String admin_id;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_share_switch_layout;
    }

    @Override
    protected void initView() {
        // Fields must be bound here because initData reads mTvTitle and mRvShare.
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.share);
        mRvShare.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        mRvShare.setLayoutManager(layoutManager);
        share_list = new ArrayList<>();
        // initEvents uses this adapter, so initData must run before initEvents.
        adapter = new ShareSwitchAdapter(context,share_list);
        mRvShare.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is loaded only here, so it is fetched on first display and again when
        // returning, for example from the add-member screen.
        getShareUserList();
    }

    //显示用户
    private void getShareUserList() {
        // The query is keyed on the user's uid and token and the current device's getDevice_id().
        Observable<ShareUserListResult> shareListObservable = rollerSkatesService
                .getDeviceBindUser(ParamsHelper.getBindUserList(userInformation.getUserUid(),
                        userInformation.getUserToken(), App.getInstance().getCurrentDevice().getDevice_id()));
        // With no observable nothing is requested, and the previous rows stay.
        if(shareListObservable != null) {
            shareListObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<ShareUserListResult>() {
                        @Override
                        public void call(ShareUserListResult result) {
                            if (result.getErrcode() == 0) {
                                admin_id = result.getAdmin_uid();
                                // Replaces the rows in place, so repeated loads on resume do not
                                // stack duplicates.
                                share_list.clear();
                                share_list.addAll(result.getData());
                                // Picks the entry whose uid matches admin_uid, shows its username
                                // as the manager, passes the username to the adapter and removes
                                // it from the rows.
                                for (int i = 0; i < share_list.size(); i++) {
                                    if (share_list.get(i).getUid().equals(admin_id)) {
                                        mTvManager.setText(share_list.get(i).getUsername());
                                        adapter.setAdmin_id(share_list.get(i).getUsername());
                                        share_list.remove(i);
                                    }
                                }
                                // INVISIBLE hides the tip but keeps its space. For example, a
                                // response holding only the admin leaves size 0, so the tip
                                // becomes visible.
                                if(share_list.size() > 0){
                                    mTvTip.setVisibility(View.INVISIBLE);
                                }else {
                                    mTvTip.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // A nonzero errcode is shown through ServiceToast, and the list
                                // and tip stay unchanged.
                                ServiceToast.toast(result.getErrcode());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any error from the request shows the network error message.
                            MyToast.show(context, R.string.net_error);
                        }
                    });
        }
    }

    @Override
    protected void initEvents() {
        // The adapter gives the tapped row's position, which goes straight to the confirm dialog.
        adapter.setOnCancelClickLister(new ShareSwitchAdapter.OnCancelClickLister() {
            @Override
            public void onCancelClick(int position) {
                showShareDeviceDialog(position);
            }
        });
    }

    /**
     * Builds and shows a centered, wrap-content dialog from close_device_dialog. Cancel only
     * dismisses it, while confirm dismisses it and then deletes the user at postion.
     */
    public Dialog showShareDeviceDialog(final int postion) {
        final Dialog dialog = new Dialog(context, R.style.no_title);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp;
        win.setWindowAnimations(R.style.dialog_menu_animstyle);
        win.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        // Zero decor padding so the dialog window adds no margin around the content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Writes the changed size back to the window so it takes effect.
        win.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.close_device_dialog, null);
        TextView mTvCancel = view.findViewById(R.id.mTvCancel);
        TextView mTvConfirm = view.findViewById(R.id.mTvConfirm);
        // A local title view inside the dialog that shadows the activity's mTvTitle field.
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
     * The uid is read at position before the request is sent. On success the row with that uid is
     * removed locally, and the tip is shown once the list becomes empty.
     */
    private void deleteBindUser(final int position){
        // position must index share_list when the dialog is confirmed; the uid captured here is
        // what the request and the later removal use.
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
                                // Removed by uid: another removal or a reload on resume before this
                                // response may have moved the user away from position.
                                for (int i = 0; i < share_list.size(); i++) {
                                    if (share_list.get(i).getUid().equals(uid)) {
                                        share_list.remove(i);
                                    }
                                }
                                // The tip is only ever shown here, never hidden, since a delete
                                // can only shrink the list.
                                if(share_list.size() == 0){
                                    mTvTip.setVisibility(View.VISIBLE);
                                }
                                // Refreshes the rows without another request.
                                adapter.notifyDataSetChanged();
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

    @OnClick({R.id.mTvAddMember, R.id.mTvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvAddMember:
                // Opens the add-member screen; the list is refreshed by onResume when this screen
                // returns to the front.
                ScreenSwitch.switchActivity(context,AddShareMemberActivity.class,null);
                break;

            case R.id.mTvBack:
                // Back leaves this screen through ScreenSwitch.
                ScreenSwitch.finish(context);
                break;
        }
    }
}
