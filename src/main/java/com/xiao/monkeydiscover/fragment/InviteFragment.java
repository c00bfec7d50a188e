/*
 * Shows the invite screen. Three record rows each open HistoryActivity, and the invite button
 * shows a SharedPopupWindow at the bottom centre of the root layout. The popup reports the chosen
 * channel by name to a callback. Any activity result with request code 1002 shows a success toast.
 */
package com.xiao.monkeydiscover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.g;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.activity.HistoryActivity;
import com.xiao.monkeydiscover.interfaces.SharedClickInter;
import com.xiao.monkeydiscover.utils.IntentUtil;
import com.xiao.monkeydiscover.utils.LogUtil;
import com.xiao.monkeydiscover.view.SharedPopupWindow;

/**
 * 邀请界面 直接进入
 */
public class InviteFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite, container, false);
        initView(view);
        return view;
    }

    /**
     * Anchor for the share popup. It is set in initView, so the popup can only be shown after
     * onCreateView.
     */
    private LinearLayout llParent;

    private void initView(View view) {
        llParent = (LinearLayout) view.findViewById(R.id.ll_parent);
        ((TextView) view.findViewById(R.id.tv_title)).setText("邀请");
        view.findViewById(R.id.rl_inviteAdd).setOnClickListener(this);
        view.findViewById(R.id.rl_inviteSuccess).setOnClickListener(this);
        view.findViewById(R.id.rl_inviteing).setOnClickListener(this);
        view.findViewById(R.id.tv_invite).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // getData only writes a log line. g.onPageStart is paired with g.onPageEnd in onPause
        // under the same page name.
        getData();
        g.onPageStart("InviteFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        g.onPageEnd("InviteFragment");
    }

    private void getData() {
        LogUtil.i("xiao", "accoutFragment getData");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_inviteAdd:
                // All three rows open the same activity with no extras, so HistoryActivity cannot
                // tell which row was tapped.
                IntentUtil.startActivity(getActivity(), HistoryActivity.class, null, true);
                break;

            case R.id.rl_inviteSuccess:
                IntentUtil.startActivity(getActivity(), HistoryActivity.class, null, true);
                break;

            case R.id.rl_inviteing:
                IntentUtil.startActivity(getActivity(), HistoryActivity.class, null, true);
                break;

            case R.id.tv_invite: //唤出分享
                jumpDefaultShared();
                break;
        }
    }

    private void jumpDefaultShared() {
        // A new popup is built on each tap. Its callback compares the received name with six fixed
        // strings.
        SharedPopupWindow sharedPopupWindow = new SharedPopupWindow(getActivity(), new SharedClickInter() {
            @Override
            public void sharedClick(String which) {
                if ("weixin".equals(which)) {
                } else if ("weixinCenter".equals(which)) {
                } else if ("qq".equals(which)) {
                } else if ("sina".equals(which)) {
                } else if ("sms".equals(which)) {
                } else if ("qzone".equals(which)) {
                }
            }
        }, 0);
        // BOTTOM | CENTER_HORIZONTAL with zero offsets places the popup at the bottom centre of
        // the window that holds llParent.
        sharedPopupWindow.showAtLocation(llParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked, so any result with code 1002 shows the toast.
        if (requestCode == 1002) {
            Toast.makeText(getActivity(), "分享成功,等着赚钱吧", Toast.LENGTH_SHORT).show();
        }

    }
}
