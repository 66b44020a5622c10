/*
 * Shows a dialog view that loads the 0B parameter list for one terminal, builds an editable row
 * for each parameter, and submits the edited values back. show() and the refresh button run the
 * same fetch on an IO thread and deliver the result on the main thread to
 * OnGetDeviceStat_0B_InfoEvent, which rebuilds the rows and refills mIdMap. The submit button
 * walks mIdMap to read each field and checks it against a range chosen from its name. It then
 * sends one map holding the values plus termid through DeviceCtrl_0B_RemoteObservable.
 * OnDeviceCtrl_0B_RemoteEvent turns the per-key replies into one summary dialog.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStat_0B_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0B_RemoteEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_0B_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_0B_RemoteObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_0B_InfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 终端设备 控制 0B 参数设置
 */
@SuppressLint("DefaultLocale")
public class DeviceCtrl_0B_ParameterView extends SmartView {

    /**
     * Number of digits lengthfilter allows after the decimal point.
     */
    private static final int DECIMAL_DIGITS = 1;
    @BindView(R.id.param_0b_layout)
    protected LinearLayout mLayout;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_right)
    protected IconTextView mRefresh;
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;
    /**
     * Created in initView; show and every request path call it, so initView has to run before any
     * of them.
     */
    protected ProgressView mProgressView;
    /**
     * Context from the constructor, used to build the parameter rows, while toasts and dialogs use
     * the inherited mContext.
     */
    protected Context mCtx;
    /**
     * Last fetched parameter list, replaced on every fetch.
     */
    protected List<DeviceStat_0B_Info> mInfo;
    protected String mTermId;
    /**
     * Maps each shed-qualified parameter name to the id given to its EditText in onNext. The submit handler finds
     * the fields again only through this map.
     */
    private Map<String, Integer>mIdMap = new HashMap<>();
    /**
     * Limits decimals to DECIMAL_DIGITS. With dest "12.3" and "4" typed, diff is 1, so
     * subSequence(0, 0) returns "" and the key is dropped. Only input placed after the point is
     * limited, so digits typed before the point still get through.
     */
    InputFilter lengthfilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // split drops trailing empty strings, so "12." gives one part and the first digit
            // typed after a fresh point passes unchanged.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {

                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }

            return null;
        }
    };

    /**
     * Binds the view to layout view_device_ctrl_0b_parameter and keeps the terminal id that both
     * the fetch and the submit use.
     */
    public DeviceCtrl_0B_ParameterView(Context ctx, String termId) {
        super(ctx, R.layout.view_device_ctrl_0b_parameter);
        mCtx = ctx;
        mTermId = termId;
    }

    @Override
    public void show() {
        super.show();
        mProgressView.show("正在获取设备信息...");
        // The fetch runs on Schedulers.io() and is observed on the main thread because the
        // subscriber changes views.
        new GetDeviceStat_0B_InfoObservable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_0B_InfoEvent());
    }

    @Override
    protected void initView() {
        // Built from the inherited mContext; the title and refresh texts are set here.
        mProgressView = new ProgressView(mContext);
        mTitle.setText("参数设置");
        mRefresh.setText("刷新");
    }

    @OnClick({R.id.textview_back, R.id.textview_right, R.id.button_submit})
    public void onClickForm(View v) {
        // Drops taps that ClickUtils reports as a fast double click, on top of the debouncing
        // listener the binding installs.
        if (!ClickUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (R.id.textview_back == id) {
                dismiss();
            } else if (R.id.textview_right == id) {
                // 请求设备信息
                mProgressView.show("正在获取设备信息...");
                // Same fetch as show(); the subscriber clears the old rows and ids first, so a
                // refresh replaces the rows rather than adding to them.
                new GetDeviceStat_0B_InfoObservable(mTermId).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnGetDeviceStat_0B_InfoEvent());

            } else if (R.id.button_submit == id) {
                // Holds the key being checked so the catch block can name the field whose text
                // failed to parse.
                String errKey = "";
                boolean toRequese = true;
                //提交
                List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
                Map<String, String> map = new HashMap<String, String>();
                try {
                    // HashMap order is unspecified, so the field reported first may not be the
                    // first row on screen.
                    for (String key : mIdMap.keySet()) {
                        errKey = key;
                        EditText editText = (EditText) findViewById(mIdMap.get(key));
                        // An empty field stops the loop at once; the map is left partial but is
                        // never sent because toRequese is false.
                        if (editText.getText().toString().equals("")){
                            toRequese = false;
                            Toasty.error(mContext, key + "不允许为空").show();
                            break;
                        } else {
                            // The tests run on the full key (shedname, "参数", parameter name) and
                            // are tried in this order, so a key matching "_时" is never
                            // range-checked as minutes or temperature; "23" passes, "24" fails.
                            // Keys that match none of the three are sent as typed.
                            if ((key.contains("_时"))){
                                int hour = Integer.parseInt(editText.getText().toString());
                                if (hour < 0 || hour >=24){
                                    toRequese = false;
                                    Toasty.error(mContext, key + "输入内容超出范围，范围[0, 23]").show();
                                    break;
                                }
                            } else if (key.contains("_分")){
                                int hour = Integer.parseInt(editText.getText().toString());
                                if (hour < 0 || hour > 59){
                                    toRequese = false;
                                    Toasty.error(mContext, key + "输入内容超出范围，范围[0, 59]").show();
                                    break;
                                }
                            } else if (key.contains("温度")){
                                // Temperature is parsed as a double, so "-99.5" passes and "100.5"
                                // fails the [-100, 100] check.
                                double hour = Double.parseDouble(editText.getText().toString());
                                if (hour < -100 || hour > 100){
                                    toRequese = false;
                                    Toasty.error(mContext, key + "输入内容超出范围，范围[-100, 100]").show();
                                    break;
                                }
                            }
                        }
                        // Each key already carries its own entry's shedname.
                        map.put(key, editText.getText().toString());
                    }
                } catch (Exception ex) {
                    // A NumberFormatException from parseInt or parseDouble lands here, for example
                    // a temperature field holding only "-".
                    toRequese = false;
                    Toasty.error(mContext, errKey + "输入内容无效").show();
                }
                // All values go into one map, and mapList always holds just that map.
                map.put("termid", mTermId);
                mapList.add(map);
                if (toRequese) {
                    // Nothing is sent until the user confirms, and the guest check runs only after
                    // confirmation.
                    DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //网络请求
                            if (AppApplication.getIsGuest()) {
                                Toasty.warning(mContext, "游客不能操作该功能").show();
                            } else {
                                mProgressView.show("正在提交参数设置...");
                                List<String> tt = new ArrayList<>();
                                tt.add(mTermId);
                                // mapList was filled before the dialog opened, so edits made while
                                // it is showing are not sent.
                                new DeviceCtrl_0B_RemoteObservable(mapList).getObservable()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new OnDeviceCtrl_0B_RemoteEvent());
                            }
                        }
                    }, null).show();
                }
            }
        }
    }

    /**
     * Receives the submit reply; its onNext is the only place the progress view is hidden after a
     * submit.
     */
    private class OnDeviceCtrl_0B_RemoteEvent extends Subscriber<DeviceCtrl_0B_RemoteEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(DeviceCtrl_0B_RemoteEvent event) {
            mProgressView.dismiss();
            Map<String, String> res = event.result;
            // A null or empty reply counts as a network error, and closing that notice also closes
            // this view.
            if (res == null || res.size() == 0) {
                DialogFactory.createGenericDialog(mContext, "提示", "网络请求错误", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                }).show();
            } else {
                // One line per reply key; a reply that fails to parse or lacks status throws
                // JSONException and is left out of the text.
                String view = "";
                for (String key : res.keySet()) {
                    try {
                        JSONObject jr = new JSONObject(res.get(key));
                        // Any status other than "ok" is reported as a failure.
                        if (jr.getString("status").equals("ok")) {
                            view += key + "设置成功\n";
                        } else {
                            view += key + "设置失败\n";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                DialogFactory.createGenericDialog(mContext, "提示", view, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        }
    }

    /**
     * Receives the parameter list fetched by show() or by refresh.
     */
    private class OnGetDeviceStat_0B_InfoEvent extends Subscriber<GetDeviceStat_0B_InfoEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(GetDeviceStat_0B_InfoEvent event) {
            mProgressView.dismiss();
            // eventBaseDeal is inherited; when it returns false the view closes without building
            // rows.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                mInfo = SerializerUtils.jsonToArrayList(event.apiResult.data, DeviceStat_0B_Info.class);
                boolean foundParam = false;
                // Clearing both the rows and mIdMap keeps the map matched to the fields now on
                // screen, which the submit loop relies on.
                mLayout.removeAllViews();
                mIdMap.clear();
                for (DeviceStat_0B_Info info : mInfo) {
                    // Entries with no parameter names add no rows and do not count as found.
                    if (info.paramname == null || info.paramname.length <= 0) {
                        continue;
                    }
                    foundParam = true;
                    // paramvalue is read at the same index, so each entry needs at least as many
                    // values as names.
                    for (int i = 0; i < info.paramname.length; i++) {
                        LinearLayout layout = new LinearLayout(mCtx);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        layout.setLayoutParams(params);
                        layout.setGravity(Gravity.CENTER_VERTICAL);
                        // Each row is a horizontal strip: label of at least 60 wide, a 1-wide
                        // divider, then the field.
                        layout.setBackgroundResource(R.drawable.shape_wihte_frame);

                        TextView textView = new TextView(mCtx);
                        LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setLayoutParams(textViewParam);
                        textView.setMinWidth(60);
                        textView.setPadding(1, 1, 1, 1);
                        textView.setSingleLine(true);
                        textView.setTextColor(mCtx.getResources().getColor(R.color.black));
                        textView.setTextSize(16);
                        textView.setText(info.paramname[i]);
                        layout.addView(textView);

                        //添加分割线
                        View view = new View(mCtx);
                        LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                        viewParam.setMargins(8, 0, 8, 0);
                        view.setLayoutParams(viewParam);
                        view.setBackgroundResource(R.color.line);
                        layout.addView(view);

                        EditText editText = new EditText(mCtx);
                        // Width 0 with weight 1 lets the field take whatever space the label and
                        // divider leave.
                        LinearLayout.LayoutParams editTextParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        editText.setLayoutParams(editTextParam);
                        // The shedname prefix keeps same-named parameters of different sheds
                        // apart; the same string is the submit key and appears in the error
                        // toasts.
                        String fullName = info.shedname + "参数" + info.paramname[i];
                        // The view id is the absolute value of the name's hash, so a hash of -5
                        // gives id 5, and findViewById finds the field again by it. Equal names
                        // give equal ids, and the map then keeps one entry.
                        int uid = fullName.hashCode();
                        uid = Math.abs(uid);
                        editText.setId(uid);
                        mIdMap.put(fullName, uid);
                        if (info.paramname[i].contains("_时")) {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // Integer keyboard and at most two characters; the 0-23 range itself
                            // is only checked on submit.
                            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                            editText.setHint("请输入0-23整点数字");
                        } else if (info.paramname[i].contains("_分")) {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            editText.setFilters(new InputFilter[]{lengthfilter, new InputFilter.LengthFilter(2)});
                            editText.setHint("请输入0-59整点数字");
                        } else if (info.paramname[i].contains("温度")) {
                            // Signed decimal keyboard, five characters at most, e.g. "-99.5", with
                            // lengthfilter allowing one decimal digit.
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                            editText.setFilters(new InputFilter[]{lengthfilter, new InputFilter.LengthFilter(5)});
                            editText.setHint("请输入-100到100的值");
                        } else {
                            editText.setHint("请输入");
                        }
                        editText.setMinHeight(32);
                        editText.setPadding(1, 1, 1, 1);
                        editText.setSingleLine(true);
                        editText.setTextColor(mCtx.getResources().getColor(R.color.black));
                        editText.setTextSize(16);
                        editText.setBackgroundColor(mCtx.getResources().getColor(R.color.transparent));
                        // Pre-fills the field with the value the device reported.
                        editText.setText(info.paramvalue[i]);
                        layout.addView(editText);

                        mLayout.addView(layout);
                    }
                }
                // With nothing to edit the view shows a warning and closes.
                if (!foundParam) {
                    Toasty.warning(mContext, "没有查询到可执行的参数设置").show();
                    dismiss();
                }
            }
        }
    }

}
