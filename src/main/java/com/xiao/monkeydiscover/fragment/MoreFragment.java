/*
 * Shows the "more" screen. One row clears the first-entry flag and reopens SplashActivity with the
 * splash flag set to 1. Two rows open ThousandActivity and QuestionActivity, and one shows a
 * ContactDialog. The version row shows a progress dialog for 2.5 seconds and then a toast saying
 * the app is already up to date; onDestroyView clears that delayed callback.
 */
package com.xiao.monkeydiscover.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a.a.g;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.activity.QuestionActivity;
import com.xiao.monkeydiscover.activity.SplashActivity;
import com.xiao.monkeydiscover.activity.ThousandActivity;
import com.xiao.monkeydiscover.common.Constants;
import com.xiao.monkeydiscover.utils.CommonUtil;
import com.xiao.monkeydiscover.utils.IntentUtil;
import com.xiao.monkeydiscover.utils.SharedUtil;
import com.xiao.monkeydiscover.utils.ToastUtil;
import com.xiao.monkeydiscover.view.ContactDialog;

/**
 * 更多界面
 */
public class MoreFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more, container, false);
        initView(view);
        // Created once per view; the version row's delayed callback cancels this same instance.
        progressDialog = CommonUtil.getDialog(getActivity());
        return view;
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText("更多");
        view.findViewById(R.id.rl_iv_makeMoney).setOnClickListener(this);
        view.findViewById(R.id.rl_thousand).setOnClickListener(this);
        view.findViewById(R.id.rl_custom).setOnClickListener(this);
        view.findViewById(R.id.rl_question).setOnClickListener(this);
        view.findViewById(R.id.rl_currentVersion).setOnClickListener(this);
    }

    Dialog progressDialog;
    /**
     * Carries only the delayed version callback and is emptied in onDestroyView.
     */
    private Handler handler = new Handler();

    @Override
    public void onResume() {
        getData();
        g.onPageStart("MoreFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        g.onPageEnd("MoreFragment");
    }


    private void getData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null token drops a pending version callback, so it cannot touch progressDialog or
        // call getActivity for the toast after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_iv_makeMoney:
                // Stored before the activity starts, so the value is already saved when
                // SplashActivity opens.
                SharedUtil.putBoolean(getActivity(), Constants.FIRST_SHRED, false);
                Bundle bundle = new Bundle();
                // The value 1 under SPLASH_FALG is the only extra; the other rows pass a null
                // bundle.
                bundle.putInt(Constants.SPLASH_FALG,1);
                IntentUtil.startActivity(getActivity(), SplashActivity.class, bundle,true);
                break;

            case R.id.rl_thousand: //千元宝典
                IntentUtil.startActivity(getActivity(), ThousandActivity.class, null, true);
                break;

            case R.id.rl_custom: //联系我们
                // Each tap builds a new dialog themed with R.style.MyDialog.
                new ContactDialog(getActivity(), R.style.MyDialog).show();
                break;

            case R.id.rl_question: //问题反馈
                IntentUtil.startActivity(getActivity(), QuestionActivity.class, null, true);
                break;

            case R.id.rl_currentVersion: //当前版本
                // A second tap within 2.5 seconds posts another callback; each one cancels the
                // same dialog and shows its own toast.
                CommonUtil.startDialog(getActivity(), progressDialog);
                // handler is made with the fragment on the UI thread, so run() executes there.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                        ToastUtil.showToast(getActivity(), "已经是最新版本");
                    }
                }, 2500);
                break;
        }
    }
}
