/*
 * Settings screen that shows device, storage, memory and network details and, for an unbound
 * device, forms and a QR code for binding it. The constructor inflates the layout, installs key
 * handling and runs initView. initView reads is_bind, wires every control and starts a background
 * thread that once a second refreshes the clock and network line and counts idle seconds against
 * timeoutSeconds. Touches and key presses reset that count. An unbound device also gets a one-shot
 * location fix whose coordinates and area name feed the QR code and bindWithPhone. Both bind
 * methods save is_bind and return to the player on success.
 */
package com.torsania.player.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.R;
import com.torsania.player.sdk.common.ApiConfig;
import com.torsania.player.sdk.common.ServiceStatus;
import com.torsania.player.sdk.common.TextSizeConfig;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.dataRepository.local.PlayerCleanIntentService;
import com.torsania.player.sdk.dataRepository.remote.http.entities.NetWork;
import com.torsania.player.sdk.binding.SettingBinding;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.manager.SystemInfoManager;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.DeviceUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.NetworkUtils;
import com.torsania.player.sdk.util.QRCodeUtil;
import com.torsania.player.sdk.view.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SettingView extends FrameLayout {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child handles the touch, so a touch anywhere in the panel, even one a
        // child consumes, restarts the idle count.
        Logger.d(TAG, "dispatchTouchEvent: ");
        idleCounter = 0;
        return super.dispatchTouchEvent(ev);
    }

    private static final String TAG = "SettingView";
    /**
     * Constructor context, used for toasts, the Wi-Fi name, the local broadcast and the location
     * client.
     */
    private Context context;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    /**
     * Current worker running timerTask; a fresh Thread is made from the same task on detach
     * because a Thread cannot be started twice.
     */
    private Thread timerThread;
    private Runnable timerTask;
    /**
     * Incremented by the timer thread each second and reset to 0 from touch and key handlers on
     * the UI thread.
     */
    private int idleCounter = 0;//闲置秒数（无接触）
    /**
     * Compared by exact equality in the timer loop, so a reached timeout fires once and the
     * counter then runs past it; initView forces -1 for unbound devices and for abnormal service
     * status.
     */
    private int timeoutSeconds = -1;//超时返回秒数(负数表示不超时)
    /**
     * Location results written by startLocation; all stay null until a successful fix, and
     * showQrCode prints empty text for a null latitude or longitude.
     */
    private Long adCode;
    private Double longitude;
    private Double latitude;
    private String address;
    private String aoiName;//地理位置

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shared by the back button and each form field. BACK is consumed on both down and up, so the
     * field never acts on it. On release, focus moves to this panel, so a second BACK reaches the
     * panel's own listener, which clicks the back button when it is visible. Any key resets the
     * idle count.
     */
    private OnKeyListener backKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //重置闲置秒数
            idleCounter = 0;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.d(TAG, "child FocusView onKey: KEYCODE_BACK");
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    requestFocus();
                }
                return true;
            }
            // Other keys pass through so D-pad moves and text entry still work.
            return false;
        }
    };

    /**
     * 初始化控件
     */

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with attach set to true, so the layout's views become children of this
        // FrameLayout; the binding must exist before initView and the key listener below use it.
        settingBinding = SettingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setId(R.id.settingView);
        //获取焦点
        setFocusable(true);
        // Focusable in touch mode too, so requestFocus here, in onTouchEvent and in
        // backKeyListener can succeed after touch input.
        setFocusableInTouchMode(true);
        //处理按键
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Logger.d(TAG, "onKey: ");
                idleCounter = 0;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        Logger.d(TAG, "onKey: KEYCODE_BACK");
                        // Acts only on ACTION_UP, so one press clicks once, and only while the
                        // back button is visible; BACK is consumed either way, so while the button
                        // is hidden the key does nothing here.
                        if (settingBinding.backButton.getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_UP) {
                            settingBinding.backButton.performClick();
                        }
                        return true;
                }
                return false;
            }
        });
        // Takes focus at once so key events reach the listener above before the user touches
        // anything.
        requestFocus();
        initView();
    }

    /**
     * 更新网络状态
     */

    public void updateNetworkStatus() {
        // Called from the timer thread about once a second; the text is built on that thread and
        // only the view updates are posted to the UI thread.
        StringBuilder status = new StringBuilder();
        boolean connected ;
        if (NetworkUtils.isNetworkConnected()) {
            connected =true;
            // Each type yields one label: Wi-Fi shows the network name from NetworkUtils, and
            // unmatched types get a fixed unknown label.
            switch (NetworkUtils.getNetworkType()) {
                case NETWORK_2G:
                    status.append("2G");
                    break;
                case NETWORK_3G:
                    status.append("3G");
                    break;
                case NETWORK_4G:
                    status.append("4G");
                    break;

                case WIFI:
                    String wifiName = NetworkUtils.getWifiName(context);
                    status.append(wifiName);
                    break;

                case ETHERNET:
                    status.append("以太网");
                    break;

                default:
                    status.append("未知网络类型");
                    break;
            }
            String ip = "";
            // Keeps the IPv4 of the last enabled entry, so with two enabled adapters the later one
            // wins; with none the label ends in a space and an empty address.
            for (NetWork n : NetworkUtils.getSimpleNetworks()) {
                if (n.getIsEnable()) {
                    ip = n.getIpv4();
                }
            }
            status.append(" ").append(ip);
        } else {
            status.append("无网络");
            connected = false;
        }
        // connected is assigned exactly once on each path, which keeps it effectively final so the
        // runnable can capture it.
        post(new Runnable() {
            @Override
            public void run() {
                settingBinding.netStatus.setValue(status.toString());
                settingBinding.netStatus.setIcon(connected ? R.drawable.networkconnected : R.drawable.networkdisconnect);
            }
        });
    }

    void showQrAndLocate() {
        // The input form is shown even when the early return below skips the QR code and location.
        settingBinding.inputLayout.setVisibility(VISIBLE);
        String betaVersionParamWindowType = PreferenceCache.getMainStore().getString("beta_version_param_window_type");
        // A non-empty beta_version_param_window_type value stops here, leaving the QR image unset
        // and making no location request.
        if (!TextUtils.isEmpty(betaVersionParamWindowType)){
            return;
        }
        // Draws the QR code at once with empty coordinates; a later successful fix in
        // startLocation draws it again with them.
        showQrCode();
        startLocation();
    }

    private SettingBinding settingBinding;

    /**
     * 初始化Item
     */
    public void initView() {
        // Sizes are raw pixels from TextSizeConfig, so they are not scaled by screen density.
        settingBinding.date.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeLarge);
        settingBinding.time.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
        settingBinding.infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeMedium);
        settingBinding.titleWelcome.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeMedium);
        settingBinding.radioButtonCreate.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
        settingBinding.phoneNumOfCreate.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
        settingBinding.phoneNumOfBind.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
        settingBinding.positionName.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
        settingBinding.positionSerial.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
        settingBinding.createPlayerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
        settingBinding.bindButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeSmall);
        settingBinding.qrCodePromptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeConfig.getInstance().sizeLarge);
        // SimpleDateFormat is not thread-safe; timeFormat is only used inside runnables posted to
        // the UI thread, never on the timer thread itself.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        //是否绑定
        boolean isBind = PreferenceCache.getMainStore().getBoolean("is_bind");
        // Loop body: post the clock text, refresh the network line, test the idle timeout, then
        // sleep one second. It runs until an interrupt. An interrupt that lands outside sleep is
        // still caught, because sleep throws at once when the interrupt flag is already set.
        timerTask = new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                settingBinding.time.setText(timeFormat.format(new Date()));
                            }
                        });
                        //更新网络状态
                        updateNetworkStatus();
                        //超时检查
                        if (idleCounter++ == timeoutSeconds) {
                            // The check above compares the old count and then increments. With
                            // timeoutSeconds 30, the return fires on the tick that reads 30, about
                            // 31 seconds after the last reset. A negative timeout never matches a
                            // count that starts at 0.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    PlayerController.getInstance().backToPlayer();
                                }
                            });
                        }
                        // Sleep time plus the work above sets the cadence, so the clock and the
                        // idle count drift slightly from wall-clock seconds.
                        Thread.sleep(1 * 1000L);
                    }
                } catch (InterruptedException e) {

                    Logger.e(TAG, "timerThread be interrupted, run to end", e);
                }
            }
        };
        // Created but not started here; the start further down or onAttachedToWindow starts it.
        timerThread = new Thread(timerTask);

        String appVer = String.format("%s版%s", "正式", AppUtils.getAppVersionCode());
        String factoryModel = DeviceUtils.getManufacturer();
        String osVersion = DeviceUtils.getOsVersion();
        String width = String.valueOf(PlayerController.getInstance().getScreenWidth());
        String height = String.valueOf(PlayerController.getInstance().getScreenHeight());
        String total = SystemInfoManager.getInstance().getDiskTotalText();
        String used = SystemInfoManager.getInstance().getDiskUsedText();
        int disk_usage = SystemInfoManager.getInstance().getDiskUsedPercent();
        String ram_used = SystemInfoManager.getInstance().getMemUsedText();
        String ram_total = SystemInfoManager.getInstance().getMemTotalText();
        int ram_usage = SystemInfoManager.getInstance().getMemUsedPercent();
        boolean isRoot = AppUtils.isAppRootV2();
        String oemInfo = DeviceUtils.getBuildModel();
        // Status text comes from the locally stored player info; the same status decides the
        // abnormal-service branch further down.
        String servicesStatuText = ServiceStatus.getStatusText(PlayerInfoManager.getInstance().getLocalPlayerInfo().getStatus());
        Long positionId = PlayerInfoManager.getInstance().getLocalPlayerInfo().getPositionId();
        String positionIdStr = "";
        // A null or non-positive position id leaves the displayed field empty.
        if (positionId != null && positionId > 0) {
            positionIdStr += PlayerInfoManager.getInstance().getLocalPlayerInfo().getPositionId();
        }

        // Read from the persistent store, which is separate from the main store holding is_bind.
        boolean isUseCompatVideoView = PreferenceCache.getPersistStore().getBoolean("USE_COMPAT_VIDEO_VIEW");

        //控件赋值
        settingBinding.date.setText(dateFormat.format(new Date()));
        settingBinding.appVer.setText(appVer);
        // Storage and memory each show used and total text from SystemInfoManager, with the used
        // percentage as the bar's progress.
        settingBinding.storage.setValue(String.format("已用%sGB,共%sGB", used, total));
        settingBinding.storage.setProgress(disk_usage);
        settingBinding.ram.setValue(String.format("已用%sGB,共%sGB", ram_used, ram_total));
        settingBinding.ram.setProgress(ram_usage);

        settingBinding.multiButton.setCode(PlayerController.getInstance().getPlayerCode());
        settingBinding.multiButton.setIsRoot(isRoot);
        settingBinding.multiButton.setFactoryModel(String.format("%s:%s", factoryModel, oemInfo));
        settingBinding.multiButton.setServicesStatuText(servicesStatuText);
        settingBinding.multiButton.setPositionId(positionIdStr);
        settingBinding.multiButton.setOsVersion(String.format("Android %s", osVersion));
        settingBinding.multiButton.setResolution(String.format("%sx%s", width, height));

        settingBinding.backButton.setBackground(getResources().getDrawable(R.drawable.selector_back_button));

        settingBinding.backButton.setFocusable(true);

        // The back button shares backKeyListener, so BACK while it is focused only moves focus to
        // the panel, where the next BACK clicks it.
        settingBinding.backButton.setOnKeyListener(backKeyListener);

        settingBinding.backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posted so backToPlayer runs after the click dispatch returns rather than inside
                // it.
                post(new Runnable() {

                    @Override
                    public void run() {
                        PlayerController.getInstance().backToPlayer();
                    }

                });
            }
        });

        settingBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButtonCreate) {
                    Logger.d(TAG, "onCheckedChanged: create");
                    // bringToFront moves the child to the end of the child list, so index 0 then
                    // names a different child. Each change of checked button therefore cycles the
                    // panels of flBindShift instead of choosing one by id. RadioGroup reports a
                    // change only when the checked id differs.
                    settingBinding.flBindShift.getChildAt(0).bringToFront();

                } else if (checkedId == R.id.radioButtonBind) {
                    Logger.d(TAG, "onCheckedChanged: bind");
                    settingBinding.flBindShift.getChildAt(0).bringToFront();
                }

            }

        });

        settingBinding.radioButtonCreate.setFocusable(true);
        // The focus ids here and below chain each form top to bottom for the D-pad: radio button,
        // phone, position name or serial, then the action button.
        settingBinding.radioButtonCreate.setNextFocusDownId(R.id.phoneNumOfCreate);
        settingBinding.radioButtonCreate.setNextFocusRightId(R.id.radioButtonBind);
        settingBinding.radioButtonCreate.setOnKeyListener(backKeyListener);
        // Focusing a radio button checks it, so moving focus with the D-pad also switches the
        // form.
        settingBinding.radioButtonCreate.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    settingBinding.radioGroup.check(settingBinding.radioButtonCreate.getId());
                }
            }
        });

        settingBinding.phoneNumOfCreate.setFocusable(true);
        settingBinding.phoneNumOfCreate.setNextFocusUpId(R.id.radioButtonCreate);
        settingBinding.phoneNumOfCreate.setNextFocusDownId(R.id.positionName);
        settingBinding.phoneNumOfCreate.setOnKeyListener(backKeyListener);

        settingBinding.positionName.setFocusable(true);
        settingBinding.positionName.setNextFocusUpId(R.id.phoneNumOfCreate);
        settingBinding.positionName.setNextFocusDownId(R.id.createPlayerButton);
        settingBinding.positionName.setOnKeyListener(backKeyListener);

        settingBinding.createPlayerButton.setFocusable(true);
        settingBinding.createPlayerButton.setNextFocusUpId(R.id.positionName);
        settingBinding.createPlayerButton.setOnKeyListener(backKeyListener);
        settingBinding.createPlayerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bindWithPhone();
            }
        });

        settingBinding.radioButtonBind.setFocusable(true);
        settingBinding.radioButtonBind.setNextFocusDownId(R.id.phoneNumOfBind);
        settingBinding.radioButtonBind.setOnKeyListener(backKeyListener);
        settingBinding.radioButtonBind.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    settingBinding.radioGroup.check(settingBinding.radioButtonBind.getId());
                }
            }
        });

        settingBinding.phoneNumOfBind.setFocusable(true);
        settingBinding.phoneNumOfBind.setNextFocusDownId(R.id.positionSerial);
        settingBinding.phoneNumOfBind.setNextFocusUpId(R.id.radioButtonBind);
        settingBinding.phoneNumOfBind.setOnKeyListener(backKeyListener);

        settingBinding.positionSerial.setFocusable(true);
        settingBinding.positionSerial.setNextFocusDownId(R.id.bindButton);
        settingBinding.positionSerial.setNextFocusUpId(R.id.phoneNumOfBind);
        settingBinding.positionSerial.setOnKeyListener(backKeyListener);
        settingBinding.bindButton.setFocusable(true);
        settingBinding.bindButton.setNextFocusUpId(R.id.positionSerial);
        settingBinding.bindButton.setOnKeyListener(backKeyListener);

        settingBinding.bindButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bindWithSerial();
            }
        });

        settingBinding.time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the clock sends a local broadcast with the timing action; only receivers
                // registered in this process through LocalBroadcastManager get it.
                Intent intent = new Intent();
                intent.setAction("com.torsania.player.action.timing");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });

        if (!isBind) {
            // Unbound: no timeout, no back button, the binding form with QR code and location, and
            // D-pad down from the panel goes to the create option.
            timeoutSeconds = -1;
            settingBinding.backButton.setVisibility(GONE);
            showQrAndLocate();
            setNextFocusDownId(R.id.radioButtonCreate);
        } else {
            // Bound: the form is hidden and D-pad down from the panel goes to the back button.
            settingBinding.inputLayout.setVisibility(GONE);
            settingBinding.backButton.setVisibility(VISIBLE);
            setNextFocusDownId(R.id.backButton);
        }

        //状态异常处理
        if (isBind && !ServiceStatus.NORMAL.getCode().equals(PlayerInfoManager.getInstance().getLocalPlayerInfo().getStatus())) {
            // Bound with a status other than NORMAL, including a null status: the timeout stays
            // off and the back button is hidden, so neither the panel's BACK handler nor the timer
            // leaves this screen.
            timeoutSeconds = -1;
            settingBinding.infoText.setTextColor(Color.RED);
            settingBinding.infoText.setText("服务已过期或未开通,请登录平台处理");
            settingBinding.backButton.setVisibility(GONE);
        }

        // Starts the loop during construction, before the view is attached. onAttachedToWindow
        // then finds the thread no longer NEW and leaves it alone, avoiding a second start that
        // Thread would reject.
        if (!timerThread.isAlive()) {
            timerThread.start();
        }

        settingBinding.ram.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.connectDeviceUseTcp();
            }
        });

        settingBinding.cleanMat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queues two service requests in order: startDeleteAllMat, then
                // startDeleteAllCache.
                PlayerCleanIntentService.startDeleteAllMat(getContext());
                PlayerCleanIntentService.startDeleteAllCache(getContext());
            }
        });

        // The saved state is applied before the listener is attached, so restoring it does not
        // write the preference again.
        settingBinding.compatBlackVideoButton.setSwitchChecked(isUseCompatVideoView);
        settingBinding.compatBlackVideoButton.setToggleListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.d(TAG, "onCheckedChanged: " + isChecked);
                PreferenceCache.getPersistStore().putBoolean("USE_COMPAT_VIDEO_VIEW", isChecked);
            }
        });
        // A click anywhere on the item flips the switch, which fires the toggle listener above and
        // persists the new value.
        settingBinding.compatBlackVideoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingBinding.compatBlackVideoButton.toggleSwitch();
            }
        });

        settingBinding.onPutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The target activity is named by a class string inside this app's package, so a
                // renamed class only shows up as a failure when the button is clicked.
                intent.setComponent(new ComponentName(getContext().getPackageName(),"com.torsania.player.plan.OnPutPlanActivity"));
                getContext().startActivity(intent);
            }
        });

        settingBinding.playerInfoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getContext().getPackageName(),"com.torsania.player.playerinfo.PlayerInfoActivity"));
                getContext().startActivity(intent);
            }
        });
    }

    public void bindWithSerial() {
        // Checks phone, then serial, then player code; the first empty one gets a toast and ends
        // the method before any request.
        String phone = settingBinding.phoneNumOfBind.getText().toString().trim();
        String s_num = settingBinding.positionSerial.getText().toString().trim();
        String playerCode = PlayerController.getInstance().getPlayerCode();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号", context);
            return;
        }
        if (TextUtils.isEmpty(s_num)) {
            ToastUtils.showToast("请输入设备序号", context);
            return;
        }
        if (TextUtils.isEmpty(playerCode)) {
            ToastUtils.showToast("未获取到编码", context);
            return;
        }
        //序列号绑定
        PlayerRepository.getInstance().registerDevice(playerCode, phone, s_num)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // An error shows its message as a toast and leaves the form as it is.
                        ToastUtils.showToast(e.getMessage(), context);
                        Logger.e(TAG, "accept: ", e);
                    }

                    @Override
                    public void onNext(String value) {
                        // Storing is_bind makes the next SettingView built by initView show the
                        // bound layout; then control returns to the player.
                        PreferenceCache.getMainStore().putBoolean("is_bind", true);
                        PlayerController.getInstance().backToPlayer();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * The position name may be empty, and the address, coordinates, adCode and aoiName stay null
     * until a location fix succeeds. createPlayerButton is disabled for the request and re-enabled
     * only on error. On success is_bind is saved and the player resumes.
     */
    public void bindWithPhone() {
        final String phone = settingBinding.phoneNumOfCreate.getText().toString().trim();
        String position = settingBinding.positionName.getText().toString().trim();
        String playerCode = PlayerController.getInstance().getPlayerCode();
        int width = PlayerController.getInstance().getScreenWidth();
        int height = PlayerController.getInstance().getScreenHeight();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号", context);
            return;
        }
        if (TextUtils.isEmpty(playerCode)) {
            ToastUtils.showToast("未获取到编码", context);
            return;
        }

        // Disabled before the request so further clicks cannot send duplicate submissions while it
        // runs.
        settingBinding.createPlayerButton.setEnabled(false);
        // Location fields are read at click time; a fix that arrives after the click is not part
        // of this request.
        PlayerRepository.getInstance().submitPlayRecord(playerCode, phone, position, address, longitude, latitude, adCode, aoiName, width, height)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Long value) {
                        PreferenceCache.getMainStore().putBoolean("is_bind", true);
                        PlayerController.getInstance().backToPlayer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage(), context);
                        Logger.e(TAG, "accept: ", e);
                        settingBinding.createPlayerButton.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.d(TAG, "onAttachedToWindow: ");
        // Starts only a NEW thread. After a detach the replacement thread is NEW, so re-attaching
        // starts a fresh loop; on the first attach the thread started in initView is already
        // running.
        if (timerThread.getState() == Thread.State.NEW) {
            timerThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.d(TAG, "onDetachedFromWindow: ");
        // The interrupt ends the loop at its next sleep; an unstarted Thread for the same task is
        // kept for a later attach.
        timerThread.interrupt();
        timerThread = new Thread(timerTask);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only when no child consumed the touch; focus moves to the panel and the create
        // form's phone field loses focus.
        requestFocus();
        settingBinding.phoneNumOfCreate.clearFocus();
        return super.onTouchEvent(event);
    }

    public void startLocation() {
        // Both privacy flags are set on every call, before the client is created; a constructor
        // failure is toasted and nothing else happens.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        final AMapLocationClient client;
        try {
            //初始化定位
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            ToastUtils.showToast(e.getMessage(), context);
            return;
        }
        //设置定位参数
        AMapLocationClientOption optionPrecision = new AMapLocationClientOption();
        optionPrecision.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
        // A single fix is requested, so the listener normally fires once; each branch below stops
        // and destroys the client.
        optionPrecision.setOnceLocation(true);
        //设置定位回调监听
        AMapLocationListener aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location is ignored. A failed fix is toasted, and the client is stopped
                // and destroyed.
                if (null != location) {
                    if (location.getErrorCode() == 0) {
                        address = location.getAddress();
                        aoiName = location.getAoiName();
                        longitude = location.getLongitude();
                        latitude = location.getLatitude();
                        // An empty or null area code is stored as null; otherwise the text is
                        // parsed as a number.
                        adCode = TextUtils.isEmpty(location.getAdCode()) ? null : Long.valueOf(location.getAdCode());
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces any text typed into the position field with the fix's
                                // area name, then redraws the QR code with the new coordinates.
                                settingBinding.positionName.setText(aoiName);
                                showQrCode();
                            }
                        });
                        client.stopLocation();
                        client.onDestroy();
                    } else {
                        Logger.e(TAG, "onLocationChanged: " + location.getErrorInfo());
                        ToastUtils.showToast(location.getErrorInfo(), context);
                        client.stopLocation();
                        client.onDestroy();
                    }
                }
            }
        };
        client.setLocationOption(optionPrecision);
        client.setLocationListener(aMapLocationListener);
        client.startLocation();
    }

    public void showQrCode() {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        // Without a player code nothing is drawn and the previous image stays.
        if (TextUtils.isEmpty(playerCode)) {
            Logger.e(TAG, "showQrcode: playerCode empty");
            return;
        }
        int width = PlayerController.getInstance().getScreenWidth();
        int height = PlayerController.getInstance().getScreenHeight();
        String format;
        // The TEST request type uses bindPlayerUrl; every other type uses bindPlayerIdcUrl.
        switch (PlayerController.getInstance().getPlayerRequestType()) {
            case TEST:
                format = ApiConfig.bindPlayerUrl;
                break;
            default:
                format = ApiConfig.bindPlayerIdcUrl;
                break;
        }
        // The template gets five values in order: player code, screen width, screen height,
        // latitude, longitude; a null coordinate becomes an empty string.
        format = String.format(format, playerCode, width, height, latitude == null ? "" : latitude, longitude == null ? "" : longitude);
        Logger.d("PlayerManager", "showQrCode: " + format);
        // Encodes at size 200 in black on white, and the result replaces the current image.
        Bitmap bitmap = QRCodeUtil.encodeQRCode(format, 200, Color.BLACK, Color.WHITE, null);
        settingBinding.qrCodeImageView.setImageBitmap(bitmap);
    }
}
