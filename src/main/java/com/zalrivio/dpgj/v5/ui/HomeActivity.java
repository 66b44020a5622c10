/*
 * Home screen of the app: it loads the signed-in user's shed list, picks a current shed, fetches
 * that shed's environment data and shows it, and sends each button tap to a dialog chosen by the
 * shed's device_type and real_device_type. Data moves in a fixed order: getShedList fills
 * mShedInfoList and builds the shed picker, then calls getShedEnvInfo for the current shed, whose
 * handler updates mShedInfo, the views and the online flag kept in view tags. Both requests run on
 * an IO thread and deliver results on the main thread, so the handlers can touch views directly.
 * Horizontal swipes over the page move to the previous or next shed. Most control buttons read the
 * online flag written by the last environment load, so they act on state from the most recent
 * successful fetch.
 */
package com.zalrivio.dpgj.v5.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.adapter.ShedEnvInfoListAdapter;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.app.AppLauncher;
import com.zalrivio.dpgj.v5.entity.ShedEnvInfo;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.entity.StInfo;
import com.zalrivio.dpgj.v5.entity.UserInfo;
import com.zalrivio.dpgj.v5.event.GetShedEnvInfoEvent;
import com.zalrivio.dpgj.v5.event.GetShedInfoListEvent;
import com.zalrivio.dpgj.v5.observable.GetShedEnvInfoObservable;
import com.zalrivio.dpgj.v5.observable.GetShedInfoListObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.ScreenUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceAlarm_0A_View;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_0B_ParameterView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_0B_RemoteView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_0_05_ParameterView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_0_05_RemoteView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_0_ParameterView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_0_RemoteView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_0_ResetAuto_Unit_View;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_1_11_RemoteView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_1_16_ParameterAllView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_1_16_RemoteView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_1_RemoteView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_21_ParameterView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_21_RemoteView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_21_ResetAutoView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_2_ParameterView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_2_RemoteView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_2_ResetAutoView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_4_ParameterView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_4_RemoteView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_4_ResetAutoView;
import com.zalrivio.dpgj.v5.widget.dlg.DeviceCtrl_60_RemoteView;
import com.zalrivio.dpgj.v5.widget.dlg.EnvChartView;
import com.zalrivio.dpgj.v5.widget.dlg.MarketView;
import com.zalrivio.dpgj.v5.widget.dlg.PasswordChangeView;
import com.zalrivio.dpgj.v5.widget.dlg.ProductUpdateView;
import com.zalrivio.dpgj.v5.widget.dlg.ProgressView;
import com.zalrivio.dpgj.v5.widget.dlg.SelectShedView;
import com.zalrivio.dpgj.v5.widget.dlg.SettingsView;
import com.zalrivio.dpgj.v5.widget.dlg.StView;
import com.zalrivio.dpgj.v5.widget.dlg.WeatherView;
import com.joanzapata.iconify.widget.IconTextView;
import com.orhanobut.hawk.Hawk;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * 首页
 */

public class HomeActivity extends BaseActivity {

    /**
     * Title bar text; initView sets it to the app name, and tapping it scrolls the page back to
     * the top through onClickTitle.
     */
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;

    /**
     * Shows the greeting built in initData: Iconify markup picks a user icon and a colour (green
     * for guests, white otherwise), followed by the user's name.
     */
    @BindView(R.id.textview_right)
    protected IconTextView mUserName;

    @BindView(R.id.textview_back)
    protected IconTextView mBack;

    /**
     * Refresh button: reloads environment data for the current shed, or refetches the whole shed
     * list when no shed is selected yet.
     */
    @BindView(R.id.textview_refresh)
    protected IconTextView mRefresh;

    /**
     * Page container; the swipe listener is attached to it, and it is scrolled to the top after
     * each successful environment load.
     */
    @BindView(R.id.scrollview_container)
    protected ScrollView mScrollView;

    /**
     * Header showing "shed_name crop_name" of the current shed, or a no-shed message when the list
     * is empty; tapping it opens the shed picker or refetches the list.
     */
    @BindView(R.id.textview_shed_list)
    protected IconTextView mTextShedList;

    @BindView(R.id.textview_product_update)
    protected IconTextView mProductUpdate;

    /**
     * Shows the online message and the auto-mode message from the environment data, rendered as
     * HTML and joined by a space.
     */
    @BindView(R.id.textview_device_auto)
    protected IconTextView mDeviceAuto;

    @BindView(R.id.textview_product_memo)
    protected IconTextView mProductMemo;

    /**
     * Restore-auto button. The environment handler hides it, together with its parent, for device
     * type 0 with real type 05, and hides the button alone when the device is offline or already
     * in auto mode.
     */
    @BindView(R.id.textview_device_reset_auto)
    protected IconTextView mResetDeviceAuto;

    /**
     * Remote-control button, hidden for device type 0a; its tag gets the same online flag as
     * mDeviceParameter.
     */
    @BindView(R.id.textview_ctrl_remote)
    protected IconTextView mDeviceRemote;

