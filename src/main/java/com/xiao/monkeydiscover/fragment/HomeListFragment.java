/*
 * Runs the home screen. A lyric view, filled from a raw resource, steps to the next row's time
 * every two seconds and loops back to the first row after the last. A balance is computed from two
 * stored scores each time the fragment resumes. Six rows each open HfiveActivity with one Config
 * task link under the key "URL". onCreateView loads the rows into lrcRows and then starts the
 * handler loop; onDestroyView stops the loop and resets the view.
 */
package com.xiao.monkeydiscover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a.a.g;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.activity.HfiveActivity;
import com.xiao.monkeydiscover.common.Config;
import com.xiao.monkeydiscover.common.Constants;
import com.xiao.monkeydiscover.lrcview_master.DefaultLrcParser;
import com.xiao.monkeydiscover.lrcview_master.LrcRow;
import com.xiao.monkeydiscover.lrcview_master.LrcView;
import com.xiao.monkeydiscover.utils.CommonUtil;
import com.xiao.monkeydiscover.utils.IntentUtil;
import com.xiao.monkeydiscover.utils.SharedUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 首页带滚动歌词的界面
 */
public class HomeListFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in initView and used by handler messages and onDestroyView, so the loop must not outlive
     * the view.
     */
    LrcView mLrcView;
    private TextView tvBalance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homelist, container, false);
        initView(view);
        startScroll();
        return view;
    }


    private void startScroll() {
        // getLrcRows also caches the parsed list in lrcRows, which the handler reads. It returns
        // null if reading the resource fails.
        mLrcView.setLrcRows(getLrcRows());
        mLrcView.setLrcScalingFactor(1f);
        // The first step comes after one second; handleMessage reschedules every later step at
        // two-second intervals.
        handler.sendEmptyMessageDelayed(0, 1000);

    }

    private void initView(View view) {

        mLrcView = (LrcView) view.findViewById(R.id.lrcView);
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);
        view.findViewById(R.id.rl_jie).setOnClickListener(this);
        view.findViewById(R.id.rl_two).setOnClickListener(this);
        view.findViewById(R.id.rl_three).setOnClickListener(this);
        view.findViewById(R.id.rl_four).setOnClickListener(this);
        view.findViewById(R.id.rl_five).setOnClickListener(this);
        view.findViewById(R.id.rl_six).setOnClickListener(this);
    }


    @Override
    public void onResume() {
        getData();
        g.onPageStart("HomeListFragment");
        super.onResume();
    }

    private void countBalance() {
        // A missing or empty stored value counts as 0.
        String ymScore = SharedUtil.getString(getActivity(), Constants.YM_SHARED);//蚂蚁钱包
        String dlScore = SharedUtil.getString(getActivity(), Constants.DL_SHARED);
        String ymNow, dlNow;
        if (ymScore == null || "".equals(ymScore)) {
            ymNow = "0";
        } else {
            ymNow = ymScore;
        }

        if (dlScore == null || "".equals(dlScore)) {
            dlNow = "0";
        } else {
            dlNow = dlScore;
        }

        // Example: ymScore "500" and dlScore "200" give 500*0.02 + 200*0.03 = 10 + 6 = 16.0. A
        // stored value that is not a number makes Double.valueOf throw NumberFormatException.
        double money = Double.valueOf(ymNow) * 0.02 + Double.valueOf(dlNow) * 0.03;
        CommonUtil.addNumAntion(tvBalance, money);
    }

    @Override
    public void onPause() {
        super.onPause();
        g.onPageEnd("HomeListFragment");
    }


    private void getData() {
        // IndexActivity calls onResume on a page restored before its view is made; the balance
        // is counted once the view is there.
        if (tvBalance != null) {
            countBalance();
        }
    }


    //打开webview
    @Override
    public void onClick(View v) {
        // Each click gets a new bundle that carries only the URL for the tapped row.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_jie:
                bundle.putString("URL", Config.taskOne);
                IntentUtil.startActivity(getActivity(), HfiveActivity.class, bundle, true);

                break;
            case R.id.rl_two:
                bundle.putString("URL", Config.taskTwo);
                IntentUtil.startActivity(getActivity(), HfiveActivity.class, bundle, true);
                break;
            case R.id.rl_three:
                bundle.putString("URL", Config.taskThree);
                IntentUtil.startActivity(getActivity(), HfiveActivity.class, bundle, true);
                break;
            case R.id.rl_four:
                bundle.putString("URL", Config.taskFour);
                IntentUtil.startActivity(getActivity(), HfiveActivity.class, bundle, true);
                break;
            case R.id.rl_five:
                bundle.putString("URL", Config.taskFive);
                IntentUtil.startActivity(getActivity(), HfiveActivity.class, bundle, true);
                break;
            case R.id.rl_six:
                bundle.putString("URL", Config.taskSix);
                IntentUtil.startActivity(getActivity(), HfiveActivity.class, bundle, true);
                break;


        }
    }

    /**
     * Filled by getLrcRows; it stays null if reading the resource throws.
     */
    List<LrcRow> lrcRows;

    /**
     * The time of the row given, which must be below lrcRows.size(). With no rows loaded, the
     * result is 0.
     */
    private int getTimePosition(int row) {
        if (lrcRows != null && lrcRows.size() > 0) {
            return lrcRows.get(row).getTime();
        }
        return 0;
    }

    /**
     * Index of the row the next message seeks to. It is not reset when the view is destroyed, so a
     * recreated view resumes from where the loop stopped.
     */
    int nextRow = 0;

    // 每两秒滚动到下一行，到末尾后从头开始
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // With three rows, nextRow runs 0, 1, 2, 0, 1, and so on, advancing one row per
            // message.
            int time = getTimePosition(nextRow);
            mLrcView.seekTo(time, true, false);
            // Both branches repost message 0, so the loop stops only when onDestroyView removes
            // it.
            if (nextRow < lrcRows.size() - 1) {
                nextRow++;
                handler.sendEmptyMessageDelayed(0, 2000);
            } else {
                nextRow = 0;
                handler.sendEmptyMessageDelayed(0, 2000);
            }

        }
    };


    private List<LrcRow> getLrcRows() {
        // Reads the whole resource line by line, rejoins the lines with '\n', and parses the text
        // in one pass. Try-with-resources closes the reader, which also closes the underlying
        // stream.
        InputStream is = getResources().openRawResource(R.raw.hs);
        String temp = null;
        StringBuffer sb = new StringBuffer();
        List<LrcRow> list = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            while ((temp = reader.readLine()) != null) {
                sb.append(temp + "\n");
            }
            // Cached so that getTimePosition and handleMessage seek through the same rows the view
            // shows.
            list = DefaultLrcParser.getIstance().getLrcRows(sb.toString());
            lrcRows = list;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending what=0 messages before the view is reset, so no step reaches a reset or
        // detached view.
        handler.removeMessages(0);
        mLrcView.reset();
    }
}
