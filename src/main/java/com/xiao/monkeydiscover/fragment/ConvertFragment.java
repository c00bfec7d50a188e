/*
 * Shows the exchange screen. Each of five rows calls g.onEvent with its own name and opens its own
 * activity. The history row instead shows a progress dialog and, after 2.5 seconds, cancels it and
 * shows a toast saying there is no history. The dialog is built once per view in onCreateView, and
 * onDestroyView clears the handler so no delayed callback runs after the view is gone.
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
import com.xiao.monkeydiscover.activity.AlipayActivity;
import com.xiao.monkeydiscover.activity.BankActivity;
import com.xiao.monkeydiscover.activity.PhoneActivity;
import com.xiao.monkeydiscover.activity.QqCoinActivity;
import com.xiao.monkeydiscover.activity.WeiXinWalletActivity;
import com.xiao.monkeydiscover.utils.CommonUtil;
import com.xiao.monkeydiscover.utils.IntentUtil;
import com.xiao.monkeydiscover.utils.LogUtil;
import com.xiao.monkeydiscover.utils.ToastUtil;

/**
 * 兑换界面  直接进入
 */
public class ConvertFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account, container, false);
        initView(view);
        // Built after initView. The history click and its delayed callback both use this one
        // dialog, so it must exist before any click can arrive.
        progressDialog = CommonUtil.getDialog(getActivity());
        return view;
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText("兑换");
        view.findViewById(R.id.ll_clickAlipay).setOnClickListener(this);
        view.findViewById(R.id.ll_clickWeiXin).setOnClickListener(this);
        view.findViewById(R.id.ll_clickQQ).setOnClickListener(this);
        view.findViewById(R.id.ll_clickPhone).setOnClickListener(this);
        view.findViewById(R.id.ll_clickBank).setOnClickListener(this);
        view.findViewById(R.id.tv_convertHistory).setOnClickListener(this);
    }

    /**
     * Created per view in onCreateView; only the delayed history callback cancels it.
     */
    Dialog progressDialog;
    /**
     * Carries only the delayed history callback; its queue is emptied in onDestroyView.
     */
    private Handler handler = new Handler();

    @Override
    public void onResume() {
        // getData only writes a log line. g.onPageStart is paired with g.onPageEnd in onPause
        // under the same page name.
        getData();
        g.onPageStart("ConvertFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        g.onPageEnd("ConvertFragment");
    }


    private void getData() {
        LogUtil.i("xiao", "accoutFragment getData");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null token matches every callback and message. A history callback still waiting is
        // therefore dropped, so it cannot cancel the dialog or call getActivity for the toast
        // after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clickBank:
                g.onEvent(getActivity(),"submit_bank");
                // None of the five rows passes extras; each passes a null bundle.
                IntentUtil.startActivity(getActivity(), BankActivity.class, null, true);
                break;

            case R.id.ll_clickAlipay:
                g.onEvent(getActivity(),"submit_alipay");
                IntentUtil.startActivity(getActivity(), AlipayActivity.class, null, true);
                break;

            case R.id.ll_clickWeiXin:
                g.onEvent(getActivity(),"submit_weixin");
                IntentUtil.startActivity(getActivity(), WeiXinWalletActivity.class, null, true);
                break;

            case R.id.ll_clickQQ:
                g.onEvent(getActivity(),"submit_qq");
                IntentUtil.startActivity(getActivity(), QqCoinActivity.class, null, true);
                break;

            case R.id.ll_clickPhone:
                g.onEvent(getActivity(),"submit_phone");
                IntentUtil.startActivity(getActivity(), PhoneActivity.class, null, true);
                break;
            case R.id.tv_convertHistory:
                // A second tap within 2.5 seconds posts a second callback, so the same dialog is
                // cancelled twice and two toasts appear.
                CommonUtil.startDialog(getActivity(),progressDialog);
                // handler is made with the fragment on the UI thread, so run() executes there.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                        ToastUtil.showToast(getActivity(), "没有兑换历史");
                    }
                }, 2500);
                break;
        }
    }
}
