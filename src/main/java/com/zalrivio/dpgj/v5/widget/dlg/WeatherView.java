/*
 * A dialog view that fetches current weather when shown and fills a region label, a temperature
 * label and a list. show opens the dialog, puts up a progress view and subscribes to
 * GetNowWeatherObservable on an io thread, with results delivered on the main thread to the inner
 * subscriber. That subscriber clears the progress view on both error and result. A failure shows a
 * toast, a rejected event closes the dialog, and an accepted one is deserialized into the labels
 * and the list adapter.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.adapter.WeatherListAdapter;
import com.zalrivio.dpgj.v5.entity.WeatherCollectionInfo;
import com.zalrivio.dpgj.v5.event.GetNowWeatherEvent;
import com.zalrivio.dpgj.v5.observable.GetNowWeatherObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeatherView extends SmartView {

	@BindView(R.id.textview_back)
	protected IconTextView mBack;
	@BindView(R.id.textview_title)
	protected IconTextView mTitle;
	@BindView(R.id.textview_region)
	protected IconTextView mRegion;
	@BindView(R.id.textview_temperature_area)
	protected IconTextView mTemperatureArea;
	@BindView(R.id.listview_list)
	protected ListView mListView;
	/**
	 * Not bound by annotation; initView creates it and attaches it to mListView.
	 */
	protected WeatherListAdapter mWeatherListAdapter;
	@BindView(R.id.textview_list_empty)
	protected IconTextView mListViewEmpty;

	protected ProgressView mProgressView;

	/**
	 * constructor
	 *
	 * @param context context
	 */
	public WeatherView(Context context) {
		super(context, R.layout.view_weather);
	}

	@Override
	public void show() {
		super.show();
		// mProgressView is assigned only in initView, so initView must have run before show is
		// called.
		this.mProgressView.show("正在获取天气预报...");
		new GetNowWeatherObservable().getObservable()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new OnGetNowWeatherEvent());
	}

	@Override
	protected void initView() {
		this.mProgressView = new ProgressView(this.mContext);

		this.mTitle.setText("气象信息");

		this.mWeatherListAdapter = new WeatherListAdapter(this.mContext);
		this.mListView.setAdapter(this.mWeatherListAdapter);
		this.mListView.setItemsCanFocus(false);
		// The empty view is shown while the adapter has no items, such as before the first load.
		this.mListView.setEmptyView(this.mListViewEmpty);
	}

	@OnClick(R.id.textview_back)
	public void onClickForm(View v) {
		if (ClickUtils.isFastDoubleClick()) {
			return;
		}

		switch (v.getId()) {
			default: {
			}
			break;
			case R.id.textview_back:
				dismiss();
				break;
		}
	}

	private class OnGetNowWeatherEvent extends Subscriber<GetNowWeatherEvent> {

		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable e) {
			mProgressView.dismiss();
			Toast.makeText(mContext, "获取天气预报失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onNext(GetNowWeatherEvent event) {
			mProgressView.dismiss();
			// When eventBaseDeal returns false, the whole dialog closes and nothing is
			// deserialized.
			if (!eventBaseDeal(event)) {
				dismiss();
				return;
			}

			WeatherCollectionInfo weatherCollectionInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, WeatherCollectionInfo.class);
			// A null deserialization result leaves the labels and the list as they were.
			if (weatherCollectionInfo != null) {
				mRegion.setText(weatherCollectionInfo.region);
				mTemperatureArea.setText(weatherCollectionInfo.temperatureArea);
				mWeatherListAdapter.load(weatherCollectionInfo.weatherInfos);
			}
		}
	}
}
