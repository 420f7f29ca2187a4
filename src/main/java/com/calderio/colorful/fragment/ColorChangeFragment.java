/*
 * Drives the main color control page: a color wheel, two color rulers, an RGB adjust panel, an
 * on/off switch and a brightness bar all feed into Bluetooth sends to the selected connected
 * lights. The wheel reports picks through onColorChanged and the rulers through onSelect, and both
 * end in sendColor. sendColor chooses a color-temperature, single-color or plain RGB send from the
 * palette mode and the names of the connected devices. The mode cycles MODE1, MODE2, MODE3, MODE4
 * through the change-mode button, while lastPalette and lastSelect let a ruler tap return from
 * MODE3 or MODE4 to the earlier wheel mode and swatch. Switch states live in the shared
 * RGBWControl singleton, so the switch shown for each mode reflects that shared state.
 */
package com.calderio.colorful.fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calderio.colorful.R;
import com.calderio.colorful.adapter.ColorSelectorAdapter;
import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.constants.Permissions;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.data.RGBWControl;
import com.calderio.colorful.utils.BluetoothUtil;
import com.calderio.colorful.utils.ListUtil;
import com.calderio.colorful.utils.PermissionsBroadcastUtils;
import com.calderio.colorful.views.ColorSelector;
import com.calderio.colorful.views.RainbowPalette;
import com.calderio.colorful.views.SwitchButton;
import com.hjq.permissions.XXPermissions;

import java.util.List;

