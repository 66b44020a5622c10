/*
 * Shows a list of environment records for one shed on one day, with controls to change the day or
 * the shed. The text of mDateCurrent is the only record of the selected date: the previous and
 * next buttons, the date picker and the initial value all write it, and every fetch reads it back.
 * Every path that refreshes data goes through getEnvChartCollectionInfo, which sends mShedInfo and
 * the shortened date and loads the result into the list adapter. The shed picker replaces
 * mShedInfo and refetches while keeping the current date.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.adapter.EnvChartListAdapter;
import com.zalrivio.dpgj.v5.entity.EnvChartCollectionInfo;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.GetEnvChartCollectionInfoEvent;
import com.zalrivio.dpgj.v5.observable.GetEnvChartCollectionInfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DateTimeUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import es.dmoral.toasty.Toasty;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnvChartView extends SmartView implements SwipyRefreshLayout.OnRefreshListener {

    // 视图
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.button_before)
    protected BootstrapButton mDateBefore;
    @BindView(R.id.button_current)
    protected BootstrapButton mDateCurrent;
    @BindView(R.id.button_after)
    protected BootstrapButton mDateAfter;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_shed_list)
    protected IconTextView mTextShedList;
    @BindView(R.id.swipyrefreshlayout_container)
    protected SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.listview_list)
    protected ListView mListView;
    @BindView(R.id.textview_list_empty)
    protected IconTextView mListViewEmpty;

    // 进度视图
    protected ProgressView mProgressView;

    // 列表适配器
    protected EnvChartListAdapter mEnvChartListAdapter;

    // 塘口列表
    protected List<ShedInfo> mShedInfoList;

    // 塘口选择视图
    protected SelectShedView mSelectShedView;

    // 用户选择的塘口
    protected ShedInfo mShedInfo;

    public EnvChartView(Context context, List<ShedInfo> shedInfoList, ShedInfo shedInfo) {
        super(context, R.layout.view_env_chart);
        // The list and the current shed are passed through SerializerUtils.deepClone before they
        // are stored.
        mShedInfoList = SerializerUtils.deepClone(shedInfoList, new TypeToken<List<ShedInfo>>() {
        }.getType());
        mShedInfo = SerializerUtils.deepClone(shedInfo, ShedInfo.class);
    }

    @Override
    public void show() {
        super.show();
        // 获取数据
        getEnvChartCollectionInfo();
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("返回");
        // The header shows the shed name and crop name separated by one space, in the same format
        // the picker callback uses.
        mTextShedList.setText(mShedInfo.shed_name + " " + mShedInfo.crop_name);
        // 塘口切换列表
        mSelectShedView = new SelectShedView(mContext, false, mShedInfoList, new SelectShedView.OnClickListener() {

            @Override
            public void refresh() {
            }

            @Override
            public void ok(ShedInfo shedInfo) {
                mTextShedList.setText(shedInfo.shed_name + " " + shedInfo.crop_name);
                // Swapping the shed keeps the date already shown, so the new shed is queried for
                // that same day.
                mShedInfo = shedInfo;
                getEnvChartCollectionInfo();
            }
        });
        // 当前查询时间
        mDateCurrent.setText(DateTimeUtils.getNowLong(false));
        // 列表
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.basic_color);
        mEnvChartListAdapter = new EnvChartListAdapter(mContext);
        mListView.setAdapter(mEnvChartListAdapter);
        mListView.setItemsCanFocus(false);
        // When the adapter holds no rows, the ListView displays mListViewEmpty in place of the
        // list.
        mListView.setEmptyView(mListViewEmpty);
    }

    // 监听
    @OnClick({R.id.textview_back, R.id.textview_shed_list, R.id.button_before, R.id.button_current, R.id.button_after})
    public void onClickForm(View view) {
        if (ClickUtils.isFastDoubleClick()) return;
        final int id = view.getId();
        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.textview_shed_list == id) {
            mSelectShedView.show();
        } else if (R.id.button_before == id) {
            // The displayed text is shifted back one day by DateTimeUtils, and the new value is
            // both shown and used by the fetch.
            String newscollectdate = DateTimeUtils.minusOfLongDate(mDateCurrent.getText().toString().trim(), 1);
            mDateCurrent.setText(newscollectdate);
            getEnvChartCollectionInfo();
        } else if (R.id.button_current == id) {
            // 选择查询时间
            DialogFactory.createDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker months start at zero, so 1 is added; monthOfYear 0 and dayOfMonth
                    // 5 give "-01-05" after the zero-padded year.
                    String date = String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                    mDateCurrent.setText(date);
                    getEnvChartCollectionInfo();
                }
            }).show();
        } else if (R.id.button_after == id) {
            // This mirrors the previous-day button, moving the displayed date forward one day
            // before refetching.
            String newscollectdate = DateTimeUtils.plusOfLongDate(mDateCurrent.getText().toString().trim(), 1);
            mDateCurrent.setText(newscollectdate);
            getEnvChartCollectionInfo();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top refetches; a bottom pull does nothing but reset the spinner.
        if (SwipyRefreshLayoutDirection.TOP == direction) {
            getEnvChartCollectionInfo();
        }
        // The swipe spinner is stopped at once whatever the direction, and the progress view gives
        // feedback while the fetch runs.
        mRefreshLayout.setRefreshing(false);
    }

    // 获取环境数据
    private void getEnvChartCollectionInfo(){
        // 信息获取进度
        mProgressView.show("正在获取环境数据...");
        // The date text is converted with DateTimeUtils.toShort before sending, so the shown
        // format and the sent format may differ.
        String chooseDate = DateTimeUtils.toShort(mDateCurrent.getText().toString());
        new GetEnvChartCollectionInfoObservable(mShedInfo, chooseDate).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetEnvChartCollectionInfoEvent());
    }

    // 查询环境数据监听类
    private class OnGetEnvChartCollectionInfoEvent extends Subscriber<GetEnvChartCollectionInfoEvent> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            mProgressView.dismiss();
            // On error the list is cleared, so rows from a previous date or shed do not stay on
            // screen beside the failure toast.
            mEnvChartListAdapter.clear();
            Toasty.error(mContext, "获取环境数据失败").show();
        }

        @Override
        public void onNext(GetEnvChartCollectionInfoEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                List<EnvChartCollectionInfo> infoList = SerializerUtils.jsonDeserialize(
                        event.apiResult.data, new TypeToken<List<EnvChartCollectionInfo>>() {
                        }.getType());
                // The parsed list, possibly null, is handed to the adapter first; the toast below
                // only adds a notice when nothing came back.
                mEnvChartListAdapter.load(infoList);
                // A null result and an empty list both count as no data.
                if(null == infoList || infoList.size() <= 0){
                    Toasty.info(mContext,"暂无数据").show();
                }
            }
        }
    }
}
