/*
 * Lets the user pick a half-hour delivery slot for today (select_day 10) or tomorrow (select_day
 * 11) inside a start/end window passed in the intent, and returns the chosen date and slot to the
 * caller. onCreate reads the extras, binds the 35 slot views, loads them into two parallel lists,
 * hides the grid, and posts a request for the server time. SelectTimeCallBack parses the reply and
 * passes a ServerTime to SelectTimeHandler. The handler builds the header date text, greys out
 * slots that can't be chosen, and attaches click listeners to the allowed slots. Each listener
 * sets the result and finishes the activity.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.ServerTime;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择时间
 */
public class HJSelectTimeActivity extends HJBaseActivity {

    /**
     * The only message code SelectTimeHandler acts on; any other what value falls through to the
     * default case and changes nothing.
     */
    private final static int HANDLER_TIME_OK = 0;//请求时间返回

    /**
     * 10 selects the today rules and 11 the tomorrow rules. Any other value skips both date
     * branches, so no slot is greyed and the click loop still applies the tomorrow window with
     * empty date strings.
     */
    private int select_day;
    /**
     * Parallel to timeList: the view at index x shows the slot whose HHMM value is
     * timeList.get(x). The handler's greying and click loops rely on this pairing.
     */
    private List<TextView> timeViewList;
    /**
     * Slot times as HHMM integers in ascending half-hour steps, so 7:30 is 730. Comparing them as
     * plain ints orders them correctly because minutes never reach 60.
     */
    private List<Integer> timeList;

    /**
     * Built together with the activity, so the handler runs on the main thread and handleMessage
     * can change views directly.
     */
    private Handler mHandler = new SelectTimeHandler();
    /**
     * An "HH:mm" string from the intent. The handler removes the colons in place and parses the
     * rest as an HHMM int.
     */
    private String start_time;
    private String end_time;


    //page initial：start
    private ProgressBar pbLoading;
    /**
     * Stays hidden from initStatus until the handler has finished laying out the slots. Error
     * paths hide only the progress bar, so the grid never appears after a failure.
     */
    private ScrollView svShow;

    private LinearLayout llBack;//返回
    private TextView tvTime;//日期

    /**
     * The 35 half-hour slots from 7:00 to 24:00. A slot's selected state marks it grey, and a slot
     * is choosable only if the handler gave it a click listener.
     */
    private TextView tv0700;
    private TextView tv0730;
    private TextView tv0800;
    private TextView tv0830;
    private TextView tv0900;
    private TextView tv0930;
    private TextView tv1000;
    private TextView tv1030;
    private TextView tv1100;
    private TextView tv1130;
    private TextView tv1200;
    private TextView tv1230;
    private TextView tv1300;
    private TextView tv1330;
    private TextView tv1400;
    private TextView tv1430;
    private TextView tv1500;
    private TextView tv1530;
    private TextView tv1600;
    private TextView tv1630;
    private TextView tv1700;
    private TextView tv1730;
    private TextView tv1800;
    private TextView tv1830;
    private TextView tv1900;
    private TextView tv1930;
    private TextView tv2000;
    private TextView tv2030;
    private TextView tv2100;
    private TextView tv2130;
    private TextView tv2200;
    private TextView tv2230;
    private TextView tv2300;
    private TextView tv2330;
    private TextView tv2400;
    //end

    private static final int BACK_TO_ORDER_TIME = 3001;//返回送餐时间页的resultCode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. getIntentData creates the lists that initStatus fills,
        // and initView must bind the views before initStatus adds them, or nulls would be stored.
        // The request goes out last, so the reply always finds the lists ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_select_time);

        getIntentData();
        initView();
        initStatus();
        setListener();