    /**
     * Parameter button. Its tag holds the Boolean online flag written by the environment handler,
     * and validateCtrlDevice reads the flag from this view's tag.
     */
    @BindView(R.id.textview_ctrl_paramter)
    protected IconTextView mDeviceParameter;

    @BindView(R.id.textview_video)
    protected IconTextView mVideo;

    /**
     * Environment item list, fed by ShedEnvInfoListAdapter.load with envItems; mListViewEmpty
     * shows instead when the adapter has no rows.
     */
    @BindView(R.id.listview_list)
    protected ListView mListView;

    @BindView(R.id.textview_list_empty)
    protected IconTextView mListViewEmpty;

    /**
     * Title of the StInfo guidance; the same StInfo object is stored as this view's tag and read
     * back when it is tapped.
     */
    @BindView(R.id.textview_st_title)
    protected IconTextView mStTitle;

    @BindView(R.id.textview_st_content)
    protected IconTextView mStContent;

    /**
     * Bottom menu entries; onClickForm opens the weather, market, environment chart and settings
     * dialogs from them.
     */
    @BindView(R.id.textview_qxxx)
    protected IconTextView mMenuQxxx;

    @BindView(R.id.textview_schq)
    protected IconTextView mMenuSchq;

    @BindView(R.id.textview_hjqx)
    protected IconTextView mMenuHjqx;

    @BindView(R.id.textview_xtsz)
    protected IconTextView mMenuXtsz;

    /**
     * Set to this activity in onCreate, before any init method, because every dialog and toast
     * here is created with it.
     */
    protected Context mContext;
    /**
     * Created in initView; each request method shows it, and the matching subscriber dismisses it.
     */
    protected ProgressView mProgressView;
    /**
     * Rebuilt on every successful list load, in the same handler that assigns mShedInfoList, so a
     * non-empty list implies a picker exists.
     */
    protected SelectShedView mSelectShedView;
    /**
     * Current shed. It is null until the first list load and set back to null when the list comes
     * back empty. Each environment load replaces it with the list entry whose shed_id matches the
     * response.
     */
    protected ShedInfo mShedInfo;
    /**
     * Shed list from the last successful load; the swipe navigation, the picker, the chart dialog
     * and several control dialogs all read it.
     */
    protected List<ShedInfo> mShedInfoList;
    /**
     * A new instance is created on each resume, so onPause always unregisters the one that was
     * last registered.
     */
    protected OnBroadcastReceiver mBroadcastReceiver;
    protected ShedEnvInfoListAdapter mListViewAdapter;

    /**
     * Touch positions in the touched view's pixel coordinates; only the differences between down
     * and up are used.
     */
    protected float mTouchDownX, mTouchDownY, mTouchUpX, mTouchUpY;

