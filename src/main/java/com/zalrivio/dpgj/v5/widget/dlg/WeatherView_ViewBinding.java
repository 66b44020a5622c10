/*
 * Binds a WeatherView's header, labels, list and empty view from source by id and routes back
 * clicks to onClickForm through a debouncing listener. Only the back view gets a listener, so it
 * is the only view kept here for unbind to detach. unbind nulls all six fields it set and then the
 * target, and a second call throws.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class WeatherView_ViewBinding<T extends WeatherView> implements Unbinder {
	protected T target;
	private View backView;

	@UiThread public WeatherView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if its id is absent from source, so the layout must contain all six
		// ids.
		view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
		target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickForm(p0);
			}
		});
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
		target.mRegion = Utils.findRequiredViewAsType(source, R.id.textview_region, "field 'mRegion'", IconTextView.class);
		target.mTemperatureArea = Utils.findRequiredViewAsType(source, R.id.textview_temperature_area, "field 'mTemperatureArea'", IconTextView.class);
		// Cast to ListView, unlike the IconTextView fields; a view of a mismatched type also makes
		// the lookup throw.
		target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_list, "field 'mListView'", ListView.class);
		target.mListViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_list_empty, "field 'mListViewEmpty'", IconTextView.class);
	}

	@CallSuper public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBack = null;
		target.mTitle = null;
		target.mRegion = null;
		target.mTemperatureArea = null;
		target.mListView = null;
		target.mListViewEmpty = null;

		backView.setOnClickListener(null);
		backView = null;

		this.target = null;
	}
}
