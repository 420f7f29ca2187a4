/*
 * Lets the user choose the order of red, green and blue across three pin positions on a 3x3 grid
 * of image buttons, then sends that order over Bluetooth to the selected connected devices and
 * closes shortly after. Grid rows are colours and columns are positions. diplayButtonMap holds
 * each button's state and rgbTypeInColumn holds the colour chosen for each position; both are
 * static, so they are shared by every instance in the process. Clicks go through
 * checkDisplayPinIdAndModifyImage, which updates both arrays and then redraws the grid, the send
 * button and the sequence preview from them. The send button is driven by onTouch and acts only
 * once every position has a colour.
 */
package com.calderio.colorful.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.calderio.colorful.BuildConfig;
import com.calderio.colorful.R;
import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.constants.FAQ;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.utils.BluetoothUtil;
import com.calderio.colorful.utils.GloablLocationManager;
import com.calderio.colorful.utils.RotationUtil;

public class PinSequenceActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {
    /**
     * View ids of the grid buttons, indexed [colour row][position column]; onCreate and
     * checkDisplayPinIdAndModifyImage both walk it with these indices.
     */
    private static final int[][] diplayButtonIdMap={{R.id.id_iv_pin_r00,R.id.id_iv_pin_r01,R.id.id_iv_pin_r02},
            {R.id.id_iv_pin_r10,R.id.id_iv_pin_r11,R.id.id_iv_pin_r12},
            {R.id.id_iv_pin_r20,R.id.id_iv_pin_r21,R.id.id_iv_pin_r22}};
    private static final int DISPLAY_BUTTON_NUMBER=3;
    /**
     * Drawables per colour row, indexed by button state: the inner order down, up, invalid matches
     * BUTTON_TYPE_DOWN=0, UP=1, INVALID=2, so a state value is used directly as the index.
     */
    private static final int[][] displayButtonImageIdMap={{R.drawable.ic_pin_r_down,R.drawable.ic_pin_r_up,R.drawable.ic_pin_r_invalid},
            {R.drawable.ic_pin_g_down,R.drawable.ic_pin_g_up,R.drawable.ic_pin_g_invalid},
            {R.drawable.ic_pin_b_down,R.drawable.ic_pin_b_up,R.drawable.ic_pin_b_invalid}};

    /**
     * Colour index (R_TYPE, G_TYPE or B_TYPE) chosen for each position, or -1 when unset; being
     * static, it keeps its value across instances of the activity in the same process.
     */
    private static final int[] rgbTypeInColumn={-1,-1,-1};
    /**
     * Preview drawables: indices 0 to 2 match the colour types, and index 3 is shown for an unset
     * position.
     */
    private static final int[] displayPinImageId={R.drawable.ic_pin_sequence_pr,R.drawable.ic_pin_sequence_pg,R.drawable.ic_pin_sequence_pb,R.drawable.ic_pin_sequence_pn};

    private static final int BUTTON_TYPE_DOWN=0;
    private static final int BUTTON_TYPE_UP=1;
    private static final int BUTTON_TYPE_INVALID=2;

    private static final int R_TYPE=0;
    private static final int G_TYPE=1;
    private static final int B_TYPE=2;

    /**
     * Starting state: only the first position is selectable, and later positions stay invalid
     * until the one before has a colour. The array is static and changed in place, so this start
     * state applies only to the first instance in a process.
     */
    private static final int[][] diplayButtonMap={{BUTTON_TYPE_UP,BUTTON_TYPE_INVALID,BUTTON_TYPE_INVALID},
            {BUTTON_TYPE_UP,BUTTON_TYPE_INVALID,BUTTON_TYPE_INVALID},
            {BUTTON_TYPE_UP,BUTTON_TYPE_INVALID,BUTTON_TYPE_INVALID}
    };

    private final ImageView[][] diplayButtonImageViewMap=new ImageView[DISPLAY_BUTTON_NUMBER][DISPLAY_BUTTON_NUMBER];
    private final ImageView[] diplayPinSequenceImageView=new ImageView[DISPLAY_BUTTON_NUMBER];
    private ImageView ivBack;
    private LinearLayout llCon;
    private ImageView ivSendCommand;
    private final static int EXIT_MESSAGE_ID=100;
    private LinearLayout faqButton;

