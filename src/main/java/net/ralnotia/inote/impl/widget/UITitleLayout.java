/*
 * Builds a coloured title bar in code. A single RelativeLayout child holds an optional left button
 * group, a centred title group and an optional right-aligned button group. Each group is created
 * lazily on the first setter call and kept in fields; later calls only change images, text or
 * listeners, so the first call fixes the number and kind of buttons. Listeners can be set before
 * or after the buttons, because they are stored in arrays and applied both by the listener setters
 * and when buttons are created. On an orientation change, the left and right buttons that exist
 * are turned a quarter turn.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.lxw.dtl.util.AppUtils;

public class UITitleLayout extends LinearLayout
{

    /**
     * Horizontal row centred in contentLayout that holds titleView and, once set, titleIcon;
     * setTitle creates it.
     */
    LinearLayout	titleBar;

    //                  左按钮          右按钮
    RelativeLayout	leftBtnLayout, rightBtnLayout;

    // 标题栏的根布局
    private RelativeLayout contentLayout;

    TextView		titleView;

    ImageView titleIcon;

    /**
     * The first setLeftBtn(int...) or setRightBtn call sets the size of these arrays; the right
     * array is an ImageView[] or a TextView[] depending on which overload ran first.
     */
    View	leftBtns[], rightBtns[];

    View.OnClickListener titleListener;

    /**
     * Kept so that buttons created after the listener call still get their listener by index.
     */
    private View.OnClickListener leftListeners[], rightListeners[];


    public UITitleLayout(Context context)
    {
        this(context,null,0);
    }

    public UITitleLayout(Context context,AttributeSet attrs)
    {
        this(context,attrs,0);
    }

    public UITitleLayout(Context context,AttributeSet attrs,int defStyle)
    {
        super(context,attrs,defStyle);

        contentLayout = new RelativeLayout(context);
        // The height is a fixed 140 px and is not passed through AppUtils.scale like the other
        // sizes.
        addView(contentLayout,new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,140));
        setBackgroundColor(0xFF5AA0D5);
    }

    public void setTitleImage(String title,int icon){
        setTitle(title);
        // setTitle runs first so titleBar exists. The icon view is made only once and only for a
        // positive id, and because it is added after titleView it sits to the right of the text.
        if(icon > 0 && titleIcon == null){
            titleIcon = new ImageView(getContext());
            LinearLayout.LayoutParams icp = new LinearLayout.LayoutParams(AppUtils.scale(90),AppUtils.scale(90));
            icp.leftMargin = AppUtils.scale(10);
            titleBar.addView(titleIcon,icp);
        }
        // Once the icon exists, later calls update it with whatever id is passed, including zero.
        if (titleIcon != null) {
            titleIcon.setImageResource(icon);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        int ori = newConfig.orientation;
        Animation anim;
        if(ori == Configuration.ORIENTATION_LANDSCAPE){
            anim = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }else {
            anim = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // All buttons share one animation object. Fill-after keeps them at the end angle, so
        // landscape leaves them turned 90 degrees and the other branch turns them back from 90 to
        // 0.
        anim.setFillAfter(true);
        anim.setDuration(200);
        // A null array, meaning those buttons were never created, skips the loop.
        for(int i=0;leftBtns != null && i<leftBtns.length;i++){
            leftBtns[i].startAnimation(anim);
        }

        for(int i=0;rightBtns != null && i<rightBtns.length;i++){
            rightBtns[i].startAnimation(anim);
        }
    }

    /**
     * 设置左图片按钮
     * @param res
     */
    public void setLeftBtn(int... res)
    {

        if (res != null) {
            // The group is built only on the first call. Later calls must pass at least as many
            // ids as that first call, since res is indexed up to the button count.
            if (leftBtnLayout == null) {

                leftBtnLayout = new RelativeLayout(getContext());
                contentLayout.addView(leftBtnLayout, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                leftBtns = new ImageView[res.length];
                for (int i = 0; i < res.length; i++) {
                    leftBtns[i] = new ImageView(getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AppUtils.scale(80),AppUtils.scale(80));
                    // Buttons are 80 wide and start at 30 + i*100 (all scaled), e.g. 30, 130, 230,
                    // which leaves a gap of 20 between neighbours.
                    lp.leftMargin = AppUtils.scale(i*100+30);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    leftBtnLayout.addView(leftBtns[i], lp);
                    if (leftListeners != null && i < leftListeners.length) {
                        leftBtns[i].setOnClickListener(leftListeners[i]);
                    }
                }
            }

            // False while leftBtns is still null, which happens when setLeftBtn(String...) built
            // the layout first; in that case no image is set.
            if (leftBtns instanceof ImageView[]) {
                for (int i = 0; i < leftBtns.length; i++) {
                    ((ImageView) leftBtns[i]).setBackgroundResource(res[i]);
                }
            }
        }
    }

    /**
     * 为每个标题在左侧添加一个空的图片按钮（标题文本未使用）
     * @param title
     */
    public void setLeftBtn(String... title)
    {
        // Builds the left group only once. The views made here are not stored in leftBtns, so
        // setLeftListener, setLeftBtn(int...) and the rotation never reach them. The margins are
        // i*100, without the offset of 30 that the image overload uses.
        if (leftBtnLayout == null && title != null) {
            leftBtnLayout = new RelativeLayout(getContext());
            leftBtnLayout.setGravity(Gravity.CENTER_VERTICAL);
            contentLayout.addView(leftBtnLayout, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            for (int i = 0; i < title.length; i++) {
                ImageView imageView = new ImageView(getContext());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AppUtils.scale(80),AppUtils.scale(80));
                lp.leftMargin = AppUtils.scale(i*100);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                leftBtnLayout.addView(imageView, lp);
            }
        }
    }

    /**
     * 左侧按钮的事件监听器
     * @param listener
     */
    public void setLeftListener(View.OnClickListener... listener)
    {
        // Stored even when no buttons exist yet, so a later setLeftBtn(int...) applies it.
        leftListeners = listener;
        if (leftBtns != null) {
            for (int i = 0; i < leftBtns.length; i++) {
                // Buttons beyond the listener count have any earlier listener removed, and a null
                // array clears them all.
                if (listener != null && i < listener.length) {
                    leftBtns[i].setOnClickListener(listener[i]);
                } else {
                    leftBtns[i].setOnClickListener(null); // 清空Listener
                }
            }
        }
    }

    /**
     * 设置右侧图片按钮
     * @param res
     */
    public void setRightBtn(int... res)
    {
        if (res!= null) {
            if (rightBtnLayout == null) {
                rightBtnLayout = new RelativeLayout(getContext());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                // The group sits against the right edge with a scaled margin of 30. Inside it,
                // buttons are placed from the left at i*100, so the rightmost button ends 30 from
                // the edge.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.rightMargin = AppUtils.scale(30);
                contentLayout.addView(rightBtnLayout, lp);
                rightBtns = new ImageView[res.length];
                for (int i = 0; i < res.length; i++) {
                    rightBtns[i] = new ImageView(getContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.scale(80),AppUtils.scale(80));
                    params.leftMargin = AppUtils.scale(i*100);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    rightBtnLayout.addView(rightBtns[i], params);
                    if (rightListeners != null && i < rightListeners.length) {
                        rightBtns[i].setOnClickListener(rightListeners[i]);
                    }
                }
            }

            // Applies only when the right group was first built with images; after
            // setRightBtn(String...), this call changes nothing.
            if (rightBtns instanceof ImageView[]) {
                for (int i = 0; i < rightBtns.length; i++) {
                    ((ImageView) rightBtns[i]).setBackgroundResource(res[i]);
                }
            }
        }
    }

    /**
     * 设置右侧文本按钮
     * @param text
     */
    public void setRightBtn(String... text)
    {
        if (text != null) {
            if (rightBtnLayout == null) {
                rightBtnLayout = new RelativeLayout(getContext());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.rightMargin = AppUtils.scale(30);
                contentLayout.addView(rightBtnLayout, lp);
                rightBtns = new TextView[text.length];
                for (int i = 0; i < text.length; i++) {
                    // The text size is given in pixels (COMPLEX_UNIT_PX) from a scaled value, so
                    // it follows the same scaling as the image sizes.
                    rightBtns[i] = new TextView(getContext());
                    ((TextView)rightBtns[i]).setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scale(50));
                    ((TextView) rightBtns[i]).setTextColor(Color.WHITE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    // Each text button follows the one before it, with the image buttons' gap of 20.
                    rightBtns[i].setId(View.generateViewId());
                    if (i > 0) {
                        params.addRule(RelativeLayout.RIGHT_OF, rightBtns[i - 1].getId());
                        params.leftMargin = AppUtils.scale(20);
                    }
                    rightBtnLayout.addView(rightBtns[i], params);
                    if (rightListeners != null && i < rightListeners.length) {
                        rightBtns[i].setOnClickListener(rightListeners[i]);
                    }
                }
            }

            // Skipped when the group was first built with images, so text cannot replace them.
            // text must have at least as many entries as the first call had.
            if (rightBtns instanceof TextView[]) {
                for (int i = 0; i < rightBtns.length; i++) {
                    ((TextView) rightBtns[i]).setText(text[i]);
                }
            }
        }
    }

    /**
     * 右侧按钮的事件监听器
     * @param listener
     */
    public void setRightListener(View.OnClickListener... listener)
    {
        // Follows the same rules as setLeftListener: the array is stored for buttons created
        // later, and buttons beyond its length are cleared.
        rightListeners = listener;
        if (rightBtns != null) {
            for (int i = 0; i < rightBtns.length; i++) {
                if (listener != null && i < listener.length) {
                    rightBtns[i].setOnClickListener(listener[i]);
                } else {
                    rightBtns[i].setOnClickListener(null);
                }

            }
        }
    }

    /**
     * 设置标题
     * @param text
     */
    public void setTitle(String text)
    {
        // The title group is built on the first call only; later calls just replace the text.
        if (titleView == null) {
            titleBar = new LinearLayout(getContext());
            titleBar.setOrientation(HORIZONTAL);
            titleBar.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT); //居中
            contentLayout.addView(titleBar, lp);
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(0xFFFFFFFF);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scale(55));
            // A long title stays on one line and ends in an ellipsis once it is wider than the
            // scaled 480.
            titleView.setMaxWidth(AppUtils.scale(480));
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            l.gravity = Gravity.CENTER;
            titleBar.addView(titleView, l);
            // Applies a listener that was set before the title existed.
            if (titleListener != null) {
                titleBar.setOnClickListener(titleListener);
            }
        }
        titleView.setText(text);
    }

    /**
     * 标题的事件监听器
     * @param titleListener
     */
    public void setTitleListener(View.OnClickListener titleListener)
    {

        this.titleListener = titleListener;
        if (titleView != null) { // 已加入
            // Attached to titleBar rather than titleView, so clicks on the icon also fire it.
            titleBar.setOnClickListener(titleListener);
        }
    }
}
