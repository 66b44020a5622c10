/*
 * Shows a refreshable list of staff records in a SmartView dialog and lets the user add, edit,
 * delete or assign sheds to each one. Each time the view is shown, and on each pull from the top,
 * GetPersonInfoListObservable runs on the io scheduler and hands its result on the main thread to
 * OnGetPersonInfoListEvent, which fills PersonInfoListAdapter. The add, edit and allot dialogs
 * reload the whole list when they close. A delete removes only one row, after the server confirms
 * it. Both requests share mProgressView, which is shown before each call and dismissed in each
 * onNext and onError.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.adapter.PersonInfoListAdapter;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.PersonInfo;
import com.zalrivio.dpgj.v5.event.GetPersonInfoListEvent;
import com.zalrivio.dpgj.v5.event.PersonDeleteEvent;
import com.zalrivio.dpgj.v5.observable.GetPersonInfoListObservable;
import com.zalrivio.dpgj.v5.observable.PersonDeleteObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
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

public class PersonListView extends SmartView implements SwipyRefreshLayout.OnRefreshListener {

  @BindView(R.id.textview_back)
  protected IconTextView     mBack;
  @BindView(R.id.textview_title)
  protected IconTextView     mTitle;
  @BindView(R.id.textview_right)
  protected IconTextView     mAdd;
  @BindView(R.id.swipyrefreshlayout_container)
  protected SwipyRefreshLayout mRefreshLayout;
  @BindView(R.id.listview_list)
  protected ListView mListView;
  @BindView(R.id.textview_list_empty)
  protected IconTextView     mListViewEmpty;

  /**
   * Backs mListView. load replaces all its rows at once and removeItem drops a single row. The
   * click callbacks look rows up by position through getItem.
   */
  protected PersonInfoListAdapter mPersonInfoListAdapter;

  /**
   * Progress indicator for both requests. It is assigned only in initView, so getPersonListInfo
   * must not run before initView has run.
   */
  protected ProgressView mProgressView;

  public PersonListView(Context context) {
    super(context, R.layout.view_person_list);
  }

  @Override
  public void show() {
    super.show();
    // Fetches again on every show, so reopening the view reloads from the server instead of
    // keeping the last list.
    getPersonListInfo();
  }

  @Override
  protected void initView() {
    this.mProgressView = new ProgressView(mContext);

    mTitle.setText("员工管理");
    mAdd.setText("新增员工");

    this.mRefreshLayout.setOnRefreshListener(this);
    this.mRefreshLayout.setColorSchemeResources(R.color.basic_color);

    // The edit, delete and allot callbacks resolve the row with getItem and do nothing when it
    // returns null. shedNameDetail receives its text directly.
    this.mPersonInfoListAdapter = new PersonInfoListAdapter(mContext, new PersonInfoListAdapter.OnClickListener() {
      @Override
      public void edit(int position) {
        final PersonInfo personInfo = mPersonInfoListAdapter.getItem(position);
        if (personInfo != null) {
          // The callback passes no result, so the list is reloaded whenever the edit dialog
          // closes.
          new PersonEditView(mContext, personInfo, new PersonEditView.OnClickListener() {
            @Override
            public void dismiss() {
              getPersonListInfo();
            }
          }).show();

        }
      }

      @Override
      public void delete(int position) {
        final PersonInfo personInfo = mPersonInfoListAdapter.getItem(position);
        if (personInfo != null) {
          DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消",
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      // The guest check runs only after the user confirms. A guest sees the
                      // warning at that point, and no request is sent.
                      if (AppApplication.getIsGuest()) {
                        Toasty.warning(mContext, "游客不能操作该功能").show();
                      } else {
                        // The row position is passed along so that the success handler can drop
                        // that row without fetching the list again.
                        personDelete(personInfo, position);
                      }
                    }
                  }, null).show();
        }
      }

      @Override
      public void allot(int position) {
        final PersonInfo personInfo = mPersonInfoListAdapter.getItem(position);
        if (personInfo != null) {
          new PersonAllotShedView(mContext, personInfo, new PersonAllotShedView.OnClickListener() {
            @Override
            public void dismiss() {
              getPersonListInfo();
            }
          }).show();
        }
      }

      @Override
      public void shedNameDetail(String shedNames) {
        DialogFactory.createGenericDialog(mContext, "提示", shedNames, "确定", null).show();
      }
    });
    this.mListView.setAdapter(this.mPersonInfoListAdapter);
    // When the adapter has no rows, ListView hides itself and shows mListViewEmpty instead.
    this.mListView.setEmptyView(this.mListViewEmpty);
  }

  @OnClick({R.id.textview_back, R.id.textview_right})
  public void onClickForm(View v) {
    // Drops a click that ClickUtils counts as too close to the previous one, so a double tap
    // cannot open two add dialogs.
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }

    final int id = v.getId();

    if (R.id.textview_back == id) {
      dismiss();
    } else if (R.id.textview_right == id) {
      new PersonAddView(mContext, new PersonAddView.OnClickListener() {
        @Override
        public void dismiss() {
          getPersonListInfo();
        }
      }).show();
    }
  }

  @Override
  public void onRefresh(SwipyRefreshLayoutDirection direction) {
    // Only a pull from the top reloads the list; a pull from the bottom just clears the spinner.
    // The spinner is always turned off at once because mProgressView shows request progress
    // instead.
    if (SwipyRefreshLayoutDirection.TOP == direction) {
      getPersonListInfo();
    }
    mRefreshLayout.setRefreshing(false);
  }

  //region 获取用户列表信息
  private void getPersonListInfo() {
    this.mProgressView.show("正在获取员工列表...");
    new GetPersonInfoListObservable().getObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new OnGetPersonInfoListEvent());
  }

  /**
   * Handles one list response. onCompleted stays empty because onNext and onError already dismiss
   * the progress view.
   */
  private class OnGetPersonInfoListEvent extends Subscriber<GetPersonInfoListEvent> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
      mProgressView.dismiss();
      Toasty.error(mContext, "获取员工列表失败").show();
    }

    @Override
    public void onNext(GetPersonInfoListEvent getPersonInfoListEvent) {
      mProgressView.dismiss();

      // When eventBaseDeal returns false, the whole view closes instead of keeping the old list on
      // screen.
      if (!eventBaseDeal(getPersonInfoListEvent)) {
        dismiss();
      } else {
        // Parses apiResult.data as a JSON array of PersonInfo. The anonymous TypeToken subclass
        // keeps the generic List element type, which Gson needs.
        final List<PersonInfo> personInfoList = SerializerUtils.jsonDeserialize(getPersonInfoListEvent.apiResult.data, new TypeToken<List<PersonInfo>>() {
        }.getType());

        mPersonInfoListAdapter.load(personInfoList);
      }
    }
  }
  //endregion

  private void personDelete(final PersonInfo personInfo, final int position) {
    this.mProgressView.show("正在删除员工信息...");
    new PersonDeleteObservable(personInfo, position).getObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new OnPersonDeleteEvent());
  }

  private class OnPersonDeleteEvent extends Subscriber<PersonDeleteEvent> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
      mProgressView.dismiss();
      Toasty.error(mContext, "删除员工失败").show();
    }

    @Override
    public void onNext(PersonDeleteEvent personDeleteEvent) {
      mProgressView.dismiss();

      if (!eventBaseDeal(personDeleteEvent)) {
        dismiss();
      } else {
        Toasty.info(mContext, "删除成功").show();
        // Removes the row at the position the event carries, without fetching the list again.
        mPersonInfoListAdapter.removeItem(personDeleteEvent.position);
      }
    }
  }
}