    /**
     * Receives the delayed exit message posted after a send; the no-argument Handler uses the
     * looper of the thread that creates the activity.
     */
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==EXIT_MESSAGE_ID)
            {
                finish();
            }
        }
    };

    private void setDisplayButtonImage(){
        for (int i=0;i<diplayButtonIdMap.length;i++)
        {
            for (int j=0;j<diplayButtonIdMap[i].length;j++)
            {
                diplayButtonImageViewMap[i][j].setImageResource(displayButtonImageIdMap[i][diplayButtonMap[i][j]]);
            }
        }
    }
    /**
     * Applies a click on grid button id and returns whether that id belongs to the grid; a click
     * on an invalid button is consumed with no change. Changing position j clears every later
     * position and reopens only position j+1, so positions fill left to right. Example: from the
     * start, clicking R at position 0 gives [0,-1,-1], makes G and B selectable at position 1,
     * leaves R invalid there and all of position 2 invalid; clicking G at position 1 then leaves
     * only B selectable at position 2.
     */
    private boolean checkDisplayPinIdAndModifyImage(int id)
    {
        for (int i=0;i<diplayButtonIdMap.length;i++)
        {
            for (int j=0;j<diplayButtonIdMap[i].length;j++)
            {
                if (diplayButtonIdMap[i][j]==id)
                {
                   // Clicking a selected button deselects it and leaves it selectable.
                   if (diplayButtonMap[i][j]==BUTTON_TYPE_DOWN)
                   {
                       rgbTypeInColumn[j]=-1;
                       diplayButtonMap[i][j]=BUTTON_TYPE_UP;
                   }else if (diplayButtonMap[i][j]==BUTTON_TYPE_UP)
                   {
                       rgbTypeInColumn[j]=i;
                       diplayButtonMap[i][j]=BUTTON_TYPE_DOWN;
                       // At most one button per column stays down, so any other colour already
                       // selected in this position is raised.
                       for (int k=0;k<diplayButtonIdMap.length;k++)
                       {
                           if (k!=i&&diplayButtonMap[k][j]==BUTTON_TYPE_DOWN)
                           {
                               diplayButtonMap[k][j]=BUTTON_TYPE_UP;
                           }
                       }
                   }else {
                       return true;
                   }
                   // Any change in position j invalidates the choices after it.
                   for (int k=j+1;k<rgbTypeInColumn.length;k++)
                   {
                       rgbTypeInColumn[k]=-1;
                   }


                   for (int k=0;k<diplayButtonIdMap.length;k++)
                   {
                     for (int m=j+1;m<diplayButtonIdMap[k].length;m++)
                        {
                            // Column m opens only if position m-1 has a colour; because later
                            // positions were just cleared, this opens j+1 alone and leaves the
                            // rest invalid. Colours already used in any position, including j, are
                            // excluded, so each colour appears once.
                            if (rgbTypeInColumn[m-1]!=-1&&!isRGBTypeInColumn(k))
                            {
                                diplayButtonMap[k][m]=BUTTON_TYPE_UP;
                            }else {
                                diplayButtonMap[k][m]=BUTTON_TYPE_INVALID;
                            }
                        }
                   }
                    setDisplayButtonImage();
                   setRGBSendCommandImage();
                   setPinSequenceRGBDisplay();
                   return true;
                }
            }
        }
        return false;
    }
    /**
     * True only when every position has a colour; it gates both the send button image and the send
     * action in onTouch.
     */
    private boolean isAllRGBSet(){
        for (int rgbType:rgbTypeInColumn){
            if (rgbType == -1)
            {
                return false;
            }
        }
        return true;
    }
    private boolean isRGBTypeInColumn(int rgbType){
        for (int i=0;i<rgbTypeInColumn.length;i++)
        {
            if (rgbTypeInColumn[i]==rgbType)
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Shows each position's colour in the preview row, or the unset image when the position holds
     * -1.
     */
    private void setPinSequenceRGBDisplay(){
        for (int i=0;i<rgbTypeInColumn.length;i++)
        {
            int type=rgbTypeInColumn[i];
            if (type==-1)
            {
                diplayPinSequenceImageView[i].setImageResource(displayPinImageId[3]);
            }else {
                diplayPinSequenceImageView[i].setImageResource(displayPinImageId[type]);
            }
        }
    }
    private void setRGBSendCommandImage(){
        if (isAllRGBSet())
        {
            ivSendCommand.setImageResource(R.drawable.ic_pin_sequence_send_up);
        }else {
            ivSendCommand.setImageResource(R.drawable.ic_pin_sequence_send_invalid);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending exit message so the delayed finish does not fire after the activity is
        // destroyed.
        handler.removeMessages(EXIT_MESSAGE_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RotationUtil.applyScreenOrientationPolicy(this);
        setContentView(R.layout.activity_pin_sequence);
        // On API levels above VANILLA_ICE_CREAM, the root is padded by the system bar insets at
        // top and bottom; the insets are returned unconsumed, so child views still receive them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    androidx.core.graphics.Insets statusbar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(0, statusbar.top, 0, statusbar.bottom);
                    return insets;
                }
            });
        }
        ivBack=findViewById(R.id.id_iv_back);
        llCon=findViewById(R.id.id_ll_con);
        ivBack.setOnClickListener(this);
        ivSendCommand=findViewById(R.id.id_iv_pin_sequence_send);
        ivSendCommand.setOnTouchListener(this);

        faqButton=findViewById(R.id.faqButton);
        // CHANNEL is "smartledHuawei" in this build, so this branch is the one always taken.
        if (TextUtils.equals(BuildConfig.CHANNEL, "smartledNew") || TextUtils.equals(BuildConfig.CHANNEL, "smartledHuawei")) {
            // For the two channel values checked, the FAQ entry is shown unless the location
            // manager reports isOnGB; it responds through onTouch, not onClick.
            boolean displayFAQ = !GloablLocationManager.Companion.getInstance(this).isOnGB();
            faqButton.setVisibility(displayFAQ ? View.VISIBLE:View.GONE);
            faqButton.setOnTouchListener(this);
        }else {
            faqButton.setVisibility(View.GONE);
        }

        //先设置pin sequence 定义
        diplayPinSequenceImageView[R_TYPE]=findViewById(R.id.id_iv_pin_sequence_display_r);
        diplayPinSequenceImageView[G_TYPE]=findViewById(R.id.id_iv_pin_sequence_display_g);
        diplayPinSequenceImageView[B_TYPE]=findViewById(R.id.id_iv_pin_sequence_display_b);

        // Looks up each grid button once and sets this activity as its click listener;
        // setDisplayButtonImage later draws into these cached views.
        for (int i=0;i< diplayButtonIdMap.length;i++)
        {
            for (int j=0;j<diplayButtonIdMap[i].length;j++)
            {
                ImageView imageView=findViewById(diplayButtonIdMap[i][j]);
                diplayButtonImageViewMap[i][j]=imageView;
                imageView.setOnClickListener(this);
            }
        }

        // Draws the state before any click; since the arrays are static, this can be a selection
        // left by an earlier instance.
        setDisplayButtonImage();
        setRGBSendCommandImage();
        setPinSequenceRGBDisplay();
        // Skin values 0 to 3 each pick a background; any other value keeps the layout's own.
        switch (CurrentModeBean.getSkin(this))
        {
            case 0:
                llCon.setBackgroundResource(R.drawable.ic_bg);
                break;
            case 1:
                llCon.setBackgroundResource(R.drawable.ic_bright);
                break;
            case 2:
                llCon.setBackgroundResource(R.drawable.ic_girl);
                break;
            case 3:
                llCon.setBackgroundResource(R.drawable.ic_boys);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==R.id.id_iv_back)
        {
            // The pending delayed exit is removed first, so only this finish closes the activity.
            handler.removeMessages(EXIT_MESSAGE_ID);
            finish();
        }else {
            // The returned flag is not used; the method ignores ids that are not in the grid.
            checkDisplayPinIdAndModifyImage(id);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId()==R.id.id_iv_pin_sequence_send)
        {
            // While any position is unset, touches are consumed but do nothing, and the invalid
            // image stays.
            if (isAllRGBSet())
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        this.ivSendCommand.setImageResource(R.drawable.ic_pin_sequence_send_down);
                        // Sends on press, not on release. Colour indices are shifted up by one, so
                        // R, G and B go out as 1, 2 and 3; for example, the order G, B, R is
                        // stored as [1,2,0] and sent as 2, 3, 1.
                        BluetoothUtil.getInstance().sendPinSequence(this, CommonControl.getInstance().getSelectConnectedAddressList(),rgbTypeInColumn[0]+1,rgbTypeInColumn[1]+1,rgbTypeInColumn[2]+1,true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        setRGBSendCommandImage();
                        if (!handler.hasMessages(EXIT_MESSAGE_ID))
                        {
                            // Restores the up image and closes the activity 600 ms later; the
                            // hasMessages check keeps repeated releases from queueing more than
                            // one exit.
                            handler.sendEmptyMessageDelayed(EXIT_MESSAGE_ID,600);
                        }
                        break;
                }
            }
            // Returning true for every event on the send button keeps the rest of the gesture
            // coming to this listener, so ACTION_UP follows the handled ACTION_DOWN.
            return true;
        }else if(v.getId()==R.id.faqButton && event.getAction()==MotionEvent.ACTION_UP)
        {
            // On ACTION_UP, opens the help centre address from FAQ in whatever app handles
            // ACTION_VIEW.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(FAQ.getHelpCenterUrl()));
            startActivity(intent);
        }
        return false;
    }

}
