/*
 * Shows a fixed no-network placeholder: a vertical column centred in this RelativeLayout, holding
 * a drawable above a two-line message. Everything is built once through the constructor chain, no
 * state is kept, and the widget sets no listener of its own.
 */
package net.ralnotia.inote.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralnotia.inote.R;

public class Web404 extends RelativeLayout{
    public Web404(Context context) {
        this(context,null);
    }

    public Web404(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public Web404(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout(){
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // LayoutParams resolves to RelativeLayout.LayoutParams here because the class extends
        // RelativeLayout, which is what lets CENTER_IN_PARENT take effect.
        LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        llp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(content,llp);

        ImageView image = new ImageView(getContext());
        image.setImageResource(R.drawable.searchnone);
        content.addView(image);

        TextView text = new TextView(getContext());
        text.setText("网络不给力，请检查网络\n点击屏幕可以刷新");
        // The one-argument setTextSize uses sp units.
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Centres the message under the image inside the column.
        tlp.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(text,tlp);
    }

}
