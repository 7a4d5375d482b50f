/*
 * Builds the player's full-screen settings panel. It shows device, storage, network and clock
 * details, and on a device that is not yet bound it also shows create and bind forms and a QR code
 * that carries the player code, screen size and location. The three-argument constructor inflates
 * the layout and calls initView, which sets up fonts, focus chains, listeners and a one-second
 * timer thread. That thread posts clock and network updates to the UI, and it posts
 * PlayerController.exitSetting once idleCounter equals idleLimit. Keys, touches and bind-state
 * refreshes reset idleCounter, and an idleLimit of -1 keeps the panel open. A location fix fills
 * the fields that submitCreate sends, and a successful create or bind stores is_bind and leaves
 * the panel.
 */
package com.torsania.player.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.Constants;
import com.torsania.player.sdk.common.FontSizeConfig;
import com.torsania.player.sdk.common.ServiceStatus;
import com.torsania.player.sdk.dataRepository.ScreenDataManager;
import com.torsania.player.sdk.dataRepository.http.entities.NetWork;
import com.torsania.player.sdk.databinding.SettingViewBinding;
import com.torsania.player.sdk.manager.PlayerController;
import com.torsania.player.sdk.manager.PlayerManager;
import com.torsania.player.sdk.manager.StorageInfoManager;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.DeviceUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.NetworkUtils;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.QRCodeUtil;
import com.torsania.player.sdk.util.SharedPreferencesUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设置界面
 */
public class SettingView extends FrameLayout {
    private static final String TAG = "SettingView";
    private Context context;
    private SettingViewBinding binding;
    /**
     * Location results from requestLocation. Each stays null until a successful fix arrives, and
     * submitCreate passes them on as they are, so a create sent before the fix carries nulls.
     */
    private String address;
    private String aoiName;
    private Double longitude;
    private Double latitude;
    /**
     * Both are created in initView. timeFormat is only used inside runnables posted to the UI
     * thread.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    private Long adCode;
    /**
     * The timer thread and its loop body. initView creates and starts the thread, and
     * onDetachedFromWindow interrupts it, which ends the loop. onAttachedToWindow then starts a
     * new Thread on the same task, because a finished Thread cannot be started again.
     */
    private Thread timerThread;
    private Runnable timerTask;
    /**
     * Timer ticks since the last key, touch or bind-state reset. The panel exits when the count
     * equals idleLimit. A counter that starts at 0 and counts up does not meet -1 in practice, so
     * -1 turns the auto exit off. With 60, the check passes on the 61st tick, about 60 seconds
     * after the last reset.
     */
    private int idleCounter = 0;
    private int idleLimit = 60;

    /**
     * Chains to the three-argument constructor, which does all the setup.
     */
    public SettingView(Context context) {
        this(context, null);
    }

