/*
 * Lets the user change the crop and start date for one shed term. Each time the view is shown,
 * GetProductUpdateInfoObservable fetches the current record. The response fills the memo, crop and
 * date fields and builds a crop picker from the returned crop list. The chosen
 * ProductUpdateCropInfo is kept in mProduct's tag. On submit, that tag is checked and sent through
 * UpdateShedProductObservable after a confirm dialog. A successful update reloads the record, and
 * dismiss reports back through OnClickListener.ok only if the user accepted the result notice.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.ProductUpdateCropInfo;
import com.zalrivio.dpgj.v5.entity.ProductUpdateInfo;
import com.zalrivio.dpgj.v5.event.GetProductUpdateInfoEvent;
import com.zalrivio.dpgj.v5.event.UpdateShedProductEvent;
import com.zalrivio.dpgj.v5.observable.GetProductUpdateInfoObservable;
import com.zalrivio.dpgj.v5.observable.UpdateShedProductObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductUpdateView extends SmartView {

  @BindView(R.id.textview_back)
  protected IconTextView    mBack;
  @BindView(R.id.textview_title)
  protected IconTextView    mTitle;
  @BindView(R.id.textview_memo)
  protected IconTextView    mMemo;
  @BindView(R.id.textview_product)
  protected EditText        mProduct;
  @BindView(R.id.edittext_date)
  protected EditText        mDate;
  @BindView(R.id.button_submit)
  protected BootstrapButton mSubmit;

  protected ProgressView mProgressView;
  /**
   * Built only once a record has loaded and stays null before that. The crop field's click treats
   * null as meaning there is no data to pick from.
   */
  protected MaterialDialog mProductDialog;

  private String mShedId;
  private String mTermId;
  /**
   * Shed, term and crop ids select the record to fetch. mCropId also decides which crop is
   * preselected after each load.
   */
  private String mCropId;
  private OnClickListener mOnClickListener;
  /**
   * Set only by the success notice's button. dismiss reads it to decide whether to call ok.
   */
  private boolean mIsUpdated;

  public ProductUpdateView(Context context, String shedId, String termId, String cropId, OnClickListener onClickListener) {
    super(context, R.layout.view_product_update);

    this.mShedId = shedId;
    this.mTermId = termId;
    this.mCropId = cropId;
    this.mOnClickListener = onClickListener;
  }

  @Override
  public void show() {
    super.show();
    getProductUpdateInfo();
  }

  @Override
  public void dismiss() {
    super.dismiss();

    if (mIsUpdated) {
      // ok is called only after the dialog has closed, and never when the view closes without an
      // accepted update.
      mOnClickListener.ok();
    }
  }

  @Override
  protected void initView() {
    this.mProgressView = new ProgressView(mContext);
    mTitle.setText("换茬");
  }

  @OnClick({R.id.textview_back, R.id.textview_product, R.id.edittext_date, R.id.button_submit})
  public void onClickForm(View v) {
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }

    final int id = v.getId();

    if (R.id.textview_back == id) {
      dismiss();
    } else if (R.id.textview_product == id) {
      if (this.mProductDialog == null) {
        Toasty.info(mContext, "暂无信息").show();
      } else {
        mProductDialog.show();
      }
    } else if (R.id.edittext_date == id) {
      DialogFactory.createDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
        @Override
        @SuppressLint("DefaultLocale")
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
          // DatePickerDialog months start at zero, hence the +1. The year is padded to four digits
          // and month and day to two, so month index 0 and day 5 become -01-05.
          String date = String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
          mDate.setText(date);
        }
      }).show();
    } else if (R.id.button_submit == id) {
      // The selection is read from the tag, not from the text, so typed text in mProduct is never
      // sent.
      final ProductUpdateCropInfo productUpdateCropInfo = (ProductUpdateCropInfo) mProduct.getTag();
      final String startDate = mDate.getText().toString().trim();

      // The checks run in order: crop chosen, crop id present, date present. The first one that
      // fails shows its error and stops submission.
      if (productUpdateCropInfo == null) {
        Toasty.error(mContext, "请选择作物").show();
      } else if (StringUtils.isEmpty(productUpdateCropInfo.product_id)) {
        Toasty.error(mContext, "作物信息不完整，请重新选择").show();
      } else if (StringUtils.isEmpty(startDate)) {
        Toasty.error(mContext, "请选择种植日期").show();
      } else {
        // 提交信息
        DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消",
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // A guest is warned only after confirming, and no request is sent.
                    if (AppApplication.getIsGuest()) {
                      Toasty.warning(mContext, "游客不能操作该功能").show();
                    } else {
                      mProgressView.show("正在更新茬口信息...");
                      // startDate and productUpdateCropInfo are read when submit is pressed, and
                      // those values are what the confirm handler sends.
                      new UpdateShedProductObservable(mShedId, mTermId, startDate, productUpdateCropInfo)
                              .getObservable()
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new OnUpdateShedProductEvent());
                    }
                  }
                }, null).show();
      }
    }
  }

  private void getProductUpdateInfo() {
    this.mProgressView.show("正在获取茬口信息...");

    new GetProductUpdateInfoObservable(mShedId, mTermId, mCropId)
            .getObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new OnGetProductUpdateInfoEvent());
  }

  private class OnGetProductUpdateInfoEvent extends Subscriber<GetProductUpdateInfoEvent> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
      mProgressView.dismiss();
      Toasty.error(mContext, "获取茬口信息失败").show();
    }

    @Override
    public void onNext(GetProductUpdateInfoEvent getProductUpdateInfoEvent) {
      mProgressView.dismiss();

      // If eventBaseDeal returns false, the whole view closes.
      if (!eventBaseDeal(getProductUpdateInfoEvent)) {
        dismiss();
      } else {
        final ProductUpdateInfo productUpdateInfo = SerializerUtils.jsonDeserialize(getProductUpdateInfoEvent.apiResult.data, ProductUpdateInfo.class);

        // A null result leaves every field unchanged, including a null mProductDialog on the first
        // load.
        if (productUpdateInfo != null) {
          // Memo
          mMemo.setText(productUpdateInfo.memo);

          // Product
          final List<String> tempList = new ArrayList<>();
          // Preselects the entry whose product_id equals mCropId; if several match, the last one
          // wins. Every name is added in order, so index i in tempList matches index i in
          // cropInfoList.
          for (ProductUpdateCropInfo tempProductUpdateCropInfo : productUpdateInfo.cropInfoList) {
            if (tempProductUpdateCropInfo.product_id != null && tempProductUpdateCropInfo.product_id.equals(mCropId)) {
              mProduct.setText(tempProductUpdateCropInfo.product_name);
              mProduct.setTag(tempProductUpdateCropInfo);
            }
            tempList.add(tempProductUpdateCropInfo.product_name);
          }
          mProductDialog = new MaterialDialog.Builder(mContext)
                  .title("作 物")
                  .tag(productUpdateInfo.cropInfoList)
                  .items(tempList)
                  .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                      final List<ProductUpdateCropInfo> tempProductUpdateCropInfoList = (List<ProductUpdateCropInfo>) dialog.getTag();
                      // An entry with an empty product_id is rejected and the previous selection
                      // stays in the tag.
                      if (StringUtils.isEmpty(tempProductUpdateCropInfoList.get(which).product_id)) {
                        Toasty.error(mContext, "作物编号不存在，请重新选择").show();
                      } else {
                        mProduct.setText(tempProductUpdateCropInfoList.get(which).product_name);
                        mProduct.setTag(tempProductUpdateCropInfoList.get(which));
                      }
                    }
                  })
                  .build();

          // Date
          mDate.setText(productUpdateInfo.crop_start);
        }
      }
    }
  }

  //region 更新作物
  private class OnUpdateShedProductEvent extends Subscriber<UpdateShedProductEvent> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
      mProgressView.dismiss();
      Toasty.error(mContext, "更新茬口信息失败").show();
    }

    @Override
    public void onNext(UpdateShedProductEvent updateShedProductEvent) {
      mProgressView.dismiss();

      if (!eventBaseDeal(updateShedProductEvent)) {
        dismiss();
      } else {
        // Reloads at once, so the form and the picker are rebuilt from the server and preselected
        // by the mCropId passed to the constructor.
        getProductUpdateInfo();

        DialogFactory.createGenericDialog(mContext, "提示", updateShedProductEvent.apiResult.msg, "确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // mIsUpdated is set only here, when the notice's button is pressed.
            mIsUpdated = true;
          }
        }).show();
      }
    }
  }
  //endregion

  public interface OnClickListener {
    /**
     * Called from dismiss after an update the user has accepted.
     */
    void ok();
  }
}
