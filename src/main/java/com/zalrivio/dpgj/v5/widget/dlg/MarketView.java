/*
 * Shows a market-price query form. When shown, it loads markets, product types and products in the
 * background, turns them into three pick-list dialogs, and refills the last saved choices. Each
 * chosen entity is kept as the tag of its EditText (mSc for market, mZl for type, mCp for
 * product), and the month is kept as the text of mYf. Submit validates and reads those tags.
 * Picking a type clears the product and rebuilds the product dialog so it lists only that type's
 * cg_id. Submit then saves the three choices to Hawk, queries the price list for the ids and
 * month, and opens a MarketPriceView with the result.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.MarketCollectionInfo;
import com.zalrivio.dpgj.v5.entity.MarketInfo;
import com.zalrivio.dpgj.v5.entity.MarketPriceInfo;
import com.zalrivio.dpgj.v5.entity.ProductItemInfo;
import com.zalrivio.dpgj.v5.entity.ProductTypeInfo;
import com.zalrivio.dpgj.v5.event.GetMarketInfoEvent;
import com.zalrivio.dpgj.v5.event.SearchPriceListEvent;
import com.zalrivio.dpgj.v5.observable.GetMarketInfoObservable;
import com.zalrivio.dpgj.v5.observable.SearchPriceListObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DateTimeUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.orhanobut.hawk.Hawk;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 市场行情
 */
