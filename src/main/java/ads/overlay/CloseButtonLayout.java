/*
 * Builds a frame that holds a transparent ImageButton used as an interstitial close button, and
 * reports taps on the button or the frame to an optional listener. The icon, the fade-in time and
 * whether taps are blocked during the fade are read from flags in ClientFlags' store. Sizes from
 * CloseButtonConfig are passed through od0.B before use. setCloseVisible later hides or shows the
 * button and stops any running fade when hiding.
 */
package ads.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import adclient.ClientFlags;
import adclient.ClientRegistry;
import adcore.AdRuntime;
import adres.CloseDrawables;
import compat.SdkCheck;

import com.google.android.gms.internal.ads.iq;
import com.google.android.gms.internal.ads.od0;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.vd0;

/**
 * 关闭按钮的布局
 */
public final class CloseButtonLayout extends FrameLayout implements View.OnClickListener{

    private final ImageButton closeButton;
    private final CloseButtonListener listener;

    /**
     * listener may be null, and taps are then ignored. Both the frame and the button use this
     * object as their click listener, so a tap anywhere on the frame counts as a close.
     */
    public CloseButtonLayout(Context context, CloseButtonConfig config, @Nullable  CloseButtonListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(this);

        closeButton = new ImageButton(context);
        applyCloseIcon();
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(this);

        ClientRegistry.instance();
        int left = od0.B(context, config.leftPadding);

        ClientRegistry.instance();
        // Top padding is fixed at 0, whatever the config holds.
        int top = od0.B(context, 0);

        ClientRegistry.instance();
        int right = od0.B(context, config.rightPadding);

        ClientRegistry.instance();
        closeButton.setPadding(left, top, right,
                od0.B(context, config.bottomPadding));
        closeButton.setContentDescription("Interstitial close button");

        ClientRegistry.instance();
        // The width covers the icon plus left and right padding; for example, size 32 with
        // paddings 4 and 4 passes 40 to od0.B. The height adds only the bottom padding because the
        // top padding is 0.
        int width = od0.B(context, config.size + config.leftPadding + config.rightPadding);

        ClientRegistry.instance();
        int height = od0.B(context, config.size + config.bottomPadding);

        // Gravity.CENTER keeps the button centred when the frame is larger than the button.
        LayoutParams layoutParams = new LayoutParams(width, height, Gravity.CENTER);
        addView(this.closeButton, layoutParams);


        iq flag = qq.Z0;
        long fadeTime = (Long) ClientFlags.getStore().b(flag);
        // A fade time of zero or less leaves the button fully opaque, with no animation and no
        // listener.
        if (fadeTime <= 0L) {
            //渐显时间小于等于0
            return;
        }


        // When this flag is true, the listener blocks taps for the length of the fade; otherwise
        // the button can be tapped while still transparent.
        flag = qq.a1;
        //这里如果需要加动画，则开启动画监听器
        CloseButtonAnimatorListener animatorListener = ((Boolean) ClientFlags.getStore().b(flag))
                ? new CloseButtonAnimatorListener(this) : null;

        // Alpha starts at 0 so the button fades from invisible to opaque over fadeTime
        // milliseconds.
        closeButton.setAlpha(0.0F);
        closeButton.animate().alpha(1.0F).setDuration(fadeTime).setListener(animatorListener);
    }


    /**
     * Picks the icon named by the string flag: "white" or "black" loads a drawable from the
     * resources returned by AdRuntime.get().d(). An unsupported SDK, an empty value, "default",
     * null resources, any other name or a missing drawable all fall back to
     * android.R.drawable.btn_dialog.
     */
    private final void applyCloseIcon(){
        iq textCloseIcon = qq.Y0;
        String textIcon = (String) ClientFlags.getStore().b(textCloseIcon);
        if(SdkCheck.isSupported() && ! TextUtils.isEmpty(textIcon) && ! "default".equals(textIcon)){
            Resources resources = AdRuntime.get().d();
            if(resources == null){
                //资源为空，设置为默认
                closeButton.setImageResource(android.R.drawable.btn_dialog);
            }else{
                Drawable icon = null;

                try {
                    if ("white".equals(textIcon)) {
                        icon = resources.getDrawable(CloseDrawables.white);
                    } else if ("black".equals(textIcon)) {
                        icon = resources.getDrawable(CloseDrawables.black);
                    }
                } catch (Resources.NotFoundException e) {
                    vd0.b("Close button resource not found, falling back to default.");
                }
                // icon is still null for names other than white and black, and after a
                // NotFoundException.
                if (icon == null) {
                    closeButton.setImageResource(android.R.drawable.btn_dialog);
                    return;
                }
                closeButton.setImageDrawable(icon);
                // CENTER draws the custom drawable at its own size, without scaling.
                closeButton.setScaleType(ImageView.ScaleType.CENTER);
                return;
            }
        }else{
            //字符串为空或者设置为 default 时，使用默认图标
            closeButton.setImageResource(android.R.drawable.btn_dialog);
        }
    }

    /**
     * true makes the button GONE and false makes it VISIBLE.
     */
    public final void setCloseVisible(boolean hide){
        if(hide){
            closeButton.setVisibility(GONE);
            iq flag = qq.Z0;
            long fadeTime = (Long) ClientFlags.getStore().b(flag);
            // When a fade is configured, hiding cancels the alpha animation so it does not keep
            // running on a gone view. If the listener is attached, cancelling also calls its
            // onAnimationCancel, which re-enables taps.
            if (fadeTime > 0L) {
                //渐显时间大于0，取消动画
                closeButton.animate().cancel();
                closeButton.clearAnimation();
            }
        }else{
            closeButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Package-level accessor that lets CloseButtonAnimatorListener toggle the private button.
     */
    static ImageButton getCloseButton(CloseButtonLayout layout) {
        return layout.closeButton;
    }

    /**
     * Receives taps from both the frame and the button.
     */
    @Override
    public final void onClick(View view) {
        if(this.listener!=null){
            this.listener.onCloseClicked();
        }
    }
}