    /**
     * Shared by every focusable child of the forms, and any key resets the idle count. Back is
     * consumed on both key down and key up, and on key up focus returns to this panel, so a second
     * Back reaches the panel's own listener. Other keys return false, so focus movement and text
     * input still work.
     */
    private OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            idleCounter = 0;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.d(TAG, "child FocusView onKey: KEYCODE_BACK");
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    SettingView.this.requestFocus();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Sees every touch before any child does, so a touch anywhere in the panel resets the idle
     * count even when a child consumes the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.d("SettingView", "dispatchTouchEvent: ");
        idleCounter = 0;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Renders the QR code from the player code, the screen size and the current coordinates. Until
     * a location fix arrives, latitude and longitude are formatted as empty strings.
     * requestLocation calls this method again after a fix, so the code then carries the
     * coordinates. The method returns without touching the image when the player code is empty.
     */
    public void showQrCode() {
        String duniqueCode = PlayerController.getInstance().getPlayerCode();
        if (TextUtils.isEmpty(duniqueCode)) {
            Logger.e(TAG, "showQrcode: playerCode empty");
            return;
        }
        int screenWidth = PlayerController.getInstance().getScreenWidth();
        int screenHeight = PlayerController.getInstance().getScreenHeight();
        String qrCodeContent;
        // The TEST environment has its own format string, and every other environment uses the
        // default one.
        switch (PlayerController.getInstance().getEnvironment()) {
            case TEST:
                qrCodeContent = Constants.QR_CODE_FORMAT_TEST;
                break;
            default:
                qrCodeContent = Constants.QR_CODE_FORMAT;
                break;
        }

        // Arguments go in the order code, width, height, latitude, longitude. Each ternary yields
        // either the Double or an empty string as a single argument.
        qrCodeContent = String.format(qrCodeContent, duniqueCode, screenWidth, screenHeight,
                (Object) (latitude == null ? "" : latitude),
                (Object) (longitude == null ? "" : longitude));
        Log.d("PlayerManager", "showQrCode: " + qrCodeContent);

        Bitmap qrcodeBitmap = QRCodeUtil.encodeQRCode(qrCodeContent, 200,
                Color.BLACK, Color.WHITE, null);
        binding.qrCodeImage.setImageBitmap(qrcodeBitmap);
    }

    /**
     * Re-applies the bound or unbound state from the is_bind preference and the player's service
     * status, following the same rules as the end of initView, so the panel can be refreshed
     * without being rebuilt. Unbound: auto exit off, back button hidden, forms and QR shown,
     * status and position refreshed. Bound with a status other than NORMAL: auto exit off, red
     * notice, back button hidden. Bound and NORMAL: a fresh 60-second idle window and a visible
     * back button.
     */
    public void refreshBindState() {
        boolean isBind = SharedPreferencesUtils.getInstance().getBoolean("is_bind");
        String codeStr = "";
        if (!isBind) {
            idleLimit = -1;
            binding.backButton.setVisibility(GONE);
            binding.tipText.setTextColor(Color.WHITE);
            binding.tipText.setText("");
            refreshLocation();
            setNextFocusDownId(R.id.radioButtonCreate);
            binding.deviceInfoView.setServicesStatuText(ServiceStatus.getDescription(PlayerManager.getInstance().getPlayerInfo().getStatus()));
            // The position id is shown only when it is positive. A value of 0 or less leaves the
            // field blank.
            codeStr = PlayerManager.getInstance().getPlayerInfo().getPositionId() > 0 ? PlayerManager.getInstance().getPlayerInfo().getPositionId() + "" : codeStr;
            binding.deviceInfoView.setPositionId(codeStr);
        } else {
            binding.bindLayout.setVisibility(GONE);
            setNextFocusDownId(R.id.backButton);
            // NORMAL's code is the receiver of equals, so a null player status counts as not
            // normal instead of throwing.
            if (!ServiceStatus.NORMAL.getCode().equals(PlayerManager.getInstance().getPlayerInfo().getStatus())) {
                idleLimit = -1;//阻断空闲计时清理动作
                binding.tipText.setTextColor(Color.RED);
                binding.tipText.setText("服务已过期或未开通,请登录平台处理");
                binding.backButton.setVisibility(GONE);
            } else {
                // Resetting the count here gives a full 60 seconds after the panel switches to the
                // bound, normal state.
                idleLimit = 60;
                idleCounter = 0;
                binding.tipText.setTextColor(Color.WHITE);
                binding.tipText.setText("");
                binding.backButton.setVisibility(VISIBLE);
            }
        }
        // Runs after both branches, so the no-network notice replaces any tip text set above.
        if (!NetworkUtils.isNetworkConnected()) {
            binding.tipText.setTextColor(Color.RED);
            binding.tipText.setText(R.string.no_network);
        }
    }

