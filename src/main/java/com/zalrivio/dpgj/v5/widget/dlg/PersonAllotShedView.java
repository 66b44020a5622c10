/*
 * Shows a dialog view that lists sheds, preselects the rows already allotted to one person, and
 * submits the chosen shed ids as that person's allotment. show() starts the list fetch. The fetch
 * and the submit each run an observable on the io scheduler and deliver the result to an inner
 * Subscriber on the main thread, which first dismisses the shared ProgressView. If the base result
 * check fails, either subscriber closes the view. A successful submit closes it and then calls the
 * host's OnClickListener.dismiss(). The adapter's selected positions carry the state from the
 * fetch result to the submit.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.adapter.PersonShedInfoListAdapter;
import com.zalrivio.dpgj.v5.entity.PersonInfo;
import com.zalrivio.dpgj.v5.entity.PersonShedInfo;
import com.zalrivio.dpgj.v5.event.GetPersonShedInfoListEvent;
import com.zalrivio.dpgj.v5.event.PersonAllotShedEvent;
import com.zalrivio.dpgj.v5.observable.GetPersonShedInfoListObservable;
import com.zalrivio.dpgj.v5.observable.PersonAllotShedObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonAllotShedView extends SmartView {

    /**
     * Area outside the panel; a click on it closes the view, just as cancel does.
     */
    @BindView(R.id.view_space)
    protected View mSpace;

    @BindView(R.id.textview_refresh)
    protected IconTextView mRefresh;

    @BindView(R.id.textview_cancel)
    protected IconTextView mCancel;

    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    @BindView(R.id.listview_list)
    protected ListView mListView;

    @BindView(R.id.textview_list_empty)
    protected IconTextView mListViewEmpty;

    /**
     * Person being edited; its person_id decides which rows are preselected and is sent with the
     * submit.
     */
    protected PersonInfo mPersonInfo;

    /**
     * Called only after a successful allotment, once the user has acknowledged the success dialog.
     */
    private PersonAllotShedView.OnClickListener mOnClickListener;

    protected ProgressView mProgressView;

    /**
     * Holds the loaded rows and the selected positions that allotShed reads back.
     */
    protected PersonShedInfoListAdapter mPersonShedInfoListAdapter;

    public PersonAllotShedView(Context context, PersonInfo personInfo, PersonAllotShedView.OnClickListener onClickListener) {
        super(context, R.layout.view_person_allot_shed);
        mPersonInfo = personInfo;
        mOnClickListener = onClickListener;
    }

    @Override
    public void show() {
        super.show();

        // The list is fetched again on every show, so the selection reflects the latest result
        // rather than the previous opening.
        getPersonShedListInfo();

    }

    @Override
    protected void initView() {
        // Both objects are created here, so show(), the click handlers and the subscribers depend
        // on initView having run first.
        mProgressView = new ProgressView(mContext);
        mPersonShedInfoListAdapter = new PersonShedInfoListAdapter(mContext);
        mListView.setAdapter(mPersonShedInfoListAdapter);
        mListView.setFastScrollEnabled(true);
        // The empty view appears while the adapter has no rows, for example before the first fetch
        // returns or after an empty result.
        mListView.setEmptyView(mListViewEmpty);
    }

    @OnClick({R.id.view_space, R.id.textview_cancel, R.id.textview_refresh, R.id.button_submit})
    public void onClickForm(View view){
        // A click that ClickUtils reports as a fast double click is ignored, so one tap cannot
        // start two requests.
        if (ClickUtils.isFastDoubleClick())
            return;

        int action = view.getId();
        if (R.id.view_space == action ||
            R.id.textview_cancel == action) {
            this.dismiss();
        } else if (R.id.textview_refresh == action) {
            getPersonShedListInfo();
        } else if (R.id.button_submit == action) {
            List<Integer> selectedPosition = mPersonShedInfoListAdapter.getSelectedPosition();
            // With nothing selected, a submit sends an empty id list, which removes every shed
            // from this person, so the user must confirm first.
            if (selectedPosition != null && selectedPosition.size() > 0) {
                allotShed();
            } else {
                DialogFactory.createGenericDialog(mContext, "提示", "确认要移除所有分配的大棚吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface iface, int which) {
                        allotShed();
                    }
                }, null).show();
            }
        }
    }

    /**
     * Shows the progress view, then runs the list request off the main thread;
     * OnGetPersonShedInfoListEvent hides the progress and fills the adapter.
     */
    private void getPersonShedListInfo(){
        mProgressView.show("正在获取信息列表...");
        new GetPersonShedInfoListObservable().getObservable()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new OnGetPersonShedInfoListEvent());
    }

    /**
     * Reads the selection at call time and maps each position to its row's shed_id in list order.
     * For example, positions [0, 2] send the shed_id of rows 0 and 2 together with the person's
     * id.
     */
    private void allotShed(){
        List<Integer> selectedPosition = mPersonShedInfoListAdapter.getSelectedPosition();

        List<String> shed_ids = new ArrayList<>();
        for (Integer pos : selectedPosition) {
            PersonShedInfo personShedInfo = (PersonShedInfo) mPersonShedInfoListAdapter.getItem(pos);
            shed_ids.add(personShedInfo.shed_id);
        }

        mProgressView.show("正在提交操作信息...");
        new PersonAllotShedObservable(mPersonInfo.person_id, shed_ids).getObservable()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new OnPersonAllotShedEvent());
    }

    /**
     * Host callback, used only after a successful allotment.
     */
    public interface OnClickListener {
        void dismiss();
    }

    private class OnGetPersonShedInfoListEvent extends Subscriber<GetPersonShedInfoListEvent> {

        /**
         * All handling happens in onNext and onError, so completion needs no work.
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            DialogFactory.createGenericDialog(mContext, "提示", "获取信息列表失败", "确定", null).show();
        }

        @Override
        public void onNext(GetPersonShedInfoListEvent event) {
            mProgressView.dismiss();
            // eventBaseDeal runs the common result check; when it returns false the view closes
            // without loading anything.
            if (!eventBaseDeal(event)) {
                PersonAllotShedView.this.dismiss();
            } else {
                // The TypeToken keeps the generic element type, so the data JSON deserializes into
                // PersonShedInfo objects rather than untyped maps.
                Type type = new TypeToken<List<PersonShedInfo>>(){}.getType();
                List<PersonShedInfo> infoList = SerializerUtils.jsonDeserialize(event.apiResult.data, type);
                // The rows are loaded before the selection is set, so the positions index into the
                // new rows.
                mPersonShedInfoListAdapter.load(infoList);
                if (infoList != null && infoList.size() > 0) {
                    List<Integer> selectedPosition = new ArrayList<>();
                    String personId = mPersonInfo.person_id;
                    // Rows already held by this person are preselected. For example, if rows 1 and
                    // 3 carry this person's id, the selection becomes [1, 3].
                    for (int i = 0; i < infoList.size(); i++) {
                        PersonShedInfo personShedInfo = infoList.get(i);
                        // The person id is the receiver of equals, so a row whose person_id is
                        // null simply stays unselected.
                        if (personId.equals(personShedInfo.person_id)) {
                            selectedPosition.add(i);
                        }
                    }
                    mPersonShedInfoListAdapter.setSelectedPosition(selectedPosition);
                }
            }
        }

    }

    /**
     * Handles the submit result; the view stays open until the user reacts to the outcome dialog.
     */
    private class OnPersonAllotShedEvent extends Subscriber<PersonAllotShedEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            DialogFactory.createGenericDialog(mContext, "提示", "提交操作信息失败", "确定", null).show();
        }

        @Override
        public void onNext(PersonAllotShedEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                PersonAllotShedView.this.dismiss();
            } else {
                // Both closes wait for OK on the success dialog: this view closes first, then the
                // host callback runs.
                DialogFactory.createGenericDialog(mContext, "提示", "分配成功", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface iface, int which) {
                        PersonAllotShedView.this.dismiss();
                        mOnClickListener.dismiss();
                    }
                }).show();
            }
        }

    }

}
