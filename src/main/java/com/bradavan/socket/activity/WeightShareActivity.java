/*
 * Screen with a back control, a phone entry field, a share button and a list. getLayoutId stores
 * this activity in context, initView binds the annotated fields through it, and initData then sets
 * the title. These steps must run in that order, and the back control closes the screen through
 * ScreenSwitch.
 */
package com.bradavan.socket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;

public class WeightShareActivity extends BaseActivity {


    private WeightShareActivity context;
    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mEtPhone)
    EditText mEtPhone;
    @Bind(R.id.mBtShare)
    Button mBtShare;
    @Bind(R.id.mRvShare)
    RecyclerView mRvShare;

    @Override
    protected int getLayoutId() {
        // context is set here because initView passes it to ButterKnife.bind; binding before this
        // step would receive null.
        context = this;
        return R.layout.activity_weight_share_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        // mTvTitle is only non-null after the bind in initView has run.
        mTvTitle.setText(R.string.user_list);
    }


    @OnClick({R.id.mTvBack, R.id.mBtShare})
    public void onViewClicked(View view) {
        // Both bound views send their clicks here, and the view id picks the branch; the share
        // branch does nothing.
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mBtShare:
                break;
        }
    }

}
