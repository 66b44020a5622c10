/*
 * Lists the cameras of one shed, whose id comes from the intent extra shed_id, and opens playback
 * for the tapped camera. initData requests the camera list, and OnGetCameraInfoListEvent loads it
 * into the adapter. A tap on an item chooses a token request by camera_type. It passes the camera
 * serialized as JSON, so the matching subscriber can forward it from the event to the playback
 * screen. Each request runs on the IO scheduler and reports on the main thread, and mProgressView
 * stays shown until its subscriber's onNext or onError dismisses it.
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
import com.zalrivio.dpgj.v5.adapter.VideoListAdapter;
import com.zalrivio.dpgj.v5.app.AppLauncher;
import com.zalrivio.dpgj.v5.dhvideo.entity.DHVideoAccessToken;
import com.zalrivio.dpgj.v5.entity.ShedCameraInfo;
import com.zalrivio.dpgj.v5.event.GetCameraInfoListEvent;
import com.zalrivio.dpgj.v5.event.GetDHVideoAccessTokenEvent;
import com.zalrivio.dpgj.v5.event.GetHKVideoAccessTokenEvent;
import com.zalrivio.dpgj.v5.hkvideo.entity.HKVideoAccessToken;
import com.zalrivio.dpgj.v5.observable.GetCameraInfoListObservable;
import com.zalrivio.dpgj.v5.observable.GetDHVideoAccessTokenObservable;
import com.zalrivio.dpgj.v5.observable.GetHKVideoAccessTokenObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.HKVideoUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.widget.dlg.ProgressView;
import com.joanzapata.iconify.widget.IconTextView;
import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频监控
 */

public class VideoActivity extends BaseActivity {

    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    @BindView(R.id.listview_list)
    protected ListView mListView;
    @BindView(R.id.textview_list_empty)
    protected IconTextView mListViewEmpty;

    /**
     * Shed whose cameras are listed. It stays null when the extra is absent, which stops the list
     * request.
     */
    protected String mShedId;

    protected ProgressView mProgressView;

    protected VideoListAdapter mVideoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        initDefault();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Created before initData, which shows it while the list loads.
        this.mProgressView = new ProgressView(this);
        mTitle.setText("视频监控");
        mVideoListAdapter = new VideoListAdapter(this);
        mListView.setAdapter(mVideoListAdapter);
        mListView.setEmptyView(mListViewEmpty);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShedCameraInfo info = mVideoListAdapter.getItem(position);
                // A null item stops here with an error toast and no request.
                if (info == null) {
                    Toasty.error(VideoActivity.this, "视频信息不存在").show();
                    return;
                }
                // camera_type "1" requests an HK token with the camera's appkey and secret, and
                // "2" requests a DH token that also needs camera_phone. Any other value, including
                // null, only shows an unsupported-type message.
                if ("1".equals(info.camera_type)) {
                    mProgressView.show("正在获取视频信息...");
                    // The camera is serialized here and comes back as event.cameraInfoJson, so no
                    // field has to hold the tapped camera while the request runs.
                    new GetHKVideoAccessTokenObservable(SerializerUtils.jsonSerializer(info),
                            info.camera_appkey,
                            info.camera_secret)
                            .getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnGetHKVideoAccessTokenEvent());
                } else if ("2".equals(info.camera_type)) {
                    mProgressView.show("正在获取视频信息...");
                    new GetDHVideoAccessTokenObservable(SerializerUtils.jsonSerializer(info),
                            info.camera_appkey,
                            info.camera_secret,
                            info.camera_phone)
                            .getObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnGetDHVideoAccessTokenEvent());
                } else {
                    Toasty.error(VideoActivity.this, "视频类型" + info.camera_type + "，暂不支持").show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("shed_id")) {
            mShedId = bundle.getString("shed_id");
        }
        // A missing or empty shed id shows an error and leaves the list empty, with no request
        // made.
        if (StringUtils.isEmpty(mShedId)) {
            Toasty.error(this, "大棚信息异常").show();
        } else {
            mProgressView.show("正在获取视频列表...");
            new GetCameraInfoListObservable(mShedId)
                    .getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnGetCameraInfoListEvent());
        }
    }

    @OnClick({R.id.textview_back})
    public void onClickTitle(View v) {
        // Repeated taps that ClickUtils flags as too fast are ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (R.id.textview_back == id) {
            finishActivity();
        }
    }

    /**
     * 获取大华设备AccessToken
     */
    private class OnGetDHVideoAccessTokenEvent extends Subscriber<GetDHVideoAccessTokenEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A token failure just dismisses the indicator and reports it, and the list stays
            // usable for another tap.
            mProgressView.dismiss();
            Toasty.error(VideoActivity.this, "获取视频信息失败").show();
        }

        @Override
        public void onNext(GetDHVideoAccessTokenEvent event) {
            mProgressView.dismiss();
            // The token is parsed only when eventBaseDeal accepts the event; otherwise nothing
            // more happens here.
            if (eventBaseDeal(event)) {
                DHVideoAccessToken info = SerializerUtils.jsonDeserialize(event.apiResult.data,
                        DHVideoAccessToken.class);
                // A failed token result shows the reason from info.result.msg and opens nothing.
                if (!info.success()) {
                    Toasty.error(VideoActivity.this, "SDK初始化异常，原因：" + info.result.msg).show();
                } else {
                    // The SDK host is set before the playback screen is opened with the token.
                    LCOpenSDK_Api.setHost("openapi.lechange.cn:443");
                    // The playback screen receives the camera JSON and the access token from the
                    // response.
                    AppLauncher.showDHVideo(VideoActivity.this, event.cameraInfoJson, info.result.data.accessToken);
                }
            }
        }
    }

    /**
     * 获取海康设备AccessToken
     */
    private class OnGetHKVideoAccessTokenEvent extends Subscriber<GetHKVideoAccessTokenEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(VideoActivity.this, "获取视频信息失败").show();
        }

        @Override
        public void onNext(GetHKVideoAccessTokenEvent event) {
            mProgressView.dismiss();
            if (eventBaseDeal(event)) {
                HKVideoAccessToken info = SerializerUtils.jsonDeserialize(event.apiResult.data,
                        HKVideoAccessToken.class);
                // The SDK is initialized with the app key carried in the event and the new token.
                // Playback opens only if initSDK returns true; otherwise info.msg is shown.
                if (!HKVideoUtils.initSDK(event.appKey, info.data.accessToken)) {
                    Toasty.error(VideoActivity.this, "SDK初始化异常，原因：" + info.msg).show();
                } else {
                    AppLauncher.showHKVideo(VideoActivity.this, event.cameraInfoJson, info.data.accessToken);
                }
            }
        }
    }

    /**
     * 获取大棚内摄像头列表
     */
    private class OnGetCameraInfoListEvent extends Subscriber<GetCameraInfoListEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failure of the list request only dismisses the indicator and reports it, with no
            // retry.
            mProgressView.dismiss();
            Toasty.error(VideoActivity.this, "获取视频列表失败").show();
        }

        @Override
        public void onNext(GetCameraInfoListEvent event) {
            mProgressView.dismiss();
            // The parsed list replaces the adapter's contents, and a rejected event leaves the
            // list as it was.
            if (eventBaseDeal(event)) {
                List<ShedCameraInfo> infoList = SerializerUtils.jsonDeserialize(event.apiResult.data,
                        new TypeToken<List<ShedCameraInfo>>() {
                        }.getType());
                mVideoListAdapter.load(infoList);
            }
        }
    }
}
