/*
 * Shows the user's system messages as a paged list that is reloaded from the title bar or by
 * pulling down, and extended by pulling up. loadData sets the page counters and starts a request
 * on the IO scheduler. OnGetUserMessageInfoListEvent receives the result on the main thread,
 * replaces the list for page one or appends later pages, and steps the page back when a request
 * fails. Tapping a message shows its text in a dialog; if it was unread, the tap marks it read
 * locally and reports this in a request whose result is ignored. An intent carrying type msg and
 * non-empty data also shows that data in a dialog.
 */
package com.zalrivio.dpgj.v5.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.adapter.UserMessageListAdapter;
import com.zalrivio.dpgj.v5.entity.UserMessageInfo;
import com.zalrivio.dpgj.v5.event.GetUserMessageInfoListEvent;
import com.zalrivio.dpgj.v5.event.UpdateUserMessageReadEvent;
import com.zalrivio.dpgj.v5.observable.GetUserMessageInfoListObservable;
import com.zalrivio.dpgj.v5.observable.UpdateUserMessageReadObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.widget.dlg.ProgressView;
import com.joanzapata.iconify.widget.IconTextView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户消息界面
 */

public class UserMessageActivity extends BaseActivity implements
        SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_right)
    protected IconTextView mRefresh;
    @BindView(R.id.swipyrefreshlayout_container)
    protected SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.listview_list)
    protected ListView mListView;
    @BindView(R.id.textview_list_empty)
    protected IconTextView mListViewEmpty;

    /**
     * Blocking loading indicator, shown by loadData and dismissed by both outcomes of the list
     * request.
     */
    protected ProgressView mProgressView;

    protected UserMessageListAdapter mUserMessageListAdapter;

    /**
     * Number of the page last requested, starting at 1. It is rolled back by one after a failed
     * request for a later page.
     */
    protected int mPageIndex = 1;
    /**
     * Holds -1 until the first page arrives, then the id of its first message. It is sent with
     * every later page request until a reload resets it.
     */
    protected int mTagId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        initDefault();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        this.mProgressView = new ProgressView(this);
        mTitle.setText("系统消息");
        mRefresh.setText("刷新");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.basic_color);
        mUserMessageListAdapter = new UserMessageListAdapter(this);
        mListView.setAdapter(mUserMessageListAdapter);
        mListView.setItemsCanFocus(false);
        mListView.setEmptyView(mListViewEmpty);
        // Opening a message is what marks it read; an already read message only shows the dialog.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserMessageInfo info = mUserMessageListAdapter.getItem(position);
                DialogFactory.createGenericErrorDialog(UserMessageActivity.this, info.msg)
                        .show();
                if (!info.is_read) {
                    // The row is updated before the server call, so it stays shown as read
                    // whatever that call returns.
                    info.is_read = true;
                    mUserMessageListAdapter.changeItem(position, info);
                    new UpdateUserMessageReadObservable(info.id)
                            .getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnUpdateUserMessageReadEvent());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The list request starts first, and the dialog from the extras is shown without waiting
        // for it.
        loadData(true);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("type") && bundle.containsKey("data")) {
            String type = bundle.getString("type");
            String data = bundle.getString("data");
            if ("msg".equals(type) && !StringUtils.isEmpty(data)) {
                DialogFactory
                        .createGenericDialog(this, "提示", data, "确定", null)
                        .show();
            }
        }
    }

    @OnClick({R.id.textview_back, R.id.textview_right})
    public void onClickTitle(View v) {
        // Taps that ClickUtils reports as too quick a repeat are dropped.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (R.id.textview_back == id) {
            finishActivity();
        } else if (R.id.textview_right == id) {
            loadData(true);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        if (SwipyRefreshLayoutDirection.TOP == swipyRefreshLayoutDirection) {
            loadData(true);
        } else if (SwipyRefreshLayoutDirection.BOTTOM == swipyRefreshLayoutDirection) {
            loadData(false);
        }
        // The swipe spinner is hidden at once, and mProgressView shows the loading state instead.
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * isFirst true restarts from page 1 with no tag id. false asks for the page after mPageIndex,
     * for example moving from 2 to 3.
     */
    public void loadData(boolean isFirst) {
        if (isFirst) {
            mPageIndex = 1;
            mTagId = -1;
        } else {
            mPageIndex += 1;
        }
        mProgressView.show("正在获取系统消息...");
        new GetUserMessageInfoListObservable(mPageIndex, mTagId)
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetUserMessageInfoListEvent());
    }

    /**
     * All callbacks are empty, because the read flag was already set locally and nothing is done
     * with the outcome.
     */
    private class OnUpdateUserMessageReadEvent extends Subscriber<UpdateUserMessageReadEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(UpdateUserMessageReadEvent event) {

        }
    }

    private class OnGetUserMessageInfoListEvent extends Subscriber<GetUserMessageInfoListEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            // Undoes the increment from loadData so the next pull-up asks for the same page again.
            // Page 1 stays at 1.
            if (mPageIndex > 1) {
                mPageIndex -= 1;
            }
            Toasty.error(UserMessageActivity.this, "获取系统消息失败").show();
        }

        @Override
        public void onNext(GetUserMessageInfoListEvent event) {
            mProgressView.dismiss();
            if (eventBaseDeal(event)) {
                List<UserMessageInfo> infoList = SerializerUtils
                        .jsonDeserialize(
                                event.apiResult.data,
                                new TypeToken<List<UserMessageInfo>>() {
                                }.getType());
                if (infoList != null && infoList.size() > 0) {
                    // Page 1 replaces the whole list and records the tag id; later pages are
                    // appended.
                    if (mPageIndex == 1) {
                        mTagId = infoList.get(0).id;
                        mUserMessageListAdapter.load(infoList);
                    } else {
                        mUserMessageListAdapter.addItemList(infoList);
                    }
                } else {
                    // An empty or unparsed result leaves the list unchanged and tells the user
                    // there is no more data.
                    Toasty.info(UserMessageActivity.this, "没有更多数据了").show();
                }
            } else if (mPageIndex > 1) {
                mPageIndex -= 1;
            }
        }
    }
}