    /**
     * The first thread, started in initView, ends when onDetachedFromWindow interrupts it, so a
     * re-attached panel needs a new Thread on the same timerTask. The check skips the restart
     * while the first thread is still running, so the first attach does not start a second loop.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow: ");
        if (timerThread.isInterrupted() || !timerThread.isAlive()) {
            timerThread = new Thread(timerTask);
            timerThread.start();
        }
    }

    /**
     * Interrupting breaks the loop at its one-second sleep, so clock, network and idle updates
     * stop while the panel is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow: ");
        timerThread.interrupt();
    }

    /**
     * Tapping empty space in the panel moves focus back to the panel and takes it off the
     * create-form phone field.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        requestFocus();
        binding.phoneNumOfCreate.clearFocus();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sends a create-player request with the typed phone and position name, plus the stored
     * location and the screen size. The local address holds the typed position name, while
     * this.address holds the address from the location fix, and both are sent. An empty phone or
     * player code shows a toast and sends nothing.
     */
    public void submitCreate() {
        String phone = binding.phoneNumOfCreate.getText().toString().trim();
        String address = binding.positionName.getText().toString().trim();
        String playerCode = PlayerController.getInstance().getPlayerCode();

        int screenWidth = PlayerController.getInstance().getScreenWidth();
        int screenHeight = PlayerController.getInstance().getScreenHeight();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号", context);
            return;
        }
        if (TextUtils.isEmpty(playerCode)) {
            ToastUtil.show("未获取到编码", context);
            return;
        }
        // The button is disabled while the request runs, to block repeat submits. Only onError
        // enables it again, because success leaves the panel.
        binding.createPlayerButton.setEnabled(false);
        ScreenDataManager.getInstance().createPlayer(playerCode, phone, address,
                this.address, this.longitude, this.latitude, this.adCode, this.aoiName, screenWidth, screenHeight).subscribe(new Observer<Long>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage(), context);
                Logger.e(TAG, "accept: ", e);
                binding.createPlayerButton.setEnabled(true);
            }

            @Override
            public void onNext(Long aBoolean) {
                // Marks the device as bound before exiting, so the next initView or
                // refreshBindState starts in the bound layout.
                SharedPreferencesUtils.getInstance().put("is_bind", true);
                PlayerController.getInstance().exitSetting();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Called once from the constructor. It applies pixel font sizes and builds the timer task and
     * thread. It fills in device, storage and version details, wires the focus order and listeners
     * for both forms, and picks the bound or unbound layout from is_bind. Finally it starts the
     * timer and sets up cache clearing and the compatible-video switch.
     */
    public void initView() {
        binding.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().titleTextSize);
        binding.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().textSize);
        binding.tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().tipTextSize);
        binding.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().tipTextSize);
        binding.radioButtonCreate.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().textSize);
        binding.phoneNumOfCreate.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().textSize);
        binding.phoneNumOfBind.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().textSize);
        binding.positionName.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().textSize);
        binding.positionSerial.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().textSize);
        binding.createPlayerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().textSize);
        binding.bindButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().textSize);
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeConfig.getInstance().titleTextSize);

        dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        boolean isBind = SharedPreferencesUtils.getInstance().getBoolean("is_bind");
        // Loop body of the timer thread, one pass per second until it is interrupted. View changes
        // are posted to the UI thread. updateNetworkStatus runs here on the timer thread and posts
        // its own result.
        timerTask = new Runnable() {
            @Override
            public void run() {
                try {
                    do {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                binding.timeText.setText(timeFormat.format(new Date()));
                            }
                        });
                        updateNetworkStatus();
                        // The post-increment compares the old value. With idleLimit 60, the 61st
                        // pass (counter at 60) posts exitSetting. Later passes see 61, 62 and so
                        // on, so they do not exit again unless the count is reset.
                        if (idleCounter++ == idleLimit) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    PlayerController.getInstance().exitSetting();
                                }
                            });
                        }
                        // An interrupt during this sleep throws InterruptedException, which leaves
                        // the loop through the catch below.
                        Thread.sleep(1000);
                    } while (true);
                } catch (InterruptedException e) {
                    Log.e(TAG, "timerThread be interrupted, run to end", e);
                }
            }
        };
        timerThread = new Thread(timerTask);

        // Shows the app's version code, not its version name, after the fixed release label.
        String versionName = String.format("%s版%s", "正式", AppUtils.getAppVersionCode());
        String factoryModel = DeviceUtils.getManufacturer();
        String osVersion = DeviceUtils.getOsVersion();
        String screenWidth = String.valueOf(PlayerController.getInstance().getScreenWidth());
        String screenHeight = String.valueOf(PlayerController.getInstance().getScreenHeight());
        String storageAllSize = StorageInfoManager.getInstance().getStorageTotalSize();
        String storageUsedSize = StorageInfoManager.getInstance().getStorageUsedSize();
        int storageUsedProgress = StorageInfoManager.getInstance().getStorageUsedProgress();
        String cacheStorageUsed = StorageInfoManager.getInstance().getCacheUsedSize();
        String cacheStorageCapacity = StorageInfoManager.getInstance().getCacheTotalSize();
        int cacheStorageProgress = StorageInfoManager.getInstance().getCacheUsedProgress();
        boolean isroot = AppUtils.isAppRootV2();
        String build = DeviceUtils.getBuildModel();
        String serviceStatu = ServiceStatus.getDescription(PlayerManager.getInstance().getPlayerInfo().getStatus());
        long positionId = PlayerManager.getInstance().getPlayerInfo().getPositionId();
        String positionIdStr = "";
        // Stays empty unless the position id is positive.
        if (positionId > 0) positionIdStr = PlayerManager.getInstance().getPlayerInfo().getPositionId() + "";
        // Read from the persistent preferences store, the same store the switch listener below
        // writes to.
        boolean useCompatVideoView = SharedPreferencesUtils.getInstanceOfPersistSp().getBoolean("USE_COMPAT_VIDEO_VIEW");

        binding.dateText.setText(dateFormat.format(new Date()));
        binding.versionText.setText(versionName);

        binding.osVersionItem.setValue(String.format("Android %s", osVersion));
        binding.resolutionItem.setValue(String.format("%sx%s", screenWidth, screenHeight));
        binding.storageItem.setValue(String.format("已用%sGB,共%sGB", storageUsedSize, storageAllSize));
        binding.storageItem.setProgress(storageUsedProgress);
        binding.cacheItem.setValue(String.format("已用%sGB,共%sGB", cacheStorageUsed, cacheStorageCapacity));
        binding.cacheItem.setProgress(cacheStorageProgress);

        binding.deviceInfoView.setCode(PlayerController.getInstance().getPlayerCode());
        binding.deviceInfoView.setIsRoot(isroot);
        binding.deviceInfoView.setFactoryModel(String.format("%s:%s", factoryModel, build));
        binding.deviceInfoView.setServicesStatuText(serviceStatu);
        binding.deviceInfoView.setPositionId(positionIdStr);
        binding.deviceInfoView.setOsVersion(String.format("Android %s", osVersion));
        binding.deviceInfoView.setResolution(String.format("%sx%s", screenWidth, screenHeight));

        binding.backButton.setBackground(getResources().getDrawable(R.drawable.setting_backbutton_bg));
        binding.backButton.setFocusable(true);
        binding.backButton.setOnKeyListener(keyListener);
        binding.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit is posted rather than called directly, so it runs after the click
                // handling has returned.
                post(new Runnable() {
                    @Override
                    public void run() {
                        PlayerController.getInstance().exitSetting();
                    }
                });
            }
        });
        // Each change of the checked button raises the container's bottom child. bringToFront
        // moves child 0 to the end of the child order, so the form that was underneath comes to
        // the top. Both branches do the same thing and differ only in their log line.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radioButtonCreate) {
                    Log.d(TAG, "onCheckedChanged: create");
                    binding.formContainer.getChildAt(0).bringToFront();
                } else if (i == R.id.radioButtonBind) {
                    Log.d(TAG, "onCheckedChanged: bind");
                    binding.formContainer.getChildAt(0).bringToFront();
                }
            }
        });
        // Create-form focus chain: radio button, phone, position name, create button, with up
        // links back along the chain. Right from this radio button goes to the bind radio button.
        binding.radioButtonCreate.setFocusable(true);
        binding.radioButtonCreate.setNextFocusDownId(R.id.phoneNumOfCreate);
        binding.radioButtonCreate.setNextFocusRightId(R.id.radioButtonBind);
        binding.radioButtonCreate.setOnKeyListener(keyListener);
        // Moving focus onto a radio button checks it, so D-pad navigation alone switches forms.
        binding.radioButtonCreate.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.radioGroup.check(binding.radioButtonCreate.getId());
                }
            }
        });
        binding.phoneNumOfCreate.setFocusable(true);
        binding.phoneNumOfCreate.setNextFocusUpId(R.id.radioButtonCreate);
        binding.phoneNumOfCreate.setNextFocusDownId(R.id.positionName);
        binding.phoneNumOfCreate.setOnKeyListener(keyListener);
        binding.positionName.setFocusable(true);
        binding.positionName.setNextFocusUpId(R.id.phoneNumOfCreate);
        binding.positionName.setNextFocusDownId(R.id.createPlayerButton);
        binding.positionName.setOnKeyListener(keyListener);
        binding.createPlayerButton.setFocusable(true);
        binding.createPlayerButton.setNextFocusUpId(R.id.positionName);
        binding.createPlayerButton.setOnKeyListener(keyListener);
        binding.createPlayerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCreate();
            }
        });
        // Bind-form focus chain: radio button, phone, position serial, bind button. Its radio
        // button follows the same focus-to-check rule as the create one.
        binding.radioButtonBind.setFocusable(true);
        binding.radioButtonBind.setNextFocusDownId(R.id.phoneNumOfBind);
        binding.radioButtonBind.setOnKeyListener(keyListener);
        binding.radioButtonBind.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.radioGroup.check(binding.radioButtonBind.getId());
                }
            }
        });
        binding.phoneNumOfBind.setFocusable(true);
        binding.phoneNumOfBind.setNextFocusDownId(R.id.positionSerial);
        binding.phoneNumOfBind.setNextFocusUpId(R.id.radioButtonBind);
        binding.phoneNumOfBind.setOnKeyListener(keyListener);
        binding.positionSerial.setFocusable(true);
        binding.positionSerial.setNextFocusDownId(R.id.bindButton);
        binding.positionSerial.setNextFocusUpId(R.id.phoneNumOfBind);
        binding.positionSerial.setOnKeyListener(keyListener);
        binding.bindButton.setFocusable(true);
        binding.bindButton.setNextFocusUpId(R.id.positionSerial);
        binding.bindButton.setOnKeyListener(keyListener);
        binding.bindButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBind();
            }
        });
        // Tapping the clock sends a local broadcast with the timing action. Only receivers
        // registered through LocalBroadcastManager in this app get it.
        binding.timeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.torsania.player.action.timing");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });

        // Applies the same state rules as refreshBindState, once, at build time. The unbound state
        // keeps the panel open and shows the forms, and refreshLocation may also start the QR code
        // and location lookup.
        if (!isBind) {
            idleLimit = -1;//阻断空闲计时清理动作
            binding.backButton.setVisibility(GONE);
            refreshLocation();
            setNextFocusDownId(R.id.radioButtonCreate);
        } else {
            binding.bindLayout.setVisibility(GONE);
            binding.backButton.setVisibility(VISIBLE);
            setNextFocusDownId(R.id.backButton);
        }

        // A bound device whose service is not NORMAL also keeps the panel open and hides the back
        // button, leaving only the red notice.
        if (isBind && !ServiceStatus.NORMAL.getCode().equals(PlayerManager.getInstance().getPlayerInfo().getStatus())) {
            idleLimit = -1;//阻断空闲计时清理动作
            binding.tipText.setTextColor(Color.RED);
            binding.tipText.setText("服务已过期或未开通,请登录平台处理");
            binding.backButton.setVisibility(GONE);
        }
        // Starts only after idleLimit has its value for the current state, so the first pass
        // already uses it. Later, onAttachedToWindow skips its restart while this thread is alive.
        if (!timerThread.isAlive()) {
            timerThread.start();
        }


        binding.clearCacheButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes each file in the media path except names ending in .tmp. listFiles
                // returns null when the path is not a readable directory, and then nothing is
                // deleted. The completion toast shows in either case.
                File[] files = TorsaNiaFileUtil.getMatPath().listFiles();
                if (null != files) {
                    for (File file : files) {
                        Log.d(TAG, "get screenMatFile: " + file.getName());
                        if (!file.getName().endsWith(".tmp")) {
                            TorsaNiaFileUtil.deleteFile(file);
                            Log.d(TAG, "delete: " + file.getAbsolutePath());
                        }
                    }
                }
                Toast.makeText(context, "清理完成", Toast.LENGTH_SHORT).show();
            }
        });
        // The switch starts from the stored flag. A click calls toggle, and the toggle listener
        // stores each checked change under USE_COMPAT_VIDEO_VIEW.
        binding.compatVideoSwitch.setSwitchChecked(useCompatVideoView);
        binding.compatVideoSwitch.setToggleListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                Logger.d(TAG, "onCheckedChanged: " + checked);
                SharedPreferencesUtils.getInstanceOfPersistSp().put("USE_COMPAT_VIDEO_VIEW", checked);
            }
        });
        binding.compatVideoSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.compatVideoSwitch.toggle();
            }
        });
    }

    /**
     * Starts a one-shot, high-accuracy AMap location request on a new client. A successful fix
     * fills the location fields, then posts the AOI name into the position-name field and redraws
     * the QR code with coordinates. Each call creates its own client, and the listener stops and
     * destroys that client once it has handled a non-null result.
     */
    public void requestLocation() {
        AMapLocationClient locationClient = new AMapLocationClient(context);
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClientOption.setOnceLocation(true);

        AMapLocationListener aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means success. Any other code only shows the error text. The
                // client is stopped and destroyed in both cases.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() != 0) {
                        //获取位置信息失败
                        Log.e(TAG, "onLocationChanged: " + aMapLocation.getErrorInfo());
                        ToastUtil.show(aMapLocation.getErrorInfo(), context);
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    } else {
                        // These fields are written in the callback and read later by showQrCode
                        // and submitCreate.
                        address = aMapLocation.getAddress();
                        aoiName = aMapLocation.getAoiName();
                        longitude = aMapLocation.getLongitude();
                        latitude = aMapLocation.getLatitude();
                        // A missing or non-numeric area code leaves adCode null.
                        try {
                            adCode = Long.valueOf(aMapLocation.getAdCode());
                        } catch (NumberFormatException e) {
                            adCode = null;
                        }
                        // The view updates go through post, so they run on the UI thread whichever
                        // thread delivers the callback.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                binding.positionName.setText(aoiName);
                                showQrCode();
                            }
                        });
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    }
                }
            }
        };
        locationClient.setLocationOption(locationClientOption);
        locationClient.setLocationListener(aMapLocationListener);
        locationClient.startLocation();
    }

    /**
     * Shows the create and bind layout. Only when the beta_version_param_window_type preference is
     * empty does it also draw the QR code and ask for a location; otherwise the layout shows
     * without either.
     */
    void refreshLocation() {
        binding.bindLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("beta_version_param_window_type"))) {
            showQrCode();
            requestLocation();
        }
    }

    /**
     * Does all construction. It inflates SettingViewBinding into this view, gives it the
     * settingView id, makes it focusable in key and touch modes, installs the Back handler and
     * then runs initView. The binding must exist before initView, which reads it throughout.
     */
    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        binding = SettingViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setId(R.id.settingView);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Back on the panel itself is always consumed. It clicks the back button only when that
        // button is visible, so in the unbound or expired states, where the button is hidden, Back
        // does nothing and the panel stays open.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                Log.d(TAG, "onKey: ");
                idleCounter = 0;
                if (keyEvent.KEYCODE_BACK == i) {
                    Log.d(TAG, "onKey: KEYCODE_BACK");
                    if (binding.backButton.getVisibility() == VISIBLE)
                        binding.backButton.performClick();
                    return true;
                }
                return false;
            }
        });
        requestFocus();
        initView();
    }

    /**
     * Builds the network label and posts it together with an available or invalid icon, and it
     * runs on the timer thread every second. When connected, the label is the connection type (the
     * Wi-Fi name for Wi-Fi), a space and an IPv4 address. When disconnected, it is the no-network
     * text.
     */
    public void updateNetworkStatus() {
        boolean connenctStatu = false;
        StringBuilder connenctType = new StringBuilder();
        if (NetworkUtils.isNetworkConnected()) {
            connenctStatu = true;
            switch (NetworkUtils.getNetworkType()) {
                case NETWORK_2G:
                    connenctType.append("2G");
                    break;
                case NETWORK_3G:
                    connenctType.append("3G");
                    break;
                case NETWORK_4G:
                    connenctType.append("4G");
                    break;
                case WIFI:
                    connenctType.append(NetworkUtils.getWifiName(context));
                    break;
                case ETHERNET:
                    connenctType.append("以太网");
                    break;
                default:
                    connenctType.append("未知网络类型");
                    break;
            }
            //获取ip
            String ip = "";
            // Each enabled interface overwrites ip, so the last enabled one in the list wins. For
            // example, with an enabled Wi-Fi entry followed by an enabled Ethernet entry, the
            // Ethernet address is shown. With no enabled interface, ip stays empty and the label
            // ends with a space.
            for (NetWork network : NetworkUtils.getSimpleNetworks()) {
                if (network.getIsEnable()) ip = network.getIpv4();
            }
            connenctType.append(" ");
            connenctType.append(ip);
        } else {
            connenctStatu = false;
            connenctType.append("无网络");
        }
        final boolean finalConnenctStatu = connenctStatu;
        post(new Runnable() {
            @Override
            public void run() {
                binding.networkItem.setValue(connenctType.toString());
                binding.networkItem.setIcon(finalConnenctStatu ? R.drawable.ic_netstatus_available : R.drawable.ic_netstatus_invalid);
            }
        });
    }

    /**
     * Sends a bind request with phone, position serial and player code. It checks that each is
     * non-empty, in that order, and shows a toast for the first one missing. Unlike submitCreate,
     * the button stays enabled while the request runs. Success stores is_bind and leaves the
     * panel, and an error shows its message.
     */
    public void submitBind() {
        String phone = binding.phoneNumOfBind.getText().toString().trim();
        String serial = binding.positionSerial.getText().toString().trim();
        String code = PlayerController.getInstance().getPlayerCode();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号", context);
            return;
        }
        if (TextUtils.isEmpty(serial)) {
            ToastUtil.show("请输入设备序号", context);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("未获取到编码", context);
            return;
        }
        ScreenDataManager.getInstance().bindPlayer(code, phone, serial).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage(), context);
                Log.e(TAG, "accept: ", e);
            }

            @Override
            public void onNext(String aBoolean) {
                SharedPreferencesUtils.getInstance().put("is_bind", true);
                PlayerController.getInstance().exitSetting();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Puts a message in the tip line in red. A later refreshBindState call may replace it.
     */
    public void showErrorMessage(String message) {
        binding.tipText.setText(message);
        binding.tipText.setTextColor(Color.RED);
    }
}