// Main functionality page (Colorful Page)
public class ColorChangeFragment extends Fragment
        implements RainbowPalette.OnColorChangedListener,
        ColorSelector.OnSelectListener,
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener,
        SwitchButton.OnSwitchListener, RGBAdjustDialogFragment.OnExitListener {

    private static final String TAG = "ColorChangeFragment";
    /**
     * Checked by checkPermission on each user action; a denial is reported by broadcast rather
     * than requested here.
     */
    private final String[] permissions = Permissions.BLUETOOTH_MODE;
    /**
     * Last configuration from onConfigurationChanged; null until the first change, in which case
     * onResume sizes the rulers as portrait.
     */
    private Configuration screenConfiguration;

    /**
     * Holds the wheel mode to restore (MODE1 or MODE2) after leaving MODE3 or MODE4; onClick
     * updates it only when entering one of those two.
     */
    private int lastPalette;// Recorded color mode
    /**
     * Index on the customized ruler of the last plain swatch, excluding the temperature and
     * single-color slots, so it can be reselected when the mode returns to MODE1 or MODE2.
     */
    private int lastSelect;// Record the currently selected Color
    private RainbowPalette palette; // Color Disc
    private ColorSelectorAdapter colorDefault; // Default Color Ruler
    private ColorSelectorAdapter colorCustomized; // Customized Color Ruler
    private ImageButton changeMode; // Change mode button
    private View rgbAdjustView;
    private TextView rView;
    private TextView gView;
    private TextView bView;
    private SwitchButton rgbwSwitchButton;
    private SeekBar colorChangeSeekBar;
    private ImageView ivReduce;
    private ImageView ivAdd;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * delayed ruler resizes run on that thread.
     */
    private Handler mHandler = new Handler();

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * Convert the color sector angle to a percentage.
     *
     * @param degree Sector angle.
     * @return percentage.
     */
    private double Degree2Percent(double degree) {
        // 直接根据扇形角度返回亮度百分比
        if (degree > 6.26) {
            return 100;
        }
        if(degree < 0.01){
            return 0;
        }
        return (degree - 0.01) * 100 / 6.25;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The selector resize is posted 200 ms later, while the wheel is resized at once.
        Log.d(TAG, "onConfigurationChanged: " + newConfig.orientation);

        // 保存屏幕方向信息
        screenConfiguration = newConfig;

        // 通知色块适配器或大小发生变化
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // View.findViewById checks the view's own id first, so this lookup gives
                // colorDefault itself when its id matches.
                ColorSelectorAdapter colorAdapter = colorDefault.findViewById(R.id.id_color_default_select);
                if (colorAdapter != null) {
                    Log.d(TAG, "经典色尺寸调整");
                    colorAdapter.onScreenOrientationChanged(newConfig.orientation);
                }
                colorAdapter = colorCustomized.findViewById(R.id.id_color_customized_select);
                if (colorAdapter != null) {
                    Log.d(TAG, "自定义色尺寸调整");
                    colorAdapter.onScreenOrientationChanged(newConfig.orientation);
                }
            }
        }, 200);

        // 处理彩盘大小变化
        palette.onScreenOrientationChanged(newConfig.orientation);

        // 根据屏幕方向处理界面布局变化
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
                Log.d(TAG, "未定义方向");
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                Log.d(TAG, "竖屏模式");
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d(TAG, "横屏模式");
                break;
        }
    }

    /**
     * Change the color of the adjust button according the RGB value.
     *
     * @param color The selected colour.
     */
    private void changeAdjustIndicator(int color) {
        // Each label shows one channel alone on its background, for example color 0xFF8040C0 gives
        // labels 128, 64 and 192 on (128,0,0), (0,64,0) and (0,0,192).
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        rView.setBackgroundColor(Color.rgb(r, 0, 0));
        gView.setBackgroundColor(Color.rgb(0, g, 0));
        bView.setBackgroundColor(Color.rgb(0, 0, b));
        // set text
        rView.setText(r + "");
        gView.setText(g + "");
        bView.setText(b + "");
    }

    /**
     * Change the selection colour.
     *
     * @param color   The customized selected colour.
     * @param mode    Current mode.
     * @param degree  The sector angle of the selection colour
     * @param indPoint The position of the selector indicator.
     */
    private void changeColorSelector(int color, int mode, double degree, Point indPoint) {

        // MODE1 and MODE2 overwrite whichever swatch is selected, while MODE3 and MODE4 always
        // write into their own fixed slot on the customized ruler.
        if (mode == RainbowPalette.MODE1 || mode == RainbowPalette.MODE2) {
            colorCustomized.setSelectColor(color, degree, indPoint);
        } else if (mode == RainbowPalette.MODE3) {
            colorCustomized.setColor(ColorSelectorAdapter.COLOR_TEMPERATURE_INDEX, color, degree, indPoint);
        } else if (mode == RainbowPalette.MODE4) {
            colorCustomized.setColor(ColorSelectorAdapter.SINGLE_COLOR_INDEX, color, degree, indPoint);
        }

    }

    /**
     * Change the palette mode.
     *
     * @param mode palette mode.
     */
    private void changePaletteMode(int mode) {
        if (mode == RainbowPalette.MODE1 ) {
            palette.setMode(RainbowPalette.MODE1);
            changeMode.setBackgroundResource(R.drawable.ic_small_wheel);
        } else if (mode == RainbowPalette.MODE2) {
            palette.setMode(RainbowPalette.MODE2);
            changeMode.setBackgroundResource(R.drawable.temprature_s);
        } else if (mode == RainbowPalette.MODE3) {
            palette.setMode(RainbowPalette.MODE3);
            changeMode.setBackgroundResource(R.drawable.black_s);
        } else if (mode == RainbowPalette.MODE4) {
            palette.setMode(RainbowPalette.MODE4);
            changeMode.setBackgroundResource(R.drawable.ic_colorwheel);
        }
        // Run after every mode change so the switch shows the flag that belongs to the new mode.
        changeRGBWSwitchButtonStatus();
    }

    private void changeRGBWSwitchButtonStatus() {
        int mode = palette.getMode();
        boolean status;
        // MODE4 shows the W flag, MODE3 the CCT flag and every other mode the RGB flag, all read
        // from the shared RGBWControl singleton.
        if (mode == RainbowPalette.MODE4) {
            status = RGBWControl.getsInstance().isWOn();
        } else if (mode == RainbowPalette.MODE3) {
            status = RGBWControl.getsInstance().isCCTOn();
        } else {
            status = RGBWControl.getsInstance().isRGBOn();
        }
        if(status) {
            rgbwSwitchButton.openButton();
        } else {
            rgbwSwitchButton.closeButton();
        }
    }

    // GetPaletteValue
    private int getPaletteMode() {
        // Maps the palette mode to the code passed to sendBrightnessChange: MODE1 and MODE2 give
        // 1, MODE4 gives 2, MODE3 gives 3 and any other mode falls back to 1.
        int mode = palette.getMode();
        int paletteMode;
        if (mode == RainbowPalette.MODE1 || mode == RainbowPalette.MODE2) {
            paletteMode = 1;
        } else if (mode == RainbowPalette.MODE3) {
            paletteMode = 3;
        } else if (mode == RainbowPalette.MODE4) {
            paletteMode = 2;
        } else {
            paletteMode = 1;
        }
        return paletteMode;
    }

    private void sendColor(int color, double degree, int mode, boolean needHint) {
        // The level is only used by the temperature and single-color sends; an RGB send takes the
        // full color.
        int level = (int) Degree2Percent(degree);
        List<String> connectedAddressList = CommonControl.getInstance().getSelectConnectedAddressList();
        List<String> nameList = CommonControl.getInstance().getConnectedDeviceNameList();

        // MODE3 sends a temperature pair only when a CCT device name is connected, and other modes
        // such as MODE4 send a single level only when a W device name is connected; in every
        // remaining case control falls through to the RGB send below.
        if (mode != RainbowPalette.MODE1 && mode != RainbowPalette.MODE2) {
            // 冷暖光
            if (mode == RainbowPalette.MODE3) {
                if (ListUtil.isContainsCCTDevice(nameList)) {
                    // The two levels always add up to 100. For example level = 30 sends 70 and 30.
                    BluetoothUtil.getInstance().sendColorTemperature(getContext(), connectedAddressList,
                            100 - level, level, needHint);
                    return;
                }
            } else if (ListUtil.isContainsWDevice(nameList)) {
                BluetoothUtil.getInstance().sendSingleColor(getContext(), connectedAddressList, level, needHint);
                return;
            }
        }

        // 发送颜色数据
        BluetoothUtil.getInstance().sendColor(getContext(), connectedAddressList, color, needHint);
    }

    private boolean isTablet(Context context) {
        // 检查屏幕尺寸
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // True for the large and xlarge screen size classes.
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    //备用方法
    private boolean isTabletBySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Estimates the diagonal from pixels and physical dpi, for example 1080x2340 px at 440 dpi
        // gives 2.45 by 5.32 inches, about 5.86 inches, so not a tablet.
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);
        return diagonalInches >= 7.0;
    }

    private boolean isTabletDevice(Context context) {
        // 方法1：检查屏幕尺寸
        if (isTablet(context)) {
            return true;
        }

        // 方法2：检查屏幕尺寸（备用）
        if (isTabletBySize(context)) {
            return true;
        }

        return false;
    }

    protected void applyScreenOrientationPolicy() {
        // 确保Fragment已经添加到Activity中
        Activity activity = getActivity();
        // Without an attached activity there is nothing to set the orientation on, so the policy
        // is skipped.
        if (activity == null || !isAdded()) {
            return;
        }

        // 检查是否为平板设备
        boolean isTablet = isTabletDevice(requireContext());

        if (isTablet) {
            // 平板：启用自动旋转
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            Log.d(TAG, "平板设备：启用屏幕旋转");
        } else {
            // 手机：锁定竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.d(TAG, "手机设备：锁定竖屏");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_color_change, container, false);

        // Initialize parameter.
        colorDefault = view.findViewById(R.id.id_color_default_select);
        colorCustomized = view.findViewById(R.id.id_color_customized_select);
        // Index 0 matches the swatch read below for the initial indicator text.
        lastSelect = 0;
        lastPalette = RainbowPalette.MODE1;

        // Rainbow palette initialization.
        palette = view.findViewById(R.id.id_palette);
        // Wheel changes go to onColorChanged.
        palette.setOnChangeListener(this);

        // Adjust RGB buttons initialization.
        changeMode = view.findViewById(R.id.id_change_mode);
        changeMode.setOnClickListener(this);
        rgbAdjustView = view.findViewById(R.id.id_ll_rgb_adjust);
        rgbAdjustView.setOnClickListener(this);
        ivReduce = view.findViewById(R.id.id_iv_reduce);
        ivAdd = view.findViewById(R.id.id_iv_add);
        ivReduce.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

        // Color selector Initialization.
        colorDefault.setOnSelectListener(this);
        colorCustomized.setOnSelectListener(this);

        // Indicator initialization.
        rView = view.findViewById(R.id.id_tv_r);
        gView = view.findViewById(R.id.id_tv_g);
        bView = view.findViewById(R.id.id_tv_b);
        // The indicator texts start from customized swatch 0 so the RGB dialog has parseable
        // values before any pick.
        int color = ColorSelectorAdapter.getColor(ColorSelectorAdapter.COLOR_CUSTOMIZED, 0);
        rView.setText(Color.red(color) + "");
        gView.setText(Color.green(color) + "");
        bView.setText(Color.blue(color) + "");

        rgbwSwitchButton = view.findViewById(R.id.id_sb_rgbw_onoff);
        rgbwSwitchButton.setOnSwitchListener(this);

        colorChangeSeekBar = view.findViewById(R.id.id_sb_brightness_change);
        colorChangeSeekBar.setOnSeekBarChangeListener(this);
        // 设置彩盘模式
        palette.setMode(RainbowPalette.MODE1);
        // 设置默认灯效
        BluetoothUtil.getInstance().sendBrightnessChange(getContext(), CommonControl.getInstance().
                getSelectConnectedAddressList(), colorChangeSeekBar.getProgress(), getPaletteMode(), false);

        // Run here because the fragment is attached during onCreateView, so the activity check in
        // the method passes.
        applyScreenOrientationPolicy();

        return view;
    }

    private void checkPermission() {
        if(getContext() != null) {
            // The broadcast goes out only when some permission is still denied and the
            // first-denial flag on CurrentModeBean is not set.
            if(XXPermissions.getDenied(getContext(), permissions).size() != 0 &&
                    !CurrentModeBean.isFirstDenyPermission) {
                PermissionsBroadcastUtils.sendCheckPermissionBroadcast(getContext());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 页面重新可见时重新调整色块尺寸
        mHandler.postDelayed(new Runnable() {
            public void run() {
                Log.d(TAG, "经典色尺寸调整xxxxxxx");
                if(screenConfiguration != null) {
                    ColorSelectorAdapter colorAdapter = colorDefault.findViewById(R.id.id_color_default_select);
                    if (colorAdapter != null) {
                        Log.d(TAG, "经典色尺寸调整");
                        colorAdapter.onScreenOrientationChanged(screenConfiguration.orientation);
                    }
                    colorAdapter = colorCustomized.findViewById(R.id.id_color_customized_select);
                    if (colorAdapter != null) {
                        Log.d(TAG, "自定义色尺寸调整");
                        colorAdapter.onScreenOrientationChanged(screenConfiguration.orientation);
                    }
                }else{
                    ColorSelectorAdapter colorAdapter = colorDefault.findViewById(R.id.id_color_default_select);
                    if (colorAdapter != null) {
                        Log.d(TAG, "经典色尺寸调整");
                        colorAdapter.onScreenOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
                    }
                    colorAdapter = colorCustomized.findViewById(R.id.id_color_customized_select);
                    if (colorAdapter != null) {
                        Log.d(TAG, "自定义色尺寸调整");
                        colorAdapter.onScreenOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
                    }

                }
            }
        }, 300);
    }

    /**
     * <p>Get the color selected by color disk and the color degree.</p>
     *
     * @param color     The color selected.
     * @param indPoint  The position of the selector indicator.
     * @param degree    The color degree.
     */
    @Override
    public void onColorChanged(int color, Point indPoint, double degree) {
        // The indicator and customized ruler are updated before the send so the page shows the
        // same color that is sent.
        checkPermission();
        changeAdjustIndicator(color);
        changeColorSelector(color, palette.getMode(), degree, indPoint);
        // The angle goes to sendColor in radians as it is, so Degree2Percent turns it into a level
        // of 0..100 on the CCT and W rings. For example pi gives (3.1416 - 0.01) * 100 / 6.25 =
        // 50.1, which is sent as 50.
        sendColor(color, degree, palette.getMode(), true);
        Log.v(TAG, "Color=" + Integer.toHexString(color) + " degree=" + degree);
    }

    /**
     * @param view The view selected.
     */
    @Override
    public boolean onSelect(View view, int which) {
        checkPermission();

        // mode starts as the current mode and may be replaced by next before the send, so the send
        // and the indicator use the mode after any switch.
        int mode = palette.getMode();
        int next = -1;// next mode
        int colorType = ((ColorSelectorAdapter) view).getColorType();
        // Ruler taps always ask for a hint, unlike the silent brightness send at startup.
        boolean needHint = true;

        // 经典色模式判断是否切换
        if (colorType == ColorSelectorAdapter.COLOR_CUSTOMIZED) {
            if (which == ColorSelectorAdapter.COLOR_TEMPERATURE_INDEX) {
                next = RainbowPalette.MODE3;
                if (mode == next) {
                    next = -1;
                }
            } else if (which == ColorSelectorAdapter.SINGLE_COLOR_INDEX) {
                next = RainbowPalette.MODE4;
                if (mode == next) {
                    next = -1;
                }
            } else {
                if (mode == RainbowPalette.MODE3 || mode == RainbowPalette.MODE4) {
                    next = lastPalette;
                    // Only MODE1 and MODE2 are valid to restore, so any other stored value is
                    // logged and the mode stays as it is.
                    if(next != RainbowPalette.MODE1 && next != RainbowPalette.MODE2) {
                        Log.e(TAG, "onSelect: Unknown mode.");
                        next = -1;
                    }
                }
                lastSelect = which;
            }
        } else {
            // A default ruler tap also leaves MODE3 or MODE4 for lastPalette, and the customized
            // ruler reselects lastSelect without a hint so its highlight matches the restored
            // mode.
            if (mode == RainbowPalette.MODE3 || mode == RainbowPalette.MODE4) {
                next = lastPalette;
                if(next != RainbowPalette.MODE1 && next != RainbowPalette.MODE2) {
                    Log.e(TAG, "onSelect: Unknown mode.");
                    next = -1;
                }
            }
            colorCustomized.setSelectWithoutHint(lastSelect);
        }
        // To switch colour mode
        if (next != -1) {
            mode = next;
            changePaletteMode(mode);
        }

        // 发送颜色信号
        int color = ((ColorSelectorAdapter) view).getSelectColor();
        double degree = ((ColorSelectorAdapter) view).getCustomizedDegree(which);
        sendColor(color, degree, mode, needHint);

        // The RGB adjust panel is only usable in MODE1 and MODE2; MODE3 and MODE4 hide it but keep
        // its layout space.
        if (mode == RainbowPalette.MODE1 || mode == RainbowPalette.MODE2) {
            changeAdjustIndicator(color);
            rgbAdjustView.setVisibility(View.VISIBLE);
        } else {
            rgbAdjustView.setVisibility(View.INVISIBLE);
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        int mode = palette.getMode();
        int id = view.getId();
        if (id == R.id.id_change_mode) {
            // The button cycles MODE1, MODE2, MODE3, MODE4 and back to MODE1, choosing the
            // matching swatch on the customized ruler for each step.
            int next = -1;
            if (mode == RainbowPalette.MODE1) {
                next = RainbowPalette.MODE2;
                lastPalette = next;
                changePaletteMode(next);
                colorCustomized.setSelect(lastSelect);
                rgbAdjustView.setVisibility(View.VISIBLE);
            } else if (mode == RainbowPalette.MODE2) {
                changePaletteMode(RainbowPalette.MODE3);
                colorCustomized.setSelect(ColorSelectorAdapter.COLOR_TEMPERATURE_INDEX);
                rgbAdjustView.setVisibility(View.INVISIBLE);
            } else if (mode == RainbowPalette.MODE3) {
                changePaletteMode(RainbowPalette.MODE4);
                colorCustomized.setSelect(ColorSelectorAdapter.SINGLE_COLOR_INDEX);
                rgbAdjustView.setVisibility(View.INVISIBLE);
            } else if (mode == RainbowPalette.MODE4) {
                next = RainbowPalette.MODE1;
                lastPalette = next;
                changePaletteMode(next);
                colorCustomized.setSelect(lastSelect);
                rgbAdjustView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.id_ll_rgb_adjust) {
            checkPermission();
            // A non-null dialogFragment means a dialog is already open, so a second tap does
            // nothing until onOK or onCancel clears it.
            if (dialogFragment == null) {
                // Obtain FragmentManager
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Create an instance of DialogFragment
                dialogFragment = RGBAdjustDialogFragment.newInstance(Integer.valueOf(rView.getText().toString()),
                        Integer.valueOf(gView.getText().toString()), Integer.valueOf(bView.getText().toString()));
                dialogFragment.setOnExitListener(this);
                // Show pop-up box
                dialogFragment.show(fragmentManager, "RGBAdjustDialogFragment");
            }
        } else if (id == R.id.id_iv_reduce) {
            int progress = colorChangeSeekBar.getProgress();
            // The step buttons keep progress within 0..100 and send at once, since setting the
            // progress does not call onStopTrackingTouch.
            if(progress > 0) {
                progress -= 1;
                colorChangeSeekBar.setProgress(progress);
                BluetoothUtil.getInstance().sendBrightnessChange(getContext(),
                        CommonControl.getInstance().getSelectConnectedAddressList(),
                        progress, getPaletteMode(), true);
            }
        } else if (id == R.id.id_iv_add) {
            int progress = colorChangeSeekBar.getProgress();
            if(progress < 100) {
                progress += 1;
                colorChangeSeekBar.setProgress(progress);
                BluetoothUtil.getInstance().sendBrightnessChange(getContext(),
                        CommonControl.getInstance().getSelectConnectedAddressList(),
                        progress, getPaletteMode(), true);
            }
        }
    }


    /**
     * Nothing is sent while dragging; brightness goes out once on release in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the final bar value with the brightness code of the current mode.
        checkPermission();
        int progress = seekBar.getProgress();
        BluetoothUtil.getInstance().sendBrightnessChange(getContext(), CommonControl.getInstance().
                getSelectConnectedAddressList(), progress, getPaletteMode(), true);
    }

    @Override
    public void onSwitchChange(View view, boolean onOff) {
        checkPermission();
        int mode = palette.getMode();

        // Which device kinds are connected decides both which flags follow the switch and the
        // controlType sent.
        List<String> nameList = CommonControl.getInstance().getConnectedDeviceNameList();
        boolean containCCT = ListUtil.isContainsCCTDevice(nameList);
        boolean containW = ListUtil.isContainsWDevice(nameList);

        int controlType;
        // 调整亮度
        if (mode == RainbowPalette.MODE4) {
            RGBWControl.getsInstance().setWOn(onOff);
            if(containW) {
                controlType = 2;
            } else {
                RGBWControl.getsInstance().setRGBOn(onOff);
                if (containCCT) {
                    controlType = 1;
                } else {
                    RGBWControl.getsInstance().setCCTOn(onOff);
                    controlType = 0;
                }
            }
        } // 冷暖光
        else if (mode == RainbowPalette.MODE3) {
            RGBWControl.getsInstance().setCCTOn(onOff);
            if (containCCT) {
                controlType = 3;
            } else {
                RGBWControl.getsInstance().setRGBOn(onOff);
                if (containW) {
                    controlType = 1;
                } else {
                    RGBWControl.getsInstance().setWOn(onOff);
                    controlType = 0;
                }
            }
        } else {
            // Other modes set RGB and copy the state onto each device kind that is absent, so with
            // neither kind connected all three flags match and type 0 is sent.
            RGBWControl.getsInstance().setRGBOn(onOff);
            if(!containCCT) {
                RGBWControl.getsInstance().setCCTOn(onOff);
            }
            if(!containW) {
                RGBWControl.getsInstance().setWOn(onOff);
            }
            if (containCCT|| containW) {
                controlType = 1;
            } else {
                controlType = 0;
            }
        }
        // All three flags are sent together, so flags changed by earlier taps in other modes go
        // out as well.
        BluetoothUtil.getInstance().sendRGBWCCTStatus(getContext(), CommonControl.getInstance().getSelectConnectedAddressList(),
                RGBWControl.getsInstance().isRGBOn(), RGBWControl.getsInstance().isWOn(), RGBWControl.getsInstance().isCCTOn(), controlType, true
                );
    }

    /**
     * Non-null only while the RGB dialog is showing; cleared by both dialog callbacks.
     */
    RGBAdjustDialogFragment dialogFragment;

    @Override
    public void onOK(int red, int green, int blue) {
        int mode = palette.getMode();
        // Values from the dialog are applied only in MODE1 and MODE2, where the panel is shown; in
        // MODE3 and MODE4 they are dropped.
        if (mode == RainbowPalette.MODE1 || mode == RainbowPalette.MODE2) {
            int color = Color.rgb(red, green, blue);
            changeAdjustIndicator(color);
            // Writing to the customized ruler keeps the selected swatch equal to the color just
            // sent.
            colorCustomized.setSelectColor(color);
            BluetoothUtil.getInstance().sendColor(getContext(), CommonControl.getInstance().
                    getSelectConnectedAddressList(), color, true);
        }
        // Cleared on every exit so the next panel tap can open a new dialog.
        dialogFragment = null;
    }

    @Override
    public void onCancel() {
        dialogFragment = null;
    }
}
