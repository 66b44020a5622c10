/*
 * Dialog that shows the title and content of a StInfo. On the submit button it fetches the next
 * one by the current info_id and replaces the text in place. The request runs on an io thread, and
 * its result is delivered on the main thread to OnGetNextStInfoEvent. That subscriber hides the
 * progress dialog and passes the result through eventBaseDeal before reading it.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.StInfo;
import com.zalrivio.dpgj.v5.event.GetNextStInfoEvent;
import com.zalrivio.dpgj.v5.observable.GetNextStInfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StView extends SmartView {

  protected StInfo mStInfo;

  protected ProgressView mProgressView;

  @BindView(R.id.textview_back)
  protected IconTextView mBack;

  @BindView(R.id.textview_title)
  protected IconTextView mTitle;

  @BindView(R.id.textview_st_title)
  protected IconTextView mStTitle;

  @BindView(R.id.textview_st_content)
  protected IconTextView mStContent;

  @BindView(R.id.button_submit)
  protected BootstrapButton mSubmit;

  public StView(Context context, StInfo stInfo) {
    super(context, R.layout.view_st);
    mStInfo = stInfo;
  }

  @Override
  protected void initView() {
    // mStInfo from the constructor is read here, so it must be non-null by the time the dialog is
    // first shown.
    mProgressView = new ProgressView(mContext);
    mTitle.setText("农事指导");
    mStTitle.setText(mStInfo.title);
    mStContent.setText(mStInfo.content);
  }

  @OnClick({
    R.id.textview_back,
    R.id.button_submit,
  })
  public void onClickForm(View v) {
    if (!ClickUtils.isFastDoubleClick()) {
      int id = v.getId();
      if (R.id.textview_back == id) {
        dismiss();
      }
      else if (R.id.button_submit == id) {
        mProgressView.show("正在获取农事指导...");
        // Each accepted tap starts a new request keyed by the info_id held at that moment.
        new GetNextStInfoObservable(mStInfo.info_id)
          .getObservable()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new OnGetNextStInfoEvent());
      }
    }
  }

  private class OnGetNextStInfoEvent extends Subscriber<GetNextStInfoEvent> {

    @Override
    public void onCompleted() { }

    @Override
    public void onError(Throwable e) {
      // On error only the progress dialog is hidden; the current text stays and no message is
      // shown.
      mProgressView.dismiss();
    }

    @Override
    public void onNext(GetNextStInfoEvent e) {
      mProgressView.dismiss();
      // When eventBaseDeal returns false it has already shown its own dialog or message, and this
      // view then closes.
      if (!eventBaseDeal(e)) {
        dismiss();
      }
      else {
        // If deserialization yields null, the old text stays. Otherwise a deep copy replaces
        // mStInfo, so the next tap asks for the item after the new one's info_id.
        StInfo stInfo = SerializerUtils.jsonDeserialize(e.apiResult.data, StInfo.class);
        if (stInfo != null) {
          mStInfo = SerializerUtils.deepClone(stInfo, StInfo.class);
          mStTitle.setText(mStInfo.title);
          mStContent.setText(mStInfo.content);
        }
      }
    }
  }

}
