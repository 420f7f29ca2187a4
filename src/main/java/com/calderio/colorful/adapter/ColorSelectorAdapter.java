/*
 * Supplies the six swatch colors of a ColorSelector, either from a fixed table or from custom
 * colors read through CurrentModeBean, and keeps a touch degree and point for each custom swatch.
 * The degree array, point array, hint owner and selected type are static, so all instances share
 * them. When a swatch is picked on one selector, onSelect hides the selection hint of the previous
 * owner and makes this instance the owner. setColor changes only custom selectors and saves all
 * degrees each time. Swatch size depends on screen orientation and on whether the device counts as
 * a tablet.
 */
package com.calderio.colorful.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.calderio.colorful.R;
import com.calderio.colorful.SmartLedApplication;
import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.views.ColorSelector;

public class ColorSelectorAdapter extends ColorSelector {
    /**
     ** 示例颜色的类型
     */
    public static final int COLOR_DEFAULT = 1;
    public static final int COLOR_CUSTOMIZED = 2;
    /**
     * Swatch indices that custom selectors label with text hints.
     */
    public static final int COLOR_TEMPERATURE_INDEX=4;
    public static final int SINGLE_COLOR_INDEX=5;
    /**
     ** 指定显示的示例颜色的数量
     */
    private static final int COLOR_SELECTOR_NUMBER = 6;

    /**
     ** 示例颜色填充值:黄色/白色/蓝绿色/红色/绿色/蓝色
     */
    private static final int[] DefaultColor = {0xFFFFFF00, 0xFFFFFFFF, 0xFF00FFFF, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF};

    /****自定义颜色********/
    private static final int[] CustomizedColor = {0xFF62C16F, 0xFFEE00F5, 0xFF54A8F1, 0xFF7848FD, 0xFFFFFD7C, 0xFFCDCDCD,};
    //存储自定义颜色的触控点坐标
    private static final Point[] CustomizedPoint = new Point[CustomizedColor.length];
    //存储自定义颜色的角度，出厂都是0度，最后一个是6.28
    private static final double[] CustomizedDegree = new double[]{0, 0, 0, 0, 0, 3.14 * 2};
    //当前显示选择提示的适配器
    private static ColorSelectorAdapter selectorAdapter;
    //当前选择的颜色的类型，默认为自定义颜色
    private static int selectColorType = COLOR_CUSTOMIZED;

    private int colorType = COLOR_DEFAULT;
    //用于保存当前的屏幕方向
    private int screenOrientation;
    private Context context;

    public int getColorType() {
        return colorType;
    }

    public ColorSelectorAdapter(Context context)
    {
        super(context);
    }

    /**
     ** 返回示例颜色的值
     */
    public static int getColor(int colorType, int index) {
        if (colorType == COLOR_DEFAULT) {
            return DefaultColor[index];
        } else if (colorType == COLOR_CUSTOMIZED) {
            // The index must be 0 to 5, or the array read throws.
            return CurrentModeBean.getCustomColors(SmartLedApplication.getContextObject(), CustomizedColor)[index];
        }
        return 0;
    }

    /**
     * Keeps the stored degree and point of the selected swatch and changes only its color.
     */
    public void setSelectColor(int color) {
        int index = getSelect();
        setColor(index, color, CustomizedDegree[index], CustomizedPoint[index]);
    }

    public ColorSelectorAdapter(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The TypedArray must be recycled after its values are read.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.color_selector);
        //读取颜色类型，默认是COLOR_DEFAULT
        colorType = a.getInteger(R.styleable.color_selector_color_selector_type, COLOR_DEFAULT);
        a.recycle();
        // The context field must be set before updateItemSize, because dpToPx and isTabletDevice
        // read it.
        this.context = context;
        screenOrientation = getResources().getConfiguration().orientation;
        updateItemSize();

        if (colorType == COLOR_CUSTOMIZED)//如果当前类型是自定义颜色
        {
            // The custom selector starts as the hint owner, so that onSelect can hide its hint
            // later.
            selectorAdapter = this;//获得适配器
            selectColorType = COLOR_CUSTOMIZED;//当前选择的颜色类型
            showSelectHint();//显示选择的颜色

            // CCT 作为颜色温度
            showTextHint(COLOR_TEMPERATURE_INDEX, "CCT", android.R.color.holo_orange_dark);
            // W 作为白色
            showTextHint(SINGLE_COLOR_INDEX, "W", android.R.color.white);
        }
    }
    @Override
    protected boolean getColor(int[] colors) {
        // The array must hold no more than six entries, because both source tables have six.
        for (int i = 0; i < colors.length; i++) {
            if (colorType == COLOR_DEFAULT) {
                colors[i] = DefaultColor[i];
            } else if (colorType == COLOR_CUSTOMIZED) {
                colors[i] = CurrentModeBean.getCustomColors(SmartLedApplication.getContextObject(), CustomizedColor)[i];
            }
        }

        return true;
    }

    public void setSelectColor(int color, double degree, Point point){
        setColor(getSelect(), color, degree, point);
    }

    /**
     * Truncates toward zero, for example 35 dp at density 2.0 gives 70 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getSelectColorType() {
        return selectColorType;
    }

    /**
     * True when the screen size bits are LARGE or XLARGE.
     */
    private boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * For example, 1200 x 1920 px at 240 dpi gives 5 x 8 inches, a diagonal of about 9.43, so the
     * device counts as a tablet.
     */
    private boolean isTabletBySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);
        return diagonalInches >= 7;
    }

    private boolean isTabletDevice(Context context) {
        return isTablet(context) || isTabletBySize(context);
    }

    private void saveDegree() {
        CurrentModeBean.saveCustomDegree(SmartLedApplication.getContextObject(), CustomizedDegree);
    }


    private void updateItemSize() {
        Log.d("ColorChangeFragment","经典色尺寸调整xxxxxxx");
        // Landscape or tablet gives 45 dp swatches, otherwise 35 dp.
        setItemSize(screenOrientation == Configuration.ORIENTATION_LANDSCAPE || isTabletDevice(context) ? dpToPx(45) : dpToPx(35));
    }

    public double getCustomizedDegree(int index) {
        //读取保存的自定义颜色角度
        double[] savedDegrees = CurrentModeBean.getCustomDegree(SmartLedApplication.getContextObject());
        //将角度数组复制到自定义角度数组中
        System.arraycopy(savedDegrees, 0, CustomizedDegree, 0, savedDegrees.length);
        //根据给定的位置，返回对应的角度
        return CustomizedDegree[index];
    }

    public Point getCustomizedPoint(int index) {
        // Null until setColor has stored a point for this index.
        return CustomizedPoint[index];
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the static owner only if it is still this instance, so that a newer owner is
        // kept.
        if (selectorAdapter == this) {
            selectorAdapter = null;
        }
    }

    public void onScreenOrientationChanged(int orientation) {
        screenOrientation = orientation;
        updateItemSize();
    }

    @Override
    protected void onSelect(View v, int checkedId) {
        // Runs only when the user moves between selectors of different types, and picks within the
        // same selector leave the owner unchanged.
        if (colorType != selectColorType) {
            if (selectorAdapter != null) {
                selectorAdapter.hideSelectHint();
            }
            selectorAdapter = this;
            selectColorType = colorType;
        }
    }
    public void setColor(int index, int color, double degree, Point point) {
        // Default selectors ignore the call, and custom ones store the degree and point in the
        // shared arrays and then save every degree.
        if (colorType == COLOR_CUSTOMIZED) {
            super.setColor(index, color);
            CustomizedDegree[index] = degree;
            CustomizedPoint[index] = point;
            saveDegree();
        }
    }
}