        getDataFromNet();
    }

    /**
     * 获取数据
     */
    private void getIntentData() {
        // A missing extra defaults to 10, which selects the today rules.
        select_day = getIntent().getIntExtra("select_day", 10);//选择的是今天10还是明天11
        // Neither time string is checked here. A missing extra only fails later, when the handler
        // calls replace on it.
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");

        // The lists are created here rather than at their declaration, so this call has to come
        // before initStatus.
        timeViewList = new ArrayList<TextView>();
        timeList = new ArrayList<Integer>();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        llBack = (LinearLayout)findViewById(R.id.i_ll_select_time_back);
        tvTime = (TextView)findViewById(R.id.i_tv_select_time_time);

        svShow = (ScrollView)findViewById(R.id.i_sv_select_time_show);
        pbLoading = (ProgressBar)findViewById(R.id.i_pb_select_time_loading);

        // Each slot field is bound to its own layout id. The fields are only read through
        // timeViewList after initStatus.
        tv0700 = (TextView)findViewById(R.id.i_tv_select_time_0700);
        tv0730 = (TextView)findViewById(R.id.i_tv_select_time_0730);
        tv0800 = (TextView)findViewById(R.id.i_tv_select_time_0800);
        tv0830 = (TextView)findViewById(R.id.i_tv_select_time_0830);
        tv0900 = (TextView)findViewById(R.id.i_tv_select_time_0900);
        tv0930 = (TextView)findViewById(R.id.i_tv_select_time_0930);
        tv1000 = (TextView)findViewById(R.id.i_tv_select_time_1000);
        tv1030 = (TextView)findViewById(R.id.i_tv_select_time_1030);
        tv1100 = (TextView)findViewById(R.id.i_tv_select_time_1100);
        tv1130 = (TextView)findViewById(R.id.i_tv_select_time_1130);
        tv1200 = (TextView)findViewById(R.id.i_tv_select_time_1200);
        tv1230 = (TextView)findViewById(R.id.i_tv_select_time_1230);
        tv1300 = (TextView)findViewById(R.id.i_tv_select_time_1300);
        tv1330 = (TextView)findViewById(R.id.i_tv_select_time_1330);
        tv1400 = (TextView)findViewById(R.id.i_tv_select_time_1400);
        tv1430 = (TextView)findViewById(R.id.i_tv_select_time_1430);
        tv1500 = (TextView)findViewById(R.id.i_tv_select_time_1500);
        tv1530 = (TextView)findViewById(R.id.i_tv_select_time_1530);
        tv1600 = (TextView)findViewById(R.id.i_tv_select_time_1600);
        tv1630 = (TextView)findViewById(R.id.i_tv_select_time_1630);
        tv1700 = (TextView)findViewById(R.id.i_tv_select_time_1700);
        tv1730 = (TextView)findViewById(R.id.i_tv_select_time_1730);
        tv1800 = (TextView)findViewById(R.id.i_tv_select_time_1800);
        tv1830 = (TextView)findViewById(R.id.i_tv_select_time_1830);
        tv1900 = (TextView)findViewById(R.id.i_tv_select_time_1900);
        tv1930 = (TextView)findViewById(R.id.i_tv_select_time_1930);
        tv2000 = (TextView)findViewById(R.id.i_tv_select_time_2000);
        tv2030 = (TextView)findViewById(R.id.i_tv_select_time_2030);
        tv2100 = (TextView)findViewById(R.id.i_tv_select_time_2100);
        tv2130 = (TextView)findViewById(R.id.i_tv_select_time_2130);
        tv2200 = (TextView)findViewById(R.id.i_tv_select_time_2200);
        tv2230 = (TextView)findViewById(R.id.i_tv_select_time_2230);
        tv2300 = (TextView)findViewById(R.id.i_tv_select_time_2300);
        tv2330 = (TextView)findViewById(R.id.i_tv_select_time_2330);
        tv2400 = (TextView)findViewById(R.id.i_tv_select_time_2400);
    }

    /**
     * 初始化状态
     */
    private void initStatus() {
        // The add order fixes the indices the handler uses: index 0 is 700, index 16 is 1500,
        // index 28 is 2100 and index 34 is 2400. Inserting a slot out of order would break both
        // the range checks and the view-to-time pairing.
        timeViewList.add(tv0700);
        timeList.add(700);
        timeViewList.add(tv0730);
        timeList.add(730);
        timeViewList.add(tv0800);
        timeList.add(800);
        timeViewList.add(tv0830);
        timeList.add(830);
        timeViewList.add(tv0900);
        timeList.add(900);
        timeViewList.add(tv0930);
        timeList.add(930);
        timeViewList.add(tv1000);
        timeList.add(1000);
        timeViewList.add(tv1030);
        timeList.add(1030);
        timeViewList.add(tv1100);
        timeList.add(1100);
        timeViewList.add(tv1130);
        timeList.add(1130);
        timeViewList.add(tv1200);
        timeList.add(1200);
        timeViewList.add(tv1230);
        timeList.add(1230);
        timeViewList.add(tv1300);
        timeList.add(1300);
        timeViewList.add(tv1330);
        timeList.add(1330);
        timeViewList.add(tv1400);
        timeList.add(1400);
        timeViewList.add(tv1430);
        timeList.add(1430);
        timeViewList.add(tv1500);
        timeList.add(1500);
        timeViewList.add(tv1530);
        timeList.add(1530);
        timeViewList.add(tv1600);
        timeList.add(1600);
        timeViewList.add(tv1630);
        timeList.add(1630);
        timeViewList.add(tv1700);
        timeList.add(1700);
        timeViewList.add(tv1730);
        timeList.add(1730);
        timeViewList.add(tv1800);
        timeList.add(1800);
        timeViewList.add(tv1830);
        timeList.add(1830);
        timeViewList.add(tv1900);
        timeList.add(1900);
        timeViewList.add(tv1930);
        timeList.add(1930);
        timeViewList.add(tv2000);
        timeList.add(2000);
        timeViewList.add(tv2030);
        timeList.add(2030);
        timeViewList.add(tv2100);
        timeList.add(2100);
        timeViewList.add(tv2130);
        timeList.add(2130);
        timeViewList.add(tv2200);
        timeList.add(2200);
        timeViewList.add(tv2230);
        timeList.add(2230);
        timeViewList.add(tv2300);
        timeList.add(2300);
        timeViewList.add(tv2330);
        timeList.add(2330);
        timeViewList.add(tv2400);
        timeList.add(2400);


        //初始化状态
        svShow.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // Back finishes without calling setResult, so the caller gets the default cancelled result
        // with no date or time.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the tracing agent before the activity closes. The slot
                // listeners below do the same.
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
    }

    /**
     * 请求时间
     */
    private void getDataFromNet() {
        // With no network the user only gets a toast. There is no retry, so the progress bar keeps
        // spinning and the grid stays hidden until the user leaves.
        if(CheckNetUtils.checkNet(mContext)) {
            SelectTimeCallBack callBack = new SelectTimeCallBack();
            // A POST with no parameters. All results arrive through SelectTimeCallBack.
            mClient.sendPost("http://user.mapi.app.example/Public/syncTime", callBack);
        }else{
            showToast(getString(R.string.s_no_net));
        }
    }

    @Override
    protected void onResume() {
        // Analytics page tracking runs before super, under a fixed page name that matches the
        // onPause call.
        HJClickAgent.onPageStart("HJSelectTimeActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJSelectTimeActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

    //====================================================================数据请求回调
    //时间同步
    class SelectTimeCallBack implements HttpCallBack {

        /**
         * Unused: the loading UI is already visible from initStatus.
         */
        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progressNow) {
        }

        @Override
        public void onSuccess(String result) {
            try{
                // Both "code" and "msg" are read before the code is checked. If either key is
                // missing, a JSONException is thrown and the user sees the no-network toast, even
                // when the code would have been 0.
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                //-----------------------------------------code:0-------------------------------------
                if(code == 0) {
                    // The same text is parsed again into a typed ServerTime, which is then posted
                    // to mHandler. All slot work happens in handleMessage, not here.
                    ServerTime serverTime = JSON.parseObject(result, ServerTime.class);
                    Message message = new Message();
                    message.what = HANDLER_TIME_OK;
                    message.obj = serverTime;
                    mHandler.sendMessage(message);
                }
                //-----------------------------------------------------------------------------------
                else{
                    // A non-zero code shows the server's own msg and leaves the grid hidden.
                    pbLoading.setVisibility(View.GONE);
                    showToast(msg);
                }
            }catch(JSONException e){
                pbLoading.setVisibility(View.GONE);
                showToast(getString(R.string.s_no_net));
            }
        }

        @Override
        public void onFailure(Exception exception, String msg) {
            // A transport failure is handled the same way as a parse failure: the spinner is
            // hidden and the no-network text is shown.
            pbLoading.setVisibility(View.GONE);
            showToast(getString(R.string.s_no_net));
        }
    }

    //初始化time
    class SelectTimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_TIME_OK:
                    final String date;//请求日期
                    // The number of leading grey slots in today mode, which is also the index of
                    // the first clickable slot.
                    int timeGray = 0;//灰色不可点的数量
                    // The index of the slot equal to the end time. Because it starts at 0, "no
                    // matching slot" and "end time is 7:00" look the same, and both leave every
                    // slot grey with no listeners.
                    int timeGrayAfterInt = 0;//点亮的最后一个position
                    String getDate = "";
                    String getDateStr = "";

                    ServerTime serverTime = (ServerTime)msg.obj;
                    // Appending "000" turns the server's seconds value into milliseconds for Date.
                    // For example, 5 seconds becomes "5000".
                    String serverTimeStr = serverTime.getData().getServer_timestamp()+"000";

                    //------------在今天页面-----------------------------------------------------------
                    if(select_day == 10) {
                        long timestamp = Long.parseLong(serverTimeStr);
                        Date datesys = new Date(timestamp);
                        // Date.getDay uses 0 for Sunday up to 6 for Saturday, which matches the
                        // case labels below.
                        int day = datesys.getDay();//周几 0--星期日
                        int hour = datesys.getHours();
                        int minutes = datesys.getMinutes();

                        //yyyy-MM-dd         MM月dd日
                        SimpleDateFormat sdf = new SimpleDateFormat("MM\u6708dd\u65e5");
                        // This uses the month-day pattern from the comment above, formatted in the
                        // device's default time zone.
                        getDate = sdf.format(datesys);//选择日期的日期数对应字符 不带0数字为请求时间

                        SimpleDateFormat sdfNew = new SimpleDateFormat("yyyy-MM-dd");
                        getDateStr = sdfNew.format(datesys);//点击后带回的参数 带-的时间

                        // Only the first character is removed, so the month loses its zero but the
                        // day keeps one. Month 3, day 5 gives a day part of "05", while the
                        // tomorrow branch would show "5".
                        if (getDate.startsWith("0")) {
                            getDate = getDate.substring(1);
                        }

                        String dayStr = "";
                        // Maps the weekday number to its label for the header. Each value from 0
                        // to 6 has a case, so dayStr is never left empty.
                        switch (day) {
                            case 1:
                                dayStr = "\u661f\u671f\u4e00";
                                break;
                            case 2:
                                dayStr = "\u661f\u671f\u4e8c";
                                break;
                            case 3:
                                dayStr = "\u661f\u671f\u4e09";
                                break;
                            case 4:
                                dayStr = "\u661f\u671f\u56db";
                                break;
                            case 5:
                                dayStr = "\u661f\u671f\u4e94";
                                break;
                            case 6:
                                dayStr = "\u661f\u671f\u516d";
                                break;
                            case 0:
                                dayStr = "\u661f\u671f\u65e5";
                                break;
                        }
                        tvTime.setText("\u4eca\u5929" + " " + getDate + " " + dayStr);//头部时间显示

                        // "10:30" becomes "1030" and then 1030. A value that is not numeric after
                        // the colons are removed makes Integer.valueOf throw
                        // NumberFormatException, which is not caught here.
                        start_time = start_time.replace(":", "");//送餐开始
                        end_time = end_time.replace(":", "");//送餐结束
                        int start_time_int = Integer.valueOf(start_time);
                        int end_time_int = Integer.valueOf(end_time);
                        // The device-local clock time on the same HHMM scale as timeList. For
                        // example, 14:10 becomes 1410.
                        int creatTimeInt = hour * 100 + minutes;//当前时间

                        // Before the window opens, the comparison point moves up to the start
                        // time. Once the window has opened, one extra slot is counted grey on top
                        // of those counted in the loop.
                        if (start_time_int > creatTimeInt) {//当前时间在送餐开始前
                            creatTimeInt = start_time_int;
                        } else {//不在送餐开始前
                            timeGray++;
                        }

                        // Past the end of the window, every slot is greyed. The loop is skipped,
                        // so timeGrayAfterInt stays 0 and no listener is attached.
                        if(creatTimeInt > end_time_int){//超过送餐结束--全部灰色
                            timeGray = timeList.size();
                            for (int x = 0; x < timeViewList.size(); x++) {
                                timeViewList.get(x).setSelected(true);
                            }
                        }else {
                            //记录灰色和点亮标记
                            for (int x = 0; x < timeList.size(); x++) {
                                if (timeList.get(x) < creatTimeInt) {//当前时间在这之前的灰色掉
                                    timeGray++;
                                }
                                // This needs an exact match. An end time such as "21:15" matches
                                // no slot, so every slot ends up grey.
                                if (end_time_int == timeList.get(x)) {//和结束时间相同之前的点亮
                                    timeGrayAfterInt = x;
                                }
                            }
                        }

                        if(timeGrayAfterInt == 0){//不亮
                            for (int x = 0; x < timeViewList.size(); x++) {
                                timeViewList.get(x).setSelected(true);
                            }
                        }else{
                            //不点亮区域--灰色
                            for (int x = 0; x < timeViewList.size(); x++) {
                                // Greys everything outside the inclusive range from timeGray to
                                // timeGrayAfterInt, the same range the click loop uses.
                                // Highlighted slots and clickable slots therefore always match.
                                if (x < timeGray || x > timeGrayAfterInt) {
                                    timeViewList.get(x).setSelected(true);//不可点选 灰色
                                }
                            }
                        }
                    }
                    //--------在明天页面--------------------------------------------
                    else if (select_day == 11) {

                        // The server time and the Calendar below are read in the device's default
                        // time zone.
                        long timestamp = Long.parseLong(serverTimeStr);

                        Date datesys = new Date(timestamp);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(datesys);

                        // Months are compared as strings because the lists hold text, so
                        // String.valueOf(month) has to produce the same unpadded digits.
                        String[] shangs = {"1", "3", "5", "7", "8", "10", "12"};//1,3,5,7,8,10,12月份有31天
                        String[] xias = {"4", "6", "9", "11"};//4,6,9,11月份只有30天
                        List<String> shang = Arrays.asList(shangs);
                        List<String> xia = Arrays.asList(xias);

                        int year = cal.get(Calendar.YEAR);//年
                        int month = cal.get(Calendar.MONTH) + 1;//月
                        int day = cal.get(Calendar.DAY_OF_MONTH);//天

                        // On day 30, a 31-day month moves to day 31 of the same month. A 30-day
                        // month moves to day 1 of the next month. Month 12 is never in the 30-day
                        // list, so its year branch is not reached here.
                        if (day == 30) {
                            if (shang.contains(String.valueOf(month))) {
                                day = 31;
                            }

                            if (xia.contains(String.valueOf(month))) {
                                day = 1;
                                if (month == 12) {
                                    month = 1;
                                    year++;
                                } else {
                                    month++;
                                }
                            }

                        } else if (day == 31) {
                            // Day 31 always rolls over to the 1st of the next month. December
                            // rolls over to January and increments the year.
                            day = 1;
                            if (month == 12) {
                                month = 1;
                                year++;
                            } else {
                                month++;
                            }

                        } else if (day == cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {//2月月末
                            // This branch is only reached for days below 30 that are also the
                            // month's last day, which in practice means day 28 or 29 of February,
                            // so it moves to March 1.
                            day = 1;
                            month++;
                        } else {
                            // Any other day just moves forward by one within the same month.
                            day = day + 1;
                        }

                        // This label table is shifted by one from the today branch. Today's
                        // weekday number picks the label the today branch uses for the next
                        // number, so a Sunday (0) picks the label for 1.
                        int dates = datesys.getDay();//今天周几  0--星期日 1--星期一
                        String dateInfo = "";
                        switch (dates) {
                            case 1:
                                dateInfo = "\u661f\u671f\u4e8c";
                                break;
                            case 2:
                                dateInfo = "\u661f\u671f\u4e09";
                                break;
                            case 3:
                                dateInfo = "\u661f\u671f\u56db";
                                break;
                            case 4:
                                dateInfo = "\u661f\u671f\u4e94";
                                break;
                            case 5:
                                dateInfo = "\u661f\u671f\u516d";
                                break;
                            case 6:
                                dateInfo = "\u661f\u671f\u65e5";
                                break;
                            case 0:
                                dateInfo = "\u661f\u671f\u4e00";
                                break;
                        }
                        // The month and day are shown without padding, unlike the today branch.
                        getDate = month + "\u6708" + day + "\u65e5";//日期

                        String mStr = "";
                        String dStr = "";
                        // Both parts are padded to two digits for the yyyy-MM-dd value. Month 3,
                        // day 5 gives "03" and "05".
                        if (month < 10) {
                            mStr = "0" + month;
                        } else {
                            mStr = month + "";
                        }
                        if (day < 10) {
                            dStr = "0" + day;
                        } else {
                            dStr = day + "";
                        }
                        getDateStr = year + "-" + mStr + "-" + dStr;//带-的字符时间参数

                        tvTime.setText("\u660e\u5929" + " " + getDate + " " + dateInfo);//选择日期

                        start_time = start_time.replace(":", "");//送餐开始时间
                        end_time = end_time.replace(":", "");//送餐结束时间
                        int start_time_int = Integer.valueOf(start_time);
                        int end_time_int = Integer.valueOf(end_time);

                        // Tomorrow only checks the delivery window and ignores the current time.
                        // For example, with a 10:00–21:00 window, indices 6 to 28 stay clickable.
                        for (int x = 0; x < timeViewList.size(); x++) {
                            if (timeList.get(x) < start_time_int || timeList.get(x) > end_time_int) {
                                timeViewList.get(x).setSelected(true);//不可点选 灰色
                            }
                        }
                    }

                    // These are copied into finals so the anonymous listeners can capture them.
                    // Every listener returns the same two date strings.
                    date = getDate;
                    final String dateSend = getDateStr;
                    // setSelected only changes how a slot looks. A slot becomes choosable only if
                    // this loop attaches a listener, so grey slots do nothing when tapped.
                    for (int x = 0; x < timeViewList.size(); x++) {
                        final int y = x;
                        //当前是在--------今天--------------------
                        if(select_day == 10) {
                            if(timeGrayAfterInt != 0) {//不是全部灰色--有没灰色的
                                // When timeGrayAfterInt is 0, the whole block is skipped, matching
                                // the all-grey case above.
                                if (x >= timeGray && x <= timeGrayAfterInt) {//可点范围 记录点范围--如为0--全部灰色！！！！！！
                                    timeViewList.get(x).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSEventTrace.onClickEvent(v);
                                            Intent intent = new Intent();
                                            intent.putExtra("date", date);
                                            intent.putExtra("dateStr", dateSend);
                                            // The slot is returned as its HHMM int (for example
                                            // 1500), looked up through the captured index y.
                                            intent.putExtra("time", timeList.get(y));
                                            // The caller receives resultCode 3001 together with
                                            // the display date, the yyyy-MM-dd date and the time.
                                            setResult(BACK_TO_ORDER_TIME, intent);
                                            finish();
                                        }
                                    });
                                }
                            }
                        }
                        //当前是在-------明天--------------------------
                        else{
                            // The colons were already removed in the tomorrow branch, so replace
                            // changes nothing here. The bounds are simply parsed again for each
                            // slot, giving the same window as the greying loop.
                            start_time = start_time.replace(":", "");//送餐开始时间
                            end_time = end_time.replace(":", "");//送餐结束时间
                            int start_time_int = Integer.valueOf(start_time);
                            int end_time_int = Integer.valueOf(end_time);

                            if(timeList.get(x) >= start_time_int && timeList.get(x) <= end_time_int) {//可点范围
                                timeViewList.get(x).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSEventTrace.onClickEvent(v);
                                        Intent intent = new Intent();
                                        intent.putExtra("date", date);
                                        intent.putExtra("dateStr", dateSend);
                                        intent.putExtra("time", timeList.get(y));
                                        setResult(BACK_TO_ORDER_TIME, intent);
                                        finish();
                                    }
                                });
                            }
                        }
                    }

                    // The loading state is reversed only after the header, greying and listeners
                    // are all in place.
                    svShow.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
