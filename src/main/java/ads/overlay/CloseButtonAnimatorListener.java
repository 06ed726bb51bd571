/*
 * Disables the close layout and its button while the fade-in animation runs. It re-enables both
 * when the animation ends or is cancelled, so the button cannot be tapped mid-fade.
 */
package ads.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 关闭按钮的动画监听器
 */
final class CloseButtonAnimatorListener extends AnimatorListenerAdapter {
    final CloseButtonLayout owner;

    /**
     * Reaches the button through CloseButtonLayout's static accessor, since the field is private.
     */
    private final void setButtonsEnabled(boolean enabled){
        owner.setEnabled(enabled);
        CloseButtonLayout.getCloseButton(owner).setEnabled(enabled);
    }


    CloseButtonAnimatorListener(CloseButtonLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        setButtonsEnabled(true);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        setButtonsEnabled(true);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        setButtonsEnabled(false);
    }
}
