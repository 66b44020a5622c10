/*
 * Lets the user pick one remote command for each of nine device outputs of a terminal and submit
 * them together. Showing the view loads the terminal's current status off the main thread, and
 * that reply supplies the group number and turns the whole-group switch on. Each output is a row
 * of BootstrapButtons that acts as a choice group which may be left empty; a button drawn without
 * outline is the chosen one. A matching getter per row turns that state back into the chosen
 * button's text, or "不操作" when nothing is chosen. Submitting checks that at least one row has a
 * choice, asks for confirmation, turns guests away, sends the command, then queries the command
 * result and shows it before closing.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.DeviceStat_1_16_Info;
import com.zalrivio.dpgj.v5.entity.DeviceStat_1_16_Remote;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_16_AskRemoteEvent;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_16_RemoteEvent;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_1_16_InfoEvent;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_1_16_AskRemoteObservable;
import com.zalrivio.dpgj.v5.observable.DeviceCtrl_1_16_RemoteObservable;
import com.zalrivio.dpgj.v5.observable.GetDeviceStat_1_16_InfoObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.widget.IconTextView;

import es.dmoral.toasty.Toasty;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceCtrl_1_16_RemoteView extends SmartView {

    /**
     * Owner callback; invoked only after the command-result dialog is confirmed, just before this
     * view closes itself.
     */
    protected OnClickListener mOnClickListener;
    /**
     * Terminal id used for the status load and for the command submit; the result query uses the
     * termId carried back on the submit event instead.
     */
    protected String mTermId;
    /**
     * Status decoded from the load reply; it stays null until that reply arrives, and submit taps
     * are ignored while it is null. Its fzh is shown in the group prompt and sent as fz.
     */
    protected DeviceStat_1_16_Info mInfo;
    /**
     * Created in initView; shown while the command is sent and while its result is queried, and
     * dismissed at the start of every subscriber's onNext.
     */
    protected ProgressView mProgressView;

    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_back)
    protected IconTextView mBack;

    /**
     * fk rows start here: the kai, guan, tingzhi and zidong buttons of one row form one choice
     * group, where outline off means selected and an all-outlined row means no operation for that
     * output.
     */
    @BindView(R.id.button_fk1_kai)
    protected BootstrapButton mFkKai1;
    @BindView(R.id.button_fk1_guan)
    protected BootstrapButton mFkGuan1;
    @BindView(R.id.button_fk1_tingzhi)
    protected BootstrapButton mFkTingZhi1;
    @BindView(R.id.button_fk1_zidong)
    protected BootstrapButton mFkZiDong1;

    @BindView(R.id.button_fk2_kai)
    protected BootstrapButton mFkKai2;
    @BindView(R.id.button_fk2_guan)
    protected BootstrapButton mFkGuan2;
    @BindView(R.id.button_fk2_tingzhi)
    protected BootstrapButton mFkTingZhi2;
    @BindView(R.id.button_fk2_zidong)
    protected BootstrapButton mFkZiDong2;

    @BindView(R.id.button_fk3_kai)
    protected BootstrapButton mFkKai3;
    @BindView(R.id.button_fk3_guan)
    protected BootstrapButton mFkGuan3;
    @BindView(R.id.button_fk3_tingzhi)
    protected BootstrapButton mFkTingZhi3;
    @BindView(R.id.button_fk3_zidong)
    protected BootstrapButton mFkZiDong3;

    @BindView(R.id.button_fk4_kai)
    protected BootstrapButton mFkKai4;
    @BindView(R.id.button_fk4_guan)
    protected BootstrapButton mFkGuan4;
    @BindView(R.id.button_fk4_tingzhi)
    protected BootstrapButton mFkTingZhi4;
    @BindView(R.id.button_fk4_zidong)
    protected BootstrapButton mFkZiDong4;

    /**
     * The mb rows add a fifth option, the fangfeng button, which is scanned last by both the
     * toggle and the getter of its row.
     */
    @BindView(R.id.button_mb1_kai)
    protected BootstrapButton mMbKai1;
    @BindView(R.id.button_mb1_guan)
    protected BootstrapButton mMbGuan1;
    @BindView(R.id.button_mb1_tingzhi)
    protected BootstrapButton mMbTingZhi1;
    @BindView(R.id.button_mb1_zidong)
    protected BootstrapButton mMbZiDong1;
    @BindView(R.id.button_mb1_fangfeng)
    protected BootstrapButton mMbFf1;

    @BindView(R.id.button_mb2_kai)
    protected BootstrapButton mMbKai2;
    @BindView(R.id.button_mb2_guan)
    protected BootstrapButton mMbGuan2;
    @BindView(R.id.button_mb2_tingzhi)
    protected BootstrapButton mMbTingZhi2;
    @BindView(R.id.button_mb2_zidong)
    protected BootstrapButton mMbZiDong2;
    @BindView(R.id.button_mb2_fangfeng)
    protected BootstrapButton mMbFf2;

    /**
     * The fj rows, like the dg row below, have only three options and no guan button.
     */
    @BindView(R.id.button_fj1_kai)
    protected BootstrapButton mFjKai1;
    @BindView(R.id.button_fj1_tingzhi)
    protected BootstrapButton mFjTingZhi1;
    @BindView(R.id.button_fj1_zidong)
    protected BootstrapButton mFjZiDong1;

    @BindView(R.id.button_fj2_kai)
    protected BootstrapButton mFjKai2;
    @BindView(R.id.button_fj2_tingzhi)
    protected BootstrapButton mFjTingZhi2;
    @BindView(R.id.button_fj2_zidong)
    protected BootstrapButton mFjZiDong2;

    @BindView(R.id.button_dg_kai)
    protected BootstrapButton mDgKai;
    @BindView(R.id.button_dg_tingzhi)
    protected BootstrapButton mDgTingZhi;
    @BindView(R.id.button_dg_zidong)
    protected BootstrapButton mDgZiDong;

    /**
     * Filled with the group number once the status reply arrives.
     */
    @BindView(R.id.textview_group_prompt)
    protected TextView mGroupText;
    /**
     * Group switch; its tag holds a Boolean that mirrors the shown image, stays null until status
     * loads, and is sent as isCheck.
     */
    @BindView(R.id.imageview_ischeckgroup)
    protected ImageView mIsCheckGroup;

    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    /**
     * Implemented by the owner so it can react when the whole command flow has ended with the
     * result dialog confirmed.
     */
    public interface OnClickListener {
        void dismiss();
    }

    /**
     * Only stores the arguments and passes the layout id up; nothing is requested from the server
     * until show is called.
     */
    public DeviceCtrl_1_16_RemoteView(Context context, String termId, OnClickListener onClickListener) {
        super(context, R.layout.view_device_ctrl_1_16_remote);
        mTermId = termId;
        mOnClickListener = onClickListener;
    }

    /**
     * Displays the view first, then starts the status request on the io scheduler and delivers the
     * reply on the main thread, because the subscriber writes to views.
     */
    @Override
    public void show() {
        super.show();
        new GetDeviceStat_1_16_InfoObservable(mTermId).getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnGetDeviceStat_1_16_InfoEvent());
    }

    /**
     * Creates the progress view that every subscriber dismisses, so it must exist before any reply
     * is delivered; also sets the fixed title text.
     */
    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("远程控制");
    }

    /**
     * One handler for every bound control. Row buttons are routed by id to their row's toggle; the
     * group switch flips only once its tag exists; back and submit run afterwards. Row toggles
     * need neither loaded status nor the double-click check, so choices can be made before the
     * status reply arrives.
     */
    @OnClick({R.id.button_fk1_kai, R.id.button_fk1_guan, R.id.button_fk1_tingzhi, R.id.button_fk1_zidong,
            R.id.button_fk2_kai, R.id.button_fk2_guan, R.id.button_fk2_tingzhi, R.id.button_fk2_zidong,
            R.id.button_fk3_kai, R.id.button_fk3_guan, R.id.button_fk3_tingzhi, R.id.button_fk3_zidong,
            R.id.button_fk4_kai, R.id.button_fk4_guan, R.id.button_fk4_tingzhi, R.id.button_fk4_zidong,
            R.id.button_mb1_kai, R.id.button_mb1_guan, R.id.button_mb2_kai, R.id.button_mb2_guan,
            R.id.button_mb1_fangfeng, R.id.button_mb2_fangfeng, R.id.button_mb1_tingzhi, R.id.button_mb2_tingzhi,
            R.id.button_mb1_zidong, R.id.button_mb2_zidong,
            R.id.button_fj1_kai, R.id.button_fj2_kai, R.id.button_fj1_tingzhi, R.id.button_fj2_tingzhi,
            R.id.button_fj1_zidong, R.id.button_fj2_zidong,
            R.id.button_dg_kai, R.id.button_dg_tingzhi, R.id.button_dg_zidong,
            R.id.imageview_ischeckgroup,
            R.id.button_submit,
            R.id.textview_back
    })
    public void onClickForm(View v) {
        int id = v.getId();
        // Each branch matches every button id of one row, so the row's toggle sees the tapped
        // button and can keep at most one choice in that row.
        if (R.id.button_fk1_kai == id || R.id.button_fk1_guan == id || R.id.button_fk1_tingzhi == id || R.id.button_fk1_zidong == id) {
            toggleFk1(v);
        } else if (R.id.button_fk2_kai == id || R.id.button_fk2_guan == id || R.id.button_fk2_tingzhi == id || R.id.button_fk2_zidong == id) {
            toggleFk2(v);
        } else if (R.id.button_fk3_kai == id || R.id.button_fk3_guan == id || R.id.button_fk3_tingzhi == id || R.id.button_fk3_zidong == id) {
            toggleFk3(v);
        } else if (R.id.button_fk4_kai == id || R.id.button_fk4_guan == id || R.id.button_fk4_tingzhi == id || R.id.button_fk4_zidong == id) {
            toggleFk4(v);
        } else if (R.id.button_mb1_kai == id || R.id.button_mb1_guan == id || R.id.button_mb1_fangfeng == id || R.id.button_mb1_tingzhi == id || R.id.button_mb1_zidong == id) {
            toggleMb1(v);
        } else if (R.id.button_mb2_kai == id || R.id.button_mb2_guan == id || R.id.button_mb2_fangfeng == id || R.id.button_mb2_tingzhi == id || R.id.button_mb2_zidong == id) {
            toggleMb2(v);
        } else if (R.id.button_fj1_kai == id || R.id.button_fj1_tingzhi == id || R.id.button_fj1_zidong == id) {
            toggleFj1(v);
        } else if (R.id.button_fj2_kai == id || R.id.button_fj2_tingzhi == id || R.id.button_fj2_zidong == id) {
            toggleFj2(v);
        } else if (R.id.button_dg_kai == id || R.id.button_dg_tingzhi == id || R.id.button_dg_zidong == id) {
            toggleDg(v);
        } else if (R.id.imageview_ischeckgroup == id && mIsCheckGroup.getTag() != null) {
            // Unboxes the Boolean that toggleSwitch stores as the tag, so taps before the tag is set
            // are ignored. The tag is set when the device info arrives.
            boolean isOpen = (boolean) mIsCheckGroup.getTag();
            // Passing the inverse keeps image and tag in step: true shows switch_on, false shows
            // switch_off.
            toggleSwitch(mIsCheckGroup, !isOpen);
        }

        // Back and submit are gated by ClickUtils.isFastDoubleClick; a tap it flags is dropped
        // here, while the toggles above have already run.
        if (!ClickUtils.isFastDoubleClick()) {
            if (R.id.textview_back == id) {
                this.dismiss();
            } else if (R.id.button_submit == id && mInfo != null) {
                // Collects one value per row; each getter yields the chosen button's trimmed text,
                // or "不操作" when the row is empty.
                final DeviceStat_1_16_Remote remote = new DeviceStat_1_16_Remote();
                // fz comes from the loaded status, which is why the submit branch requires mInfo
                // to be non-null.
                remote.fz = mInfo.fzh;
                remote.fk1 = getFkCz1();
                remote.fk2 = getFkCz2();
                remote.fk3 = getFkCz3();
                remote.fk4 = getFkCz4();
                remote.mb1 = getMbCz1();
                remote.mb2 = getMbCz2();
                remote.fj1 = getFjCz1();
                remote.fj2 = getFjCz2();
                remote.dg = getDgCz();
                // Unboxes the switch tag; it is set right after mInfo in the same main-thread
                // callback, so it is present whenever this branch is reached.
                remote.isCheck = (boolean) mIsCheckGroup.getTag();

                // Stays true unless the all-empty check below clears it.
                boolean validate = true;
                // Rejects a submit where all nine rows are "不操作"; a single chosen option, for
                // example the dg zidong button, is enough to pass.
                if (remote.fk1.equals("不操作") && remote.fk2.equals("不操作") && remote.fk3.equals("不操作") && remote.fk4.equals("不操作")
                        && remote.fj1.equals("不操作") && remote.fj2.equals("不操作") && remote.mb1.equals("不操作") && remote.mb2.equals("不操作") && remote.dg.equals("不操作")) {
                    Toasty.error(mContext,"请选择需要执行的操作").show();
                    validate = false;
                }

                if (validate) {
                    // Confirmation dialog with a null listener for its second button. The remote
                    // object is built and captured as final before the dialog opens, so the values
                    // sent are the ones read when submit was tapped.
                    DialogFactory.createGenericDialog(mContext,
                            "确认", "确认要提交操作吗？", "确认", "取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // A guest account only sees a warning and no request is made.
                                    if (AppApplication.getIsGuest()) {
                                        Toasty.warning(mContext, "游客不能操作该功能").show();
                                    } else {
                                        // Progress appears before the request starts;
                                        // OnDeviceCtrl_1_16_RemoteEvent dismisses it when the
                                        // reply arrives.
                                        mProgressView.show("正在提交控制指令...");
                                        // Sends the command on the io scheduler; the reply comes
                                        // back on the main thread to
                                        // OnDeviceCtrl_1_16_RemoteEvent, which chains the result
                                        // query.
                                        new DeviceCtrl_1_16_RemoteObservable(mTermId, remote).getObservable()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new OnDeviceCtrl_1_16_RemoteEvent());
                                    }
                                }
                            }, null
                    ).show();
                }
            }
        }
    }

    /**
     * Applies a tap in the mb1 row. It finds the first selected button (outline off) in the order
     * kai, guan, tingzhi, zidong, fangfeng. With none selected, the tapped button becomes
     * selected; tapping the selected one clears the row; tapping another resets the row and
     * selects the tapped one. Example: guan selected, zidong tapped, so all five are outlined,
     * zidong is set, and getMbCz1 returns zidong's text.
     */
    private void toggleMb1(View v) {
        int id = v.getId();
        BootstrapButton seletedTag = null;
        boolean kai = mMbKai1.isShowOutline();
        boolean guan = mMbGuan1.isShowOutline();
        boolean tingZhi = mMbTingZhi1.isShowOutline();
        boolean ziDong = mMbZiDong1.isShowOutline();
        boolean ff = mMbFf1.isShowOutline();

        // The scan order matches getMbCz1, so the toggle and the getter agree on which button
        // counts as chosen.
        if (!kai) {
            seletedTag = mMbKai1;
        } else if (!guan) {
            seletedTag = mMbGuan1;
        } else if (!tingZhi) {
            seletedTag = mMbTingZhi1;
        } else if (!ziDong) {
            seletedTag = mMbZiDong1;
        } else if (!ff) {
            seletedTag = mMbFf1;
        }
        // Empty row: the tapped button is the new choice.
        if (seletedTag == null) {
            ((BootstrapButton) v).setShowOutline(false);
        } else if (seletedTag.getId() == v.getId()) {
            // The selected button was tapped again; its outline was off, so this turns it on and
            // the row reads as "不操作".
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : true);
        } else {
            // 该按钮的所有点击事件还原状态
            mMbKai1.setShowOutline(true);
            mMbGuan1.setShowOutline(true);
            mMbTingZhi1.setShowOutline(true);
            mMbZiDong1.setShowOutline(true);
            mMbFf1.setShowOutline(true);
            // 匹配选中项
            if (mMbKai1.getId() == id) {
                mMbKai1.setShowOutline(false);
            } else if (mMbGuan1.getId() == id) {
                mMbGuan1.setShowOutline(false);
            } else if (mMbTingZhi1.getId() == id) {
                mMbTingZhi1.setShowOutline(false);
            } else if (mMbZiDong1.getId() == id) {
                mMbZiDong1.setShowOutline(false);
            } else if (mMbFf1.getId() == id) {
                mMbFf1.setShowOutline(false);
            }
        }
    }

    /**
     * Same rules as toggleMb1, applied to the mb2 buttons.
     */
    private void toggleMb2(View v) {
        int id = v.getId();
        BootstrapButton seletedTag = null;
        boolean kai = mMbKai2.isShowOutline();
        boolean guan = mMbGuan2.isShowOutline();
        boolean tingZhi = mMbTingZhi2.isShowOutline();
        boolean ziDong = mMbZiDong2.isShowOutline();
        boolean ff = mMbFf2.isShowOutline();

        if (!kai) {
            seletedTag = mMbKai2;
        } else if (!guan) {
            seletedTag = mMbGuan2;
        } else if (!tingZhi) {
            seletedTag = mMbTingZhi2;
        } else if (!ziDong) {
            seletedTag = mMbZiDong2;
        } else if (!ff) {
            seletedTag = mMbFf2;
        }
        if (seletedTag == null) {
            ((BootstrapButton) v).setShowOutline(false);
        } else if (seletedTag.getId() == v.getId()) {
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : true);
        } else {
            // 该按钮的所有点击事件还原状态
            mMbKai2.setShowOutline(true);
            mMbGuan2.setShowOutline(true);
            mMbTingZhi2.setShowOutline(true);
            mMbZiDong2.setShowOutline(true);
            mMbFf2.setShowOutline(true);
            // 匹配选中项
            if (mMbKai2.getId() == id) {
                mMbKai2.setShowOutline(false);
            } else if (mMbGuan2.getId() == id) {
                mMbGuan2.setShowOutline(false);
            } else if (mMbTingZhi2.getId() == id) {
                mMbTingZhi2.setShowOutline(false);
            } else if (mMbZiDong2.getId() == id) {
                mMbZiDong2.setShowOutline(false);
            } else if (mMbFf2.getId() == id) {
                mMbFf2.setShowOutline(false);
            }
        }
    }

    /**
     * 风机控制1
     *
     * @param v
     */
    private void toggleFj1(View v) {
        // Three-option row toggle for fj1, scanning kai, tingzhi, zidong: an empty row takes the
        // tap, a repeat tap clears the choice, a tap elsewhere moves it.
        int id = v.getId();
        BootstrapButton seletedTag = null;
        boolean kai = mFjKai1.isShowOutline();
        boolean tingZhi = mFjTingZhi1.isShowOutline();
        boolean ziDong = mFjZiDong1.isShowOutline();

        if (!kai) {
            seletedTag = mFjKai1;
        } else if (!tingZhi) {
            seletedTag = mFjTingZhi1;
        } else if (!ziDong) {
            seletedTag = mFjZiDong1;
        }
        if (seletedTag == null) {
            ((BootstrapButton) v).setShowOutline(false);
        } else if (seletedTag.getId() == v.getId()) {
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : true);
        } else {
            // 该按钮的所有点击事件还原状态
            mFjKai1.setShowOutline(true);
            mFjTingZhi1.setShowOutline(true);
            mFjZiDong1.setShowOutline(true);
            // 匹配选中项
            if (mFjKai1.getId() == id) {
                mFjKai1.setShowOutline(false);
            } else if (mFjTingZhi1.getId() == id) {
                mFjTingZhi1.setShowOutline(false);
            } else if (mFjZiDong1.getId() == id) {
                mFjZiDong1.setShowOutline(false);
            }
        }
    }

    /**
     * 风机控制2
     *
     * @param v
     */
    private void toggleFj2(View v) {
        // Same rules as toggleFj1, applied to the fj2 buttons.
        int id = v.getId();
        BootstrapButton seletedTag = null;
        boolean kai = mFjKai2.isShowOutline();
        boolean tingZhi = mFjTingZhi2.isShowOutline();
        boolean ziDong = mFjZiDong2.isShowOutline();

        if (!kai) {
            seletedTag = mFjKai2;
        } else if (!tingZhi) {
            seletedTag = mFjTingZhi2;
        } else if (!ziDong) {
            seletedTag = mFjZiDong2;
        }
        if (seletedTag == null) {
            ((BootstrapButton) v).setShowOutline(false);
        } else if (seletedTag.getId() == v.getId()) {
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : true);
        } else {
            // 该按钮的所有点击事件还原状态
            mFjKai2.setShowOutline(true);
            mFjTingZhi2.setShowOutline(true);
            mFjZiDong2.setShowOutline(true);
            // 匹配选中项
            if (mFjKai2.getId() == id) {
                mFjKai2.setShowOutline(false);
            } else if (mFjTingZhi2.getId() == id) {
                mFjTingZhi2.setShowOutline(false);
            } else if (mFjZiDong2.getId() == id) {
                mFjZiDong2.setShowOutline(false);
            }
        }
    }

    /**
     * Toggle for the single dg row, with the same three-option rules as the fj rows.
     */
    private void toggleDg(View v) {
        int id = v.getId();
        BootstrapButton seletedTag = null;
        boolean kai = mDgKai.isShowOutline();
        boolean tingZhi = mDgTingZhi.isShowOutline();
        boolean ziDong = mDgZiDong.isShowOutline();

        if (!kai) {
            seletedTag = mDgKai;
        } else if (!tingZhi) {
            seletedTag = mDgTingZhi;
        } else if (!ziDong) {
            seletedTag = mDgZiDong;
        }
        if (seletedTag == null) {
            ((BootstrapButton) v).setShowOutline(false);
        } else if (seletedTag.getId() == v.getId()) {
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : true);
        } else {
            // 该按钮的所有点击事件还原状态
            mDgKai.setShowOutline(true);
            mDgTingZhi.setShowOutline(true);
            mDgZiDong.setShowOutline(true);
            // 匹配选中项
            if (mDgKai.getId() == id) {
                mDgKai.setShowOutline(false);
            } else if (mDgTingZhi.getId() == id) {
                mDgTingZhi.setShowOutline(false);
            } else if (mDgZiDong.getId() == id) {
                mDgZiDong.setShowOutline(false);
            }
        }
    }

    /**
     * Four-option row toggle for fk1, scanning kai, guan, tingzhi, zidong; same selection rules as
     * toggleMb1 without the fangfeng button.
     */
    private void toggleFk1(View v) {
        int id = v.getId();
        BootstrapButton seletedTag = null;
        boolean kai = mFkKai1.isShowOutline();
        boolean guan = mFkGuan1.isShowOutline();
        boolean tingZhi = mFkTingZhi1.isShowOutline();
        boolean ziDong = mFkZiDong1.isShowOutline();

        if (!kai) {
            seletedTag = mFkKai1;
        } else if (!guan) {
            seletedTag = mFkGuan1;
        } else if (!tingZhi) {
            seletedTag = mFkTingZhi1;
        } else if (!ziDong) {
            seletedTag = mFkZiDong1;
        }
        if (seletedTag == null) {
            ((BootstrapButton) v).setShowOutline(false);
        } else if (seletedTag.getId() == v.getId()) {
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : true);
        } else {
            // 该按钮的所有点击事件还原状态
            mFkKai1.setShowOutline(true);
            mFkGuan1.setShowOutline(true);
            mFkTingZhi1.setShowOutline(true);
            mFkZiDong1.setShowOutline(true);
            // 匹配选中项
            if (mFkKai1.getId() == id) {
                mFkKai1.setShowOutline(false);
            } else if (mFkGuan1.getId() == id) {
                mFkGuan1.setShowOutline(false);
            } else if (mFkTingZhi1.getId() == id) {
                mFkTingZhi1.setShowOutline(false);
            } else if (mFkZiDong1.getId() == id) {
                mFkZiDong1.setShowOutline(false);
            }
        }
    }

    /**
     * Same rules as toggleFk1, applied to the fk2 buttons.
     */
    private void toggleFk2(View v) {
        int id = v.getId();
        BootstrapButton seletedTag = null;
        boolean kai = mFkKai2.isShowOutline();
        boolean guan = mFkGuan2.isShowOutline();
        boolean tingZhi = mFkTingZhi2.isShowOutline();
        boolean ziDong = mFkZiDong2.isShowOutline();

        if (!kai) {
            seletedTag = mFkKai2;
        } else if (!guan) {
            seletedTag = mFkGuan2;
        } else if (!tingZhi) {
            seletedTag = mFkTingZhi2;
        } else if (!ziDong) {
            seletedTag = mFkZiDong2;
        }
        if (seletedTag == null) {
            ((BootstrapButton) v).setShowOutline(false);
        } else if (seletedTag.getId() == v.getId()) {
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : true);
        } else {
            // 该按钮的所有点击事件还原状态
            mFkKai2.setShowOutline(true);
            mFkGuan2.setShowOutline(true);
            mFkTingZhi2.setShowOutline(true);
            mFkZiDong2.setShowOutline(true);
            // 匹配选中项
            if (mFkKai2.getId() == id) {
                mFkKai2.setShowOutline(false);
            } else if (mFkGuan2.getId() == id) {
                mFkGuan2.setShowOutline(false);
            } else if (mFkTingZhi2.getId() == id) {
                mFkTingZhi2.setShowOutline(false);
            } else if (mFkZiDong2.getId() == id) {
                mFkZiDong2.setShowOutline(false);
            }
        }
    }

    /**
     * Same rules as toggleFk1, applied to the fk3 buttons.
     */
    private void toggleFk3(View v) {
        int id = v.getId();
        BootstrapButton seletedTag = null;
        boolean kai = mFkKai3.isShowOutline();
        boolean guan = mFkGuan3.isShowOutline();
        boolean tingZhi = mFkTingZhi3.isShowOutline();
        boolean ziDong = mFkZiDong3.isShowOutline();

        if (!kai) {
            seletedTag = mFkKai3;
        } else if (!guan) {
            seletedTag = mFkGuan3;
        } else if (!tingZhi) {
            seletedTag = mFkTingZhi3;
        } else if (!ziDong) {
            seletedTag = mFkZiDong3;
        }
        if (seletedTag == null) {
            ((BootstrapButton) v).setShowOutline(false);
        } else if (seletedTag.getId() == v.getId()) {
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : true);
        } else {
            // 该按钮的所有点击事件还原状态
            mFkKai3.setShowOutline(true);
            mFkGuan3.setShowOutline(true);
            mFkTingZhi3.setShowOutline(true);
            mFkZiDong3.setShowOutline(true);
            // 匹配选中项
            if (mFkKai3.getId() == id) {
                mFkKai3.setShowOutline(false);
            } else if (mFkGuan3.getId() == id) {
                mFkGuan3.setShowOutline(false);
            } else if (mFkTingZhi3.getId() == id) {
                mFkTingZhi3.setShowOutline(false);
            } else if (mFkZiDong3.getId() == id) {
                mFkZiDong3.setShowOutline(false);
            }
        }
    }

    /**
     * Same rules as toggleFk1, applied to the fk4 buttons.
     */
    private void toggleFk4(View v) {
        int id = v.getId();
        BootstrapButton seletedTag = null;
        boolean kai = mFkKai4.isShowOutline();
        boolean guan = mFkGuan4.isShowOutline();
        boolean tingZhi = mFkTingZhi4.isShowOutline();
        boolean ziDong = mFkZiDong4.isShowOutline();

        if (!kai) {
            seletedTag = mFkKai4;
        } else if (!guan) {
            seletedTag = mFkGuan4;
        } else if (!tingZhi) {
            seletedTag = mFkTingZhi4;
        } else if (!ziDong) {
            seletedTag = mFkZiDong4;
        }
        if (seletedTag == null) {
            ((BootstrapButton) v).setShowOutline(false);
        } else if (seletedTag.getId() == v.getId()) {
            seletedTag.setShowOutline(seletedTag.isShowOutline() ? false : true);
        } else {
            // 该按钮的所有点击事件还原状态
            mFkKai4.setShowOutline(true);
            mFkGuan4.setShowOutline(true);
            mFkTingZhi4.setShowOutline(true);
            mFkZiDong4.setShowOutline(true);
            // 匹配选中项
            if (mFkKai4.getId() == id) {
                mFkKai4.setShowOutline(false);
            } else if (mFkGuan4.getId() == id) {
                mFkGuan4.setShowOutline(false);
            } else if (mFkTingZhi4.getId() == id) {
                mFkTingZhi4.setShowOutline(false);
            } else if (mFkZiDong4.getId() == id) {
                mFkZiDong4.setShowOutline(false);
            }
        }
    }

    /**
     * Reads the fk1 row: the trimmed label of the first button with outline off, in the toggle's
     * scan order, or "不操作" when all are outlined. The button label itself is the value that gets
     * sent, so changing a label changes the command.
     */
    private String getFkCz1() {
        String cz = "不操作";
        if (!mFkKai1.isShowOutline()) {
            cz = mFkKai1.getText().toString().trim();
        } else if (!mFkGuan1.isShowOutline()) {
            cz = mFkGuan1.getText().toString().trim();
        } else if (!mFkTingZhi1.isShowOutline()) {
            cz = mFkTingZhi1.getText().toString().trim();
        } else if (!mFkZiDong1.isShowOutline()) {
            cz = mFkZiDong1.getText().toString().trim();
        }
        return cz;
    }

    /**
     * Same read as getFkCz1 for the fk2 row.
     */
    private String getFkCz2() {
        String cz = "不操作";
        if (!mFkKai2.isShowOutline()) {
            cz = mFkKai2.getText().toString().trim();
        } else if (!mFkGuan2.isShowOutline()) {
            cz = mFkGuan2.getText().toString().trim();
        } else if (!mFkTingZhi2.isShowOutline()) {
            cz = mFkTingZhi2.getText().toString().trim();
        } else if (!mFkZiDong2.isShowOutline()) {
            cz = mFkZiDong2.getText().toString().trim();
        }
        return cz;
    }

    /**
     * Same read as getFkCz1 for the fk3 row.
     */
    private String getFkCz3() {
        String cz = "不操作";
        if (!mFkKai3.isShowOutline()) {
            cz = mFkKai3.getText().toString().trim();
        } else if (!mFkGuan3.isShowOutline()) {
            cz = mFkGuan3.getText().toString().trim();
        } else if (!mFkTingZhi3.isShowOutline()) {
            cz = mFkTingZhi3.getText().toString().trim();
        } else if (!mFkZiDong3.isShowOutline()) {
            cz = mFkZiDong3.getText().toString().trim();
        }
        return cz;
    }

    /**
     * Same read as getFkCz1 for the fk4 row.
     */
    private String getFkCz4() {
        String cz = "不操作";
        if (!mFkKai4.isShowOutline()) {
            cz = mFkKai4.getText().toString().trim();
        } else if (!mFkGuan4.isShowOutline()) {
            cz = mFkGuan4.getText().toString().trim();
        } else if (!mFkTingZhi4.isShowOutline()) {
            cz = mFkTingZhi4.getText().toString().trim();
        } else if (!mFkZiDong4.isShowOutline()) {
            cz = mFkZiDong4.getText().toString().trim();
        }
        return cz;
    }

    /**
     * Five-option read for the mb1 row; fangfeng is checked last, matching toggleMb1.
     */
    private String getMbCz1() {
        String cz = "不操作";
        if (!mMbKai1.isShowOutline()) {
            cz = mMbKai1.getText().toString().trim();
        } else if (!mMbGuan1.isShowOutline()) {
            cz = mMbGuan1.getText().toString().trim();
        } else if (!mMbTingZhi1.isShowOutline()) {
            cz = mMbTingZhi1.getText().toString().trim();
        } else if (!mMbZiDong1.isShowOutline()) {
            cz = mMbZiDong1.getText().toString().trim();
        } else if (!mMbFf1.isShowOutline()) {
            cz = mMbFf1.getText().toString().trim();
        }
        return cz;
    }

    /**
     * Same read as getMbCz1 for the mb2 row.
     */
    private String getMbCz2() {
        String cz = "不操作";
        if (!mMbKai2.isShowOutline()) {
            cz = mMbKai2.getText().toString().trim();
        } else if (!mMbGuan2.isShowOutline()) {
            cz = mMbGuan2.getText().toString().trim();
        } else if (!mMbTingZhi2.isShowOutline()) {
            cz = mMbTingZhi2.getText().toString().trim();
        } else if (!mMbZiDong2.isShowOutline()) {
            cz = mMbZiDong2.getText().toString().trim();
        } else if (!mMbFf2.isShowOutline()) {
            cz = mMbFf2.getText().toString().trim();
        }
        return cz;
    }

    /**
     * Three-option read for the fj1 row, in the order kai, tingzhi, zidong.
     */
    private String getFjCz1() {
        String cz = "不操作";
        if (!mFjKai1.isShowOutline()) {
            cz = mFjKai1.getText().toString().trim();
        } else if (!mFjTingZhi1.isShowOutline()) {
            cz = mFjTingZhi1.getText().toString().trim();
        } else if (!mFjZiDong1.isShowOutline()) {
            cz = mFjZiDong1.getText().toString().trim();
        }
        return cz;
    }

    /**
     * Same read as getFjCz1 for the fj2 row.
     */
    private String getFjCz2() {
        String cz = "不操作";
        if (!mFjKai2.isShowOutline()) {
            cz = mFjKai2.getText().toString().trim();
        } else if (!mFjTingZhi2.isShowOutline()) {
            cz = mFjTingZhi2.getText().toString().trim();
        } else if (!mFjZiDong2.isShowOutline()) {
            cz = mFjZiDong2.getText().toString().trim();
        }
        return cz;
    }

    /**
     * Three-option read for the dg row, in the same order as toggleDg.
     */
    private String getDgCz() {
        String cz = "不操作";
        if (!mDgKai.isShowOutline()) {
            cz = mDgKai.getText().toString().trim();
        } else if (!mDgTingZhi.isShowOutline()) {
            cz = mDgTingZhi.getText().toString().trim();
        } else if (!mDgZiDong.isShowOutline()) {
            cz = mDgZiDong.getText().toString().trim();
        }
        return cz;
    }

    /**
     * Sets image and tag together; the Boolean tag is the only record of the switch state and is
     * read by the click handler and by submit.
     */
    protected void toggleSwitch(ImageView img, boolean open) {
        img.setImageResource(open ? R.drawable.switch_on : R.drawable.switch_off);
        img.setTag(open);
    }

    /**
     * Handles the status reply: a reply that passes eventBaseDeal is decoded into mInfo and
     * enables the group controls; any other reply closes the view.
     */
    private class OnGetDeviceStat_1_16_InfoEvent extends Subscriber<GetDeviceStat_1_16_InfoEvent> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(GetDeviceStat_1_16_InfoEvent event) {
            mProgressView.dismiss();
            // eventBaseDeal comes from SmartView; when it returns false the view closes before any
            // state is set, so mInfo stays null.
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                // Decodes the reply's JSON data into DeviceStat_1_16_Info; this is the only
                // assignment of mInfo in this class.
                mInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceStat_1_16_Info.class);
                mGroupText.setText("当前组号为" + mInfo.fzh + ",如果选中,则控制整组");
                // The group switch starts on and gets its tag here, so a submit controls the whole
                // group unless the user turns it off first.
                toggleSwitch(mIsCheckGroup, true);
            }
        }
    }

    /**
     * Handles the submit reply: a failed base check closes the view; success starts the result
     * query; a reply that passes the base check without success shows its msg, and its OK closes
     * the view.
     */
    private class OnDeviceCtrl_1_16_RemoteEvent extends Subscriber<DeviceCtrl_1_16_RemoteEvent> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(DeviceCtrl_1_16_RemoteEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
            } else if (event.apiResult.success()) {
                // Progress is shown again right after the dismiss above, covering the result
                // query.
                mProgressView.show("正在查询指令结果...");
                // Queries with the termId carried on the event rather than mTermId; the reply goes
                // to OnDeviceCtrl_1_16_AskRemoteEvent on the main thread.
                new DeviceCtrl_1_16_AskRemoteObservable(event.termId).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnDeviceCtrl_1_16_AskRemoteEvent());
            } else {
                // 发送失败
                DialogFactory.createGenericDialog(mContext, "提示",
                        event.apiResult.msg, "确定", new DialogInterface.OnClickListener() {
                            // On this failure path only this view closes; the owner's listener is
                            // not called.
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        }).show();
            }
        }
    }

    /**
     * Handles the result query: a reply that passes eventBaseDeal has its data text shown in a
     * dialog; any other reply closes the view.
     */
    private class OnDeviceCtrl_1_16_AskRemoteEvent extends Subscriber<DeviceCtrl_1_16_AskRemoteEvent> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(DeviceCtrl_1_16_AskRemoteEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                dismiss();
            } else {
                DialogFactory.createGenericDialog(mContext, "提示",
                        event.apiResult.data, "确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The owner is told first, then this view dismisses itself.
                                mOnClickListener.dismiss();
                                dismiss();
                            }
                        }).show();
            }
        }
    }
}