public class MarketView extends SmartView {

    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_sc)
    protected EditText mSc;
    @BindView(R.id.textview_zl)
    protected EditText mZl;
    @BindView(R.id.textview_cp)
    protected EditText mCp;
    @BindView(R.id.edittext_yf)
    protected EditText mYf;
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;
    /**
     * Stays null until the market info arrives with a non-empty marketList, and onClickForm treats
     * null as no data yet.
     */
    protected MaterialDialog mMarketDialog;
    /**
     * Stays null until the market info arrives with a non-empty typeList, and onClickForm then
     * shows a toast instead of the dialog.
     */
    protected MaterialDialog mProductTypeDialog;
    /**
     * Stays null until a type is chosen or restored and itemList is non-empty. It is rebuilt each
     * time the type changes, so it lists products of the current type.
     */
    protected MaterialDialog mProductItemDialog;
    /**
     * Holds the last loaded lists, which every bind method and selection callback indexes into, so
     * it must be set before any of them runs.
     */
    protected MarketCollectionInfo mMarketCollectionInfo;
    /**
     * Created in initView and shared by both requests. Each subscriber dismisses it on success and
     * on error.
     */
    protected ProgressView mProgressView;

    public MarketView(Context context) {
        super(context, R.layout.view_market);
    }

    @Override
    public void show() {
        // The request starts after the base show and uses the progress view that initView creates,
        // so initView must have run first.
        super.show();

        mProgressView.show("正在获取市场信息...");

        GetMarketInfoObservable getMarketInfoObservable = new GetMarketInfoObservable();
        Observable observable = getMarketInfoObservable.getObservable();

        // The request runs on the io scheduler, and OnGetMarketInfoEvent is called on the main
        // thread, where it may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetMarketInfoEvent());
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("市场行情");

        // Defaults the month to the first seven characters of the current time text, the same
        // length as the yyyy-MM text the month picker writes.
        mYf.setText(DateTimeUtils.getNowLong(false).subSequence(0, 7));
    }

    @OnClick({R.id.textview_back, R.id.textview_sc, R.id.textview_zl, R.id.textview_cp, R.id.edittext_yf, R.id.button_submit})
    public void onClickForm(View v) {
        // Clicks that ClickUtils.isFastDoubleClick reports as too quick are dropped, on top of the
        // debouncing the binding adds.
        if (ClickUtils.isFastDoubleClick())
            return;

        int id = v.getId();
        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.textview_sc == id) {
            // A null dialog means the market list was not loaded or was empty, so a toast is shown
            // instead.
            if (null == mMarketDialog) {
                Toasty.info(mContext, "暂无市场信息").show();
            } else {
                mMarketDialog.show();
            }
        } else if (R.id.textview_zl == id) {
            if (null == mProductTypeDialog) {
                Toasty.info(mContext, "暂无种类信息").show();
            } else {
                mProductTypeDialog.show();
            }
        } else if (R.id.textview_cp == id) {
            // This dialog stays null until a type has been chosen or restored, hence the warning
            // to pick a type first.
            if (null == mProductItemDialog) {
                Toasty.warning(mContext, "请先选择种类").show();
            } else {
                mProductItemDialog.show();
            }
        } else if (R.id.edittext_yf == id) {
            DialogFactory.createDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, so 0 is written as 01 and 11 as 12, and the year
                    // is zero-padded to four digits.
                    String date = String.format("%04d-%02d", year, monthOfYear + 1);
                    mYf.setText(date);
                }
            }).show();
        } else if (R.id.button_submit == id) {
            // Checks run in order and stop at the first missing value, so only one error toast is
            // shown. The tags, not the texts, mark that a choice was made.
            if (null == mSc.getTag()) {
                Toasty.error(mContext, "请选择市场").show();
                return;
            } else if (null == mZl.getTag()) {
                Toasty.error(mContext, "请选择种类").show();
                return;
            } else if (null == mCp.getTag()) {
                Toasty.error(mContext, "请选择产品").show();
                return;
            } else if (StringUtils.isEmpty(mYf.getText().toString().trim())) {
                Toasty.error(mContext, "请选择月份").show();
                return;
            }

            MarketInfo marketInfo = (MarketInfo) mSc.getTag();
            ProductTypeInfo productTypeInfo = (ProductTypeInfo) mZl.getTag();
            ProductItemInfo productItemInfo = (ProductItemInfo) mCp.getTag();

            //存入sp
            Hawk.put("sp_cache_market", SerializerUtils.jsonSerializer(marketInfo));
            // The three choices are saved as JSON under fixed keys so the next show can refill the
            // form, and OnGetMarketInfoEvent reads the same three keys.
            Hawk.put("sp_cache_product_type", SerializerUtils.jsonSerializer(productTypeInfo));
            Hawk.put("sp_cache_product_item", SerializerUtils.jsonSerializer(productItemInfo));

            String mart_id = marketInfo.mart_id;
            String cg_id = productTypeInfo.cg_id;
            String product_id = productItemInfo.product_id;
            // The month is sent as written in mYf, which is the yyyy-MM text from the picker or
            // the seven-character default.
            String month = mYf.getText().toString().trim();

            mProgressView.show("正在获取价格信息...");

            SearchPriceListObservable searchPriceListObservable = new SearchPriceListObservable(mart_id, cg_id, product_id, month);
            Observable observable = searchPriceListObservable.getObservable();

            // Same threading as the market request: work on io, and OnSearchPriceListEvent on the
            // main thread.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnSearchPriceListEvent());
        }
    }

    /**
     * Builds the market pick list from marketList names in list order, so the callback's which
     * index maps straight back to the same MarketInfo. With a null or empty list it does nothing
     * and mMarketDialog keeps its old value.
     */
    private void bindMarketDialog() {
        if (null != mMarketCollectionInfo.marketList && mMarketCollectionInfo.marketList.size() > 0) {
            List<String> tempList = new ArrayList<>();
            for (MarketInfo marketInfo : mMarketCollectionInfo.marketList) {
                tempList.add(marketInfo.mart_name);
            }
            mMarketDialog = new MaterialDialog.Builder(mContext)
                    .title("市 场")
                    .tag(mMarketCollectionInfo.marketList)
                    .items(tempList)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            mSc.setText(text);
                            mSc.setTag(mMarketCollectionInfo.marketList.get(which));
                        }
                    })
                    .build();
        }
    }

    /**
     * Builds the type pick list from typeList names in list order, so which indexes typeList
     * directly. With a null or empty list it does nothing.
     */
    private void bindProductTypeDialog() {
        if (null != mMarketCollectionInfo.typeList && mMarketCollectionInfo.typeList.size() > 0) {
            List<String> tempList = new ArrayList<>();
            for (ProductTypeInfo productTypeInfo : mMarketCollectionInfo.typeList) {
                tempList.add(productTypeInfo.cg_name);
            }
            mProductTypeDialog = new MaterialDialog.Builder(mContext)
                    .title("种 类")
                    .tag(mMarketCollectionInfo.typeList)
                    .items(tempList)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            mZl.setText(text);
                            mZl.setTag(mMarketCollectionInfo.typeList.get(which));
                            // Clearing the product text and tag forces a new product choice,
                            // because the old one may belong to another type.
                            mCp.setText("");
                            mCp.setTag(null);

                            //刷新产品弹框
                            bindProductItemDialog();
                        }
                    })
                    .build();
        }
    }

    /**
     * Needs a type in mZl's tag, or it only warns. It keeps the itemList entries whose cg_id
     * equals that type's cg_id, passing each through SerializerUtils.deepClone. When none match,
     * the dialog is still built, with an empty list. When itemList is null or empty, any earlier
     * dialog is kept.
     */
    private void bindProductItemDialog() {
        if (null == mZl.getTag()) {
            Toasty.warning(mContext, "请先选择种类").show();
        } else if (null != mMarketCollectionInfo.itemList && mMarketCollectionInfo.itemList.size() > 0) {
            List<ProductItemInfo> tempItemInfoList = new ArrayList<>();
            ProductTypeInfo cacheTypeInfo = (ProductTypeInfo) mZl.getTag();
            String cg_id = cacheTypeInfo.cg_id;
            for (ProductItemInfo productItemInfo : mMarketCollectionInfo.itemList) {
                if (productItemInfo.cg_id.equals(cg_id)) {
                    tempItemInfoList.add(SerializerUtils.deepClone(productItemInfo, ProductItemInfo.class));
                }
            }

            List<String> tempList = new ArrayList<>();
            for (ProductItemInfo productItemInfo : tempItemInfoList) {
                tempList.add(productItemInfo.product_name);
            }

            // The filtered list is stored as the dialog tag so the selection callback can read it
            // back.
            mProductItemDialog = new MaterialDialog.Builder(mContext)
                    .title("产 品")
                    .tag(tempItemInfoList)
                    .items(tempList)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            mCp.setText(text);
                            // Indexes the filtered list held in the dialog tag, not itemList,
                            // because which counts positions in the filtered list. For example,
                            // with items of types A, B, A and type A chosen, which 1 is the third
                            // entry of itemList.
                            mCp.setTag(((List) mProductItemDialog.getTag()).get(which));
                        }
                    })
                    .build();
        }
    }

    /**
     * Handles the market info reply. It stores the lists, builds the market and type dialogs, then
     * restores any cached choices that still match the new lists.
     */
    private class OnGetMarketInfoEvent extends Subscriber<GetMarketInfoEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // On failure the progress view is closed and a toast shown; the form stays open with
            // whatever dialogs existed before.
            mProgressView.dismiss();
            Toasty.error(mContext, "获取市场信息失败").show();
        }

        @Override
        public void onNext(GetMarketInfoEvent event) {

            mProgressView.dismiss();

            // When eventBaseDeal rejects the event, the whole view is closed rather than left with
            // empty pickers.
            if (!eventBaseDeal(event)) {
                dismiss();
                return;
            }

            MarketCollectionInfo marketCollectionInfo = (MarketCollectionInfo) SerializerUtils.jsonDeserialize(
                    event.apiResult.data,
                    MarketCollectionInfo.class);

            // A null result leaves the earlier data, dialogs and fields unchanged.
            if (null != marketCollectionInfo) {
                mMarketCollectionInfo = marketCollectionInfo;
                bindProductTypeDialog();
                bindMarketDialog();

                //检查是否有缓存数据，如有则默认填入
                MarketInfo cacheMarketInfo = (MarketInfo) SerializerUtils.jsonDeserialize(Hawk.get("sp_cache_market", ""), MarketInfo.class);
                // Each cached value is null-checked below, so a null result simply leaves that
                // field unselected.
                ProductTypeInfo cacheTypeInfo = (ProductTypeInfo) SerializerUtils.jsonDeserialize(Hawk.get("sp_cache_product_type", ""), ProductTypeInfo.class);
                ProductItemInfo cacheItemInfo = (ProductItemInfo) SerializerUtils.jsonDeserialize(Hawk.get("sp_cache_product_item", ""), ProductItemInfo.class);

                // A cached market is restored only if an entry in the new list has the same
                // mart_id and mart_name. The cached object itself, not the list entry, becomes the
                // tag.
                if (null != cacheMarketInfo && null != mMarketCollectionInfo.marketList && mMarketCollectionInfo.marketList.size() > 0) {
                    for (MarketInfo marketInfo : mMarketCollectionInfo.marketList) {
                        if (marketInfo.mart_id.equals(cacheMarketInfo.mart_id) && marketInfo.mart_name.equals(cacheMarketInfo.mart_name)) {
                            mSc.setText(cacheMarketInfo.mart_name);
                            mSc.setTag(cacheMarketInfo);
                        }
                    }
                }

                // The type tag is set before bindProductItemDialog runs, because that method
                // filters items by mZl's tag.
                if (null != cacheTypeInfo && null != mMarketCollectionInfo.typeList && mMarketCollectionInfo.typeList.size() > 0) {
                    for (ProductTypeInfo productTypeInfo : mMarketCollectionInfo.typeList) {
                        if (productTypeInfo.cg_id.equals(cacheTypeInfo.cg_id) && productTypeInfo.cg_name.equals(cacheTypeInfo.cg_name)) {
                            mZl.setText(cacheTypeInfo.cg_name);
                            mZl.setTag(cacheTypeInfo);

                            //刷新产品弹框
                            bindProductItemDialog();
                        }
                    }
                }

                // The product match compares cg_id, product_id and product_name against the full
                // itemList, not the filtered dialog list.
                if (null != cacheItemInfo && null != mMarketCollectionInfo.itemList && mMarketCollectionInfo.itemList.size() > 0) {
                    for (ProductItemInfo productItemInfo : mMarketCollectionInfo.itemList) {
                        if (productItemInfo.cg_id.equals(cacheItemInfo.cg_id) && productItemInfo.product_id.equals(cacheItemInfo.product_id) && productItemInfo.product_name.equals(cacheItemInfo.product_name)) {
                            mCp.setText(cacheItemInfo.product_name);
                            mCp.setTag(cacheItemInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the price list reply on the main thread.
     */
    private class OnSearchPriceListEvent extends Subscriber<SearchPriceListEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "获取价格信息失败").show();
        }

        @Override
        public void onNext(SearchPriceListEvent event) {

            mProgressView.dismiss();

            // As with the market request, a rejected event closes the whole view.
            if (!eventBaseDeal(event)) {
                dismiss();
                return;
            }

            // The TypeToken passes the generic List<MarketPriceInfo> type to the deserializer,
            // which a plain class literal cannot express.
            List<MarketPriceInfo> marketPriceInfoList = (List<MarketPriceInfo>) SerializerUtils.jsonDeserialize(
                    event.apiResult.data,
                    new TypeToken<List<MarketPriceInfo>>() {
                    }.getType());
            // Only null counts as no data, so an empty list still opens MarketPriceView.
            if (null == marketPriceInfoList) {
                Toasty.info(mContext, "暂无市场行情信息").show();
            } else {
                new MarketPriceView(mContext, marketPriceInfoList).show();
            }
        }
    }
}