    /**
     * Turns a horizontal swipe into shed navigation. Example: with a screen width of 1080 the
     * threshold is 486; a swipe 500 px to the right with 80 px of vertical drift loads the
     * previous shed, while the same swipe with 120 px of drift is ignored as a scroll.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN and UP are recorded but not consumed, so the view's own handler still
            // receives them.
            do {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mTouchDownX = event.getX();
                    mTouchDownY = event.getY();

                    break;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mTouchUpX = event.getX();
                    mTouchUpY = event.getY();

                    // Absolute vertical travel; more than 100 px means the gesture was a vertical
                    // scroll, not a swipe.
                    float tempY = mTouchDownY - mTouchUpY;
                    if (tempY < 0)
                        tempY = tempY * -1;
                    if (tempY > 100)
                        break;

                    // The neighbour lookup is keyed on the current shed_id, so nothing is done
                    // without both a list and a current shed.
                    if (mShedInfoList == null || mShedInfoList.size() <= 0 || mShedInfo == null)
                        break;

                    // The threshold is 45% of the screen width, cast to int; for example 1080 *
                    // 0.45 = 486.
                    int offset = (int) (ScreenUtils.getScreenWidth(mContext) * 0.45);

                    //向右滑动
                    if (mTouchUpX - mTouchDownX > offset) {
                        // A right swipe goes to the previous shed. If there is none, a centred
                        // toast is shown. mShedInfo changes only when the environment load
                        // succeeds.
                        ShedInfo tempInfo = HomeUtils.getPreviousShedInfo(mShedInfoList, mShedInfo.shed_id);
                        if (tempInfo == null) {
                            Toast toast = Toast.makeText(mContext, "没有前一个了", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            getShedEnvInfo(tempInfo);
                        }
                        break;
                    }
                    //向左滑动
                    if (mTouchDownX - mTouchUpX > offset) {
                        // A left swipe goes to the next shed, handled the same way as the right
                        // swipe.
                        ShedInfo tempInfo = HomeUtils.getNextShedInfo(mShedInfoList, mShedInfo.shed_id);
                        if (tempInfo == null) {
                            Toast toast = Toast.makeText(mContext, "没有后一个了", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            getShedEnvInfo(tempInfo);
                        }
                        break;
                    }

                    break;
                }
            } while (false);

            // Returning false leaves the event unconsumed, so the ScrollView and ListView still
            // scroll normally.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mContext = this;

        initDefault();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on every resume and unregistered in onPause, so each
        // registration is paired with one pause. Only the "com.zalrivio" action is received.
        mBroadcastReceiver = new OnBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalrivio");
        registerReceiver(mBroadcastReceiver, intentFilter);
        Timber.e("注册广播完成");

        // One-time weak-password prompt. The flag is stored as true before the checks run, so the
        // prompt is considered only on the first resume that reads false, whether or not the
        // dialog is then shown.
        boolean isTip = Hawk.get("sp_is_tip_change_password");
        if (isTip == false) {
            Hawk.put("sp_is_tip_change_password", true);
            String account = Hawk.get("sp_account");
            String password = Hawk.get("sp_password");
            // The prompt needs a stored account and a stored password, a non-guest user, and a
            // password shorter than 8 characters; for example, a 7-character password triggers it
            // and an 8-character one does not.
            if (!StringUtils.isEmpty(account)
                    && !StringUtils.isEmpty(password)
                    && !AppApplication.getIsGuest()
                    && password.length() < 8) {
                // The confirm button opens PasswordChangeView; the decline button is given a null
                // listener.
                DialogFactory.createGenericDialog(
                        mContext,
                        "账户安全",
                        "您的密码过于简单，为了您的账户安全，请及时修改密码，密码长度至少8位。",
                        "去修改密码",
                        "暂不，谢谢",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new PasswordChangeView(mContext).show();
                            }
                        },
                        null).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the receiver field at this point is the one
        // created on the latest resume.
        unregisterReceiver(mBroadcastReceiver);
        Timber.e("反注册广播完成");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handleFlag = false;
        do {

            //返回键回到桌面
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                handleFlag = true;
                break;
            }

            if (handleFlag == false)
                handleFlag = super.onKeyDown(keyCode, event);

        } while (false);
        return handleFlag;
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText(R.string.app_name);

        mListViewAdapter = new ShedEnvInfoListAdapter(mContext);
        mListView.setAdapter(mListViewAdapter);
        // List rows do not take focus, so the list item views do not grab focus from the list.
        mListView.setItemsCanFocus(false);
        mListView.setEmptyView(mListViewEmpty);

        mScrollView.setOnTouchListener(mOnTouchListener);
        mListView.setOnTouchListener(mOnTouchListener);
    }

    @Override
    protected void initData() {
        UserInfo info = AppApplication.getUserInfo();
        if (info == null) {
            Hawk.put("sp_password", "");
            AppLauncher.showLogin(mContext, false);
            finishActivity();
            return;
        }

        String color = "white";
        if (info.is_guest) {
            color = "green";
        }
        if (info.user_type.equals("1")) {
            mUserName.setText("{icon-users 14sp @color/" + color + "}  " + info.leader + ",您好");
        } else if (info.user_type.equals("2")) {
            mUserName.setText("{icon-user 14sp @color/" + color + "}  " + info.person_name + ",您好");
        }

        // Starts the load chain: shed list, then current shed, then its environment data.
        getShedList();
    }

    @OnClick({R.id.textview_title})
    public void onClickTitle(View v) {
        do {
            if (ClickUtils.isFastDoubleClick())
                break;

            int id = v.getId();

            //标题
            if (R.id.textview_title == id) {
                mScrollView.fullScroll(View.FOCUS_UP);
                break;
            }

        } while (false);
    }

    @OnClick({R.id.textview_shed_list,
            R.id.textview_product_update,
            R.id.textview_device_reset_auto,
            R.id.textview_video,
            R.id.textview_ctrl_remote,
            R.id.textview_ctrl_paramter,
            R.id.textview_st_title,
            R.id.textview_st_content,
            R.id.textview_qxxx,
            R.id.textview_schq,
            R.id.textview_hjqx,
            R.id.textview_xtsz,
            R.id.textview_refresh})
    public void onClickForm(View v) {
        do {
            if (ClickUtils.isFastDoubleClick())
                break;

            int id = v.getId();

            //大棚列表
            if (R.id.textview_shed_list == id) {
                // The picker is safe to show whenever the list is non-empty, because both are set
                // in the same list handler; otherwise the list is fetched again.
                if (mShedInfoList != null && mShedInfoList.size() > 0) {
                    mSelectShedView.show();
                } else {
                    //重新获取
                    getShedList();
                }
                break;
            }

            //生产信息更新
            if (R.id.textview_product_update == id) {
                // Needs only a selected shed, not an online device. A successful update reloads
                // the whole list, so new shed and crop names reach the header and the picker.
                if (validateCtrlDevice(false) == false)
                    break;

                ProductUpdateView tempDlg = new ProductUpdateView(mContext, this.mShedInfo.shed_id, this.mShedInfo.term_id, this.mShedInfo.crop_id, new ProductUpdateView.OnClickListener() {
                    @Override
                    public void ok() {
                        //成功后重新获取大棚列表
                        getShedList();
                    }
                });
                tempDlg.show();
                break;
            }

            //刷新
            if (R.id.textview_refresh == id) {
                // Refresh keeps the current shed when there is one; before any shed is known it
                // falls back to loading the list.
                if (mShedInfo != null) {
                    getShedEnvInfo(mShedInfo);
                } else {
                    //重新获取
                    getShedList();
                }
                break;
            }

            //恢复自动
            if (R.id.textview_device_reset_auto == id) {
                // Requires a shed and an online device. Type 0 branches on real_device_type: 05
                // shows a not-ready warning, 06 shows a not-supported warning, and any other value
                // opens the unit reset view directly. Types 1, 2, 21 and 4 first ask for
                // confirmation, and any other type only shows a not-supported warning.
                if (validateCtrlDevice(true) == false)
                    break;

                String deviceType = mShedInfo.device_type;

                if ("0".equals(deviceType)) {
                    String real_device_type = mShedInfo.real_device_type;
                    // real_device_type is dereferenced with equals here, so for type 0 it must be
                    // non-null.
                    if (real_device_type.equals("05")) {
                        Toasty.warning(mContext, "该设备类型[" + mShedInfo.device_type + "]功能正在开发中").show();
                    }
                    else if (real_device_type.equals("06")) {
                        Toasty.warning(mContext, "该设备类型[" + mShedInfo.device_type + "]暂不支持恢复自动").show();
                    }
                    //其他
                    else {
                        DeviceCtrl_0_ResetAuto_Unit_View deviceCtrl_0_resetAuto_Unit_View = new DeviceCtrl_0_ResetAuto_Unit_View(mContext, mShedInfo, new DeviceCtrl_0_ResetAuto_Unit_View.OnClickListener() {
                            @Override
                            public void dismiss() {
                                getShedEnvInfo(mShedInfo);
                            }
                        });
                        deviceCtrl_0_resetAuto_Unit_View.show();
                    }
                    break;
                }

                if ("1".equals(deviceType)) {
                    DialogFactory.createGenericDialog(mContext,
                            "确认",
                            "确认要恢复自动状态吗？",
                            "确认",
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // For type 1 the confirmation leads only to the not-supported
                                    // warning; no request is sent.
                                    Toasty.warning(mContext, "该设备类型[" + mShedInfo.device_type + "]暂不支持恢复自动").show();
                                }
                            },
                            null).show();
                    break;
                }

                if ("2".equals(deviceType)) {
                    DialogFactory.createGenericDialog(mContext,
                            "确认",
                            "确认要恢复自动状态吗？",
                            "确认",
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The guest check happens after the user confirms, so guests
                                    // see the confirmation before being refused.
                                    if (AppApplication.getIsGuest()) {
                                        Toasty.warning(mContext, "游客不能操作该功能").show();
                                    } else {
                                        // As with the other control dialogs here, dismissing it
                                        // reloads the current shed's environment data so that the
                                        // auto state shown is updated.
                                        DeviceCtrl_2_ResetAutoView tempDlg = new DeviceCtrl_2_ResetAutoView(mContext, mShedInfo.term_id, new DeviceCtrl_2_ResetAutoView.OnClickListener() {
                                            @Override
                                            public void dismiss() {
                                                getShedEnvInfo(mShedInfo);
                                            }
                                        });
                                        tempDlg.show();
                                    }
                                }
                            },
                            null).show();
                    break;
                }

                if ("21".equals(deviceType)) {
                    DialogFactory.createGenericDialog(mContext,
                            "确认",
                            "确认要恢复自动状态吗？",
                            "确认",
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (AppApplication.getIsGuest()) {
                                        Toasty.warning(mContext, "游客不能操作该功能").show();
                                    } else {
                                        DeviceCtrl_21_ResetAutoView deviceCtrl_21_ResetAutoView = new DeviceCtrl_21_ResetAutoView(mContext, mShedInfo.term_id, new DeviceCtrl_21_ResetAutoView.OnClickListener() {
                                            @Override
                                            public void dismiss() {
                                                getShedEnvInfo(mShedInfo);
                                            }
                                        });
                                        deviceCtrl_21_ResetAutoView.show();
                                    }
                                }
                            },
                            null).show();
                    break;
                }

                if ("4".equals(deviceType)) {
                    DialogFactory.createGenericDialog(mContext,
                            "确认",
                            "确认要恢复自动状态吗？",
                            "确认",
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (AppApplication.getIsGuest()) {
                                        Toasty.warning(mContext, "游客不能操作该功能").show();
                                    } else {
                                        DeviceCtrl_4_ResetAutoView tempDlg = new DeviceCtrl_4_ResetAutoView(mContext, mShedInfo.term_id, new DeviceCtrl_4_ResetAutoView.OnClickListener() {
                                            @Override
                                            public void dismiss() {
                                                getShedEnvInfo(mShedInfo);
                                            }
                                        });
                                        tempDlg.show();
                                    }
                                }
                            },
                            null).show();
                    break;
                }

                Toasty.warning(mContext, "该设备类型[" + mShedInfo.device_type + "]暂不支持恢复自动").show();
                break;
            }

            //远程控制
            if (R.id.textview_ctrl_remote == id) {
                // Remote control requires an online device. The dialog gets different context by
                // type: types 0 (05 and other) and 1/11 get the matching sheds from
                // getEqualShedInfoForRealDeviceType; 1 (other), 2 and 4 get getEqualShedInfo; 21
                // gets getEqualShedInfoForCCUId; 0b gets the whole list; 60 gets the shed itself;
                // 1/16 gets only term_id.
                if (validateCtrlDevice(true) == false)
                    break;
                String deviceType = mShedInfo.device_type;

                if ("0".equals(deviceType)) {
                    String real_device_type = mShedInfo.real_device_type;
                    if (real_device_type.equals("05")) {
                        DeviceCtrl_0_05_RemoteView tempDlg = new DeviceCtrl_0_05_RemoteView(
                                mContext,
                                mShedInfo.term_id,
                                HomeUtils.getEqualShedInfoForRealDeviceType(mShedInfoList, mShedInfo),
                                new DeviceCtrl_0_05_RemoteView.OnClickListener() {
                                    @Override
                                    public void dismiss() {
                                        getShedEnvInfo(mShedInfo);
                                    }
                                });
                        tempDlg.show();
                    }
                    else if (real_device_type.equals("06")) {
                        // Real type 06 under device type 0 has no remote dialog; it shows the same
                        // not-supported warning as unknown types.
                        Toasty.warning(mContext, "该设备类型[" + mShedInfo.device_type + "]暂不支持远程控制").show();
                    }
                    //其他
                    else {
                        DeviceCtrl_0_RemoteView tempDlg = new DeviceCtrl_0_RemoteView(
                                mContext,
                                mShedInfo.term_id,
                                HomeUtils.getEqualShedInfoForRealDeviceType(mShedInfoList, mShedInfo),
                                new DeviceCtrl_0_RemoteView.OnClickListener() {
                                    @Override
                                    public void dismiss() {
                                        getShedEnvInfo(mShedInfo);
                                    }
                                });
                        tempDlg.show();
                    }
                    break;
                }

                if ("1".equals(deviceType)) {
                    String real_device_type = mShedInfo.real_device_type;
                    if (real_device_type.equals("11")) {
                        DeviceCtrl_1_11_RemoteView tempDlg = new DeviceCtrl_1_11_RemoteView(
                                mContext,
                                mShedInfo.term_id,
                                HomeUtils.getEqualShedInfoForRealDeviceType(mShedInfoList, mShedInfo),
                                new DeviceCtrl_1_11_RemoteView.OnClickListener() {
                                    @Override
                                    public void dismiss() {
                                        getShedEnvInfo(mShedInfo);
                                    }
                                });
                        tempDlg.show();
                    }
                    else if(real_device_type.equals("16")) {
                        DeviceCtrl_1_16_RemoteView tempDlg = new DeviceCtrl_1_16_RemoteView(mContext, mShedInfo.term_id, new DeviceCtrl_1_16_RemoteView.OnClickListener() {
                            @Override
                            public void dismiss() {
                                getShedEnvInfo(mShedInfo);
                            }
                        });
                        tempDlg.show();
                    }
                    //其他
                    else {
                        DeviceCtrl_1_RemoteView tempDlg = new DeviceCtrl_1_RemoteView(
                                mContext,
                                mShedInfo.term_id,
                                HomeUtils.getEqualShedInfo(mShedInfoList, mShedInfo),
                                new DeviceCtrl_1_RemoteView.OnClickListener() {
                                    @Override
                                    public void dismiss() {
                                        getShedEnvInfo(mShedInfo);
                                    }
                                });
                        tempDlg.show();
                    }
                    break;
                }

                if ("2".equals(deviceType)) {
                    DeviceCtrl_2_RemoteView tempDlg = new DeviceCtrl_2_RemoteView(
                            mContext,
                            mShedInfo.term_id,
                            HomeUtils.getEqualShedInfo(mShedInfoList, mShedInfo),
                            new DeviceCtrl_2_RemoteView.OnClickListener() {
                                @Override
                                public void dismiss() {
                                    getShedEnvInfo(mShedInfo);
                                }
                            });
                    tempDlg.show();
                    break;
                }

                if ("21".equals(deviceType)) {
                    DeviceCtrl_21_RemoteView tempDlg = new DeviceCtrl_21_RemoteView(
                            mContext,
                            mShedInfo.term_id,
                            HomeUtils.getEqualShedInfoForCCUId(mShedInfoList, mShedInfo),
                            new DeviceCtrl_21_RemoteView.OnClickListener() {
                                @Override
                                public void dismiss() {
                                    getShedEnvInfo(mShedInfo);
                                }
                            });
                    tempDlg.show();
                    break;
                }

                if ("4".equals(deviceType)) {
                    DeviceCtrl_4_RemoteView tempDlg = new DeviceCtrl_4_RemoteView(
                            mContext,
                            mShedInfo.term_id,
                            HomeUtils.getEqualShedInfo(mShedInfoList, mShedInfo),
                            new DeviceCtrl_4_RemoteView.OnClickListener() {
                                @Override
                                public void dismiss() {
                                    getShedEnvInfo(mShedInfo);
                                }
                            });
                    tempDlg.show();
                    break;
                }

                if ("0b".equals(deviceType)) {
                    DeviceCtrl_0B_RemoteView tempDlg = new DeviceCtrl_0B_RemoteView(
                            mContext,
                            mShedInfo.term_id,
                            this.mShedInfoList,
                            new DeviceCtrl_0B_RemoteView.OnClickListener() {
                                @Override
                                public void dismiss() {
                                    getShedEnvInfo(mShedInfo);
                                }
                            });
                    tempDlg.show();
                    break;
                }

                if ("60".equals(deviceType)) {
                    DeviceCtrl_60_RemoteView tempDlg = new DeviceCtrl_60_RemoteView(
                            mContext,
                            mShedInfo,
                            this.mShedInfo.term_id,
                            new DeviceCtrl_60_RemoteView.OnClickListener() {
                                @Override
                                public void dismiss() {
                                    getShedEnvInfo(mShedInfo);
                                }
                            });
                    tempDlg.show();
                    break;
                }

                // Reached by any device_type not listed above, including 0a, whose remote button
                // the environment handler hides.
                Toasty.warning(mContext, "该设备类型[" + mShedInfo.device_type + "]暂不支持远程控制").show();
                break;
            }

            //运行参数
            if (R.id.textview_ctrl_paramter == id) {
                // Parameter dialogs open with only term_id and do not reload data afterwards. Type
                // 0 with real type 06, type 1 with any real type but 16, type 0a and any unlisted
                // type all open DeviceAlarm_0A_View with two empty strings.
                if (validateCtrlDevice(true) == false)
                    break;
                String deviceType = mShedInfo.device_type;

                if ("0".equals(deviceType)) {
                    String real_device_type = mShedInfo.real_device_type;
                    if (real_device_type.equals("05")) {
                        DeviceCtrl_0_05_ParameterView tempDlg = new DeviceCtrl_0_05_ParameterView(mContext, mShedInfo.term_id);
                        tempDlg.show();
                    }
                    else if (real_device_type.equals("06")) {
                        DeviceAlarm_0A_View tempDlg = new DeviceAlarm_0A_View(mContext, mShedInfo.term_id, "", "");
                        tempDlg.show();
                    }
                    //其他
                    else {
                        DeviceCtrl_0_ParameterView tempDlg = new DeviceCtrl_0_ParameterView(mContext, mShedInfo.term_id);
                        tempDlg.show();
                    }
                    break;
                }
                if ("1".equals(deviceType)) {
                    if(mShedInfo.real_device_type.equals("16")){
                        DeviceCtrl_1_16_ParameterAllView tempDlg = new DeviceCtrl_1_16_ParameterAllView(mContext, mShedInfo.term_id);
                        tempDlg.show();
                    }else{
                        DeviceAlarm_0A_View tempDlg = new DeviceAlarm_0A_View(mContext, mShedInfo.term_id, "", "");
                        tempDlg.show();
                    }
                    break;
                }
                if ("2".equals(deviceType)) {
                    DeviceCtrl_2_ParameterView tempDlg = new DeviceCtrl_2_ParameterView(mContext, mShedInfo.term_id);
                    tempDlg.show();
                    break;
                }
                if ("21".equals(deviceType)) {
                    DeviceCtrl_21_ParameterView tempDlg = new DeviceCtrl_21_ParameterView(mContext, mShedInfo.term_id);
                    tempDlg.show();
                    break;
                }
                if ("4".equals(deviceType)) {
                    DeviceCtrl_4_ParameterView tempDlg = new DeviceCtrl_4_ParameterView(mContext, mShedInfo.term_id);
                    tempDlg.show();
                    break;
                }
                if ("0a".equals(deviceType)) {
                    DeviceAlarm_0A_View tempDlg = new DeviceAlarm_0A_View(mContext, mShedInfo.term_id, "", "");
                    tempDlg.show();
                    break;
                }
                if ("0b".equals(deviceType)) {
                    DeviceCtrl_0B_ParameterView tempDlg = new DeviceCtrl_0B_ParameterView(mContext, mShedInfo.term_id);
                    tempDlg.show();
                    break;
                }

                //其他设备使用报警参数
                DeviceAlarm_0A_View tempDlg = new DeviceAlarm_0A_View(mContext, mShedInfo.term_id, "", "");
                tempDlg.show();
                break;
            }

            //视频
            if (R.id.textview_video == id) {
                // Video needs only a selected shed and passes its shed_id. There is no break here,
                // but none of the remaining id checks match the video id, so the loop still ends
                // after this.
                if (validateCtrlDevice(false) == false)
                    break;

                AppLauncher.showVideo(mContext, this.mShedInfo.shed_id);
            }

            //农事
            if (R.id.textview_st_title == id
                    || R.id.textview_st_content == id) {
                // The StInfo comes from the tag set by the last environment load that carried one;
                // with no tag or an empty info_id, a warning is shown instead of the dialog.
                StInfo stInfo = (StInfo) v.getTag();
                if (stInfo == null || StringUtils.isEmpty(stInfo.info_id)) {
                    Toasty.warning(mContext, "暂无农事指导").show();
                    break;
                }
                StView stView = new StView(mContext, stInfo);
                stView.show();
                break;
            }

            //气象信息
            if (R.id.textview_qxxx == id) {
                WeatherView weatherView = new WeatherView(mContext);
                weatherView.show();
                break;
            }

            //市场行情
            if (R.id.textview_schq == id) {
                MarketView marketView = new MarketView(mContext);
                marketView.show();
                break;
            }

            //环境曲线
            if (R.id.textview_hjqx == id) {
                // The chart needs the list; the current shed is passed as well and may be null.
                if (mShedInfoList == null || mShedInfoList.size() <= 0) {
                    Toasty.warning(mContext, "暂无大棚数据").show();
                    break;
                }
                EnvChartView envChartView = new EnvChartView(mContext, mShedInfoList, mShedInfo);
                envChartView.show();
                break;
            }

            //系统设置
            if (R.id.textview_xtsz == id) {
                // Settings opens even with no shed; term_id is then passed as null.
                SettingsView settingsView = new SettingsView(mContext, mShedInfo == null ? null : mShedInfo.term_id);
                settingsView.show();
                break;
            }

        } while (false);
    }

    /**
     * 验证控制设备
     */
    private boolean validateCtrlDevice(boolean validateDeviceState) {
        boolean validateFlag = true;
        do {
            if (mShedInfo == null) {
                validateFlag = false;
                Toasty.warning(mContext, "大棚信息未获取到，请重新选择大棚").show();
                DialogFactory.createGenericDialog(
                        mContext,
                        "确认",
                        "您需要刷新大棚信息吗？",
                        "确认",
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //重新获取
                                getShedList();
                            }
                        },
                        null).show();
                break;
            }

            if (validateDeviceState) {
                boolean deviceOnline = Boolean.parseBoolean(String.valueOf(mDeviceParameter.getTag()));
                if (deviceOnline == false) {
                    Toasty.warning(mContext, "设备已离线，请稍后操作").show();
                    validateFlag = false;
                    break;
                }
            }
        } while (false);
        return validateFlag;
    }

    /**
     * 获取大棚列表
     */
    private void getShedList() {
        // The progress view shown here is closed in the subscriber's onNext or onError.
        mProgressView.show("正在获取大棚列表...");
        // Subscribing on the IO scheduler and observing on the main thread lets
        // OnGetShedInfoListEvent update views directly.
        new GetShedInfoListObservable(AppApplication.getUserInfo())
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetShedInfoListEvent());
    }

    /**
     * 获取大棚环境数据
     */
    private void getShedEnvInfo(ShedInfo shedInfo) {
        // The shed passed in is not stored here; mShedInfo changes only in
        // OnGetShedEnvInfoEvent.onNext, so a failed load keeps the previous shed current.
        mProgressView.show("正在获取环境数据...");
        new GetShedEnvInfoObservable(shedInfo)
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetShedEnvInfoEvent());
    }

    /**
     * 获取大棚环境数据
     */
    private class OnGetShedEnvInfoEvent extends Subscriber<GetShedEnvInfoEvent> {

        /**
         * Nothing to do on completion; the progress view is closed in onNext or onError.
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "获取环境数据失败");
            mProgressView.dismiss();
            Toasty.error(mContext, "获取环境数据失败").show();
        }

        @Override
        public void onNext(GetShedEnvInfoEvent event) {
            // The progress view is dismissed before the result check, so it also closes when
            // eventBaseDeal rejects the event.
            mProgressView.dismiss();
            if (eventBaseDeal(event) == false)
                return;

            // The response's data is deserialized into ShedEnvInfo; the product memo and the state
            // messages may contain HTML markup and are rendered with Html.fromHtml.
            ShedEnvInfo shedEnvInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, ShedEnvInfo.class);
            mProductMemo.setText(Html.fromHtml(shedEnvInfo.product_memo));
            mDeviceAuto.setText(Html.fromHtml(shedEnvInfo.device_state_online_msg + " " + shedEnvInfo.device_state_auto_msg));
            mListViewAdapter.load(shedEnvInfo.envItems);
            // When the response has no StInfo, the previous title, content and tags stay in place.
            if (shedEnvInfo.stInfo != null) {
                mStTitle.setText(shedEnvInfo.stInfo.title);
                mStContent.setText(shedEnvInfo.stInfo.content);
                mStTitle.setTag(shedEnvInfo.stInfo);
                mStContent.setTag(shedEnvInfo.stInfo);
            }

            //更新使用中大棚数据
            mShedInfo = HomeUtils.getCurrentShedInfoByShedId(mShedInfoList, shedEnvInfo.shed_id);
            // Shed and crop names from the environment response are written onto mShedInfo, so the
            // header built below reflects the latest values.
            mShedInfo.shed_name = shedEnvInfo.shed_name;
            mShedInfo.crop_name = shedEnvInfo.crop_name;

            // Worked case: type "2", online, not auto gives a visible reset button and its parent,
            // a visible remote button and true tags. For type "0" with real type "05", online and
            // not auto, the button is set visible again below, but its parent stays GONE, so it
            // stays hidden.
            String deviceType = mShedInfo.device_type;
            String real_device_type = mShedInfo.real_device_type;

            //设备类型0下的05不显示恢复自动
            if ("0".equals(deviceType) && real_device_type.equals("05")) {
                ((View) mResetDeviceAuto.getParent()).setVisibility(View.GONE);
                mResetDeviceAuto.setVisibility(View.GONE);
            } else {
                ((View) mResetDeviceAuto.getParent()).setVisibility(View.VISIBLE);
                mResetDeviceAuto.setVisibility(View.VISIBLE);
            }

            //设备类型0a不显示远程控制
            if ("0a".equals(deviceType)) {
                mDeviceRemote.setVisibility(View.GONE);
            } else {
                mDeviceRemote.setVisibility(View.VISIBLE);
            }

            // The online flag is written to both tags, though validateCtrlDevice reads only
            // mDeviceParameter's tag. When offline, the reset button is always hidden.
            if (shedEnvInfo.device_state_online) {
                mResetDeviceAuto.setVisibility(shedEnvInfo.device_state_auto ? View.GONE : View.VISIBLE);
                mDeviceRemote.setTag(true);
                mDeviceParameter.setTag(true);
            } else {
                mResetDeviceAuto.setVisibility(View.GONE);
                mDeviceRemote.setTag(false);
                mDeviceParameter.setTag(false);
            }

            // The header is rebuilt from the names just copied onto mShedInfo.
            mTextShedList.setText(mShedInfo.shed_name + " " + mShedInfo.crop_name);

            if (mScrollView != null) {
                // Posting the scroll defers it until after the pending layout pass, so the new
                // list rows are measured before the page jumps to the top.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        }
    }

    /**
     * 获取大棚列表
     */
    private class OnGetShedInfoListEvent extends Subscriber<GetShedInfoListEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "获取大棚列表失败");
            mProgressView.dismiss();
            Toasty.error(mContext, "获取大棚列表失败").show();
        }

        @Override
        public void onNext(GetShedInfoListEvent event) {
            // As in the environment handler, the progress view closes before the result check.
            mProgressView.dismiss();
            if (eventBaseDeal(event) == false)
                return;

            // A TypeToken is needed so that Gson can deserialize into the generic List<ShedInfo>
            // type.
            List<ShedInfo> shedInfoList = SerializerUtils.jsonDeserialize(event.apiResult.data, new TypeToken<List<ShedInfo>>() {
            }.getType());
            mShedInfoList = shedInfoList;

            // The picker is built before the empty check, so it exists even for an empty list.
            // Choosing a shed loads that shed's environment data, and its refresh action reloads
            // the list.
            mSelectShedView = new SelectShedView(mContext, true, mShedInfoList, new SelectShedView.OnClickListener() {
                @Override
                public void ok(ShedInfo shedInfo) {
                    getShedEnvInfo(shedInfo);
                }

                @Override
                public void refresh() {
                    //重新获取
                    getShedList();
                }
            });

            // A null or empty list clears the current shed and starts no environment load, so
            // control buttons then fail validateCtrlDevice.
            if (mShedInfoList == null || mShedInfoList.size() <= 0) {
                mTextShedList.setText("暂无大棚信息");
                mShedInfo = null;
                return;
            }

            // The current shed is kept across reloads by shed_id; if that shed is no longer in the
            // list, or none was selected, the first entry becomes current. Example: if the shed
            // with the current shed_id was removed, index 0 is used.
            if (mShedInfo == null) {
                mShedInfo = mShedInfoList.get(0);
            } else {
                mShedInfo = HomeUtils.getCurrentShedInfoByShedId(mShedInfoList, mShedInfo.shed_id);
                if (mShedInfo == null) {
                    mShedInfo = mShedInfoList.get(0);
                }
            }

            // The environment load is asynchronous, so the header is set now from the list entry
            // and rebuilt after the environment data arrives.
            getShedEnvInfo(mShedInfo);
            mTextShedList.setText(mShedInfo.shed_name + " " + mShedInfo.crop_name);
        }
    }

    /**
     * Registered for the "com.zalrivio" action; on receipt it only writes a log entry.
     */
    public class OnBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.e("接收到广播");
        }
    }

}
