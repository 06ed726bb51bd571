/*
 * Builds the drawer's header view from the settings gathered by the with methods. It then wraps
 * the view, its single profile and this builder in a DrawerState. withActivity must be called
 * before build, because build reads resources from the activity and creates views with it.
 */
package navdrawer;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvonex.driver.license.test.R;

import app.drawer.DrawerState;
import drawermodel.DrawerProfile;

/**
 * Builds the drawer header: the title (the header's one profile) in the given text colour on the
 * given background, compact or full height. A tap on it goes to the profile click listener.
 */
public class DrawerStateBuilder {
    /**
     * Both default to true and are handed on to DrawerState along with the builder itself.
     */
    public boolean dividerBelowHeader = true;
    public boolean paddingBelowHeader = true;

    private Activity activity;
    private boolean compact = false;
    private int backgroundRes = 0;
    private String title;
    /**
     * If never set, the text colour stays 0, which Android draws as transparent.
     */
    private int textColor;
    private DrawerState.AccountHeaderListener profileClickListener;

    public DrawerStateBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DrawerStateBuilder withCompact(boolean compact) {
        this.compact = compact;
        return this;
    }

    public DrawerStateBuilder withBackground(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public DrawerStateBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public DrawerStateBuilder withTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public DrawerStateBuilder withProfileClickListener(DrawerState.AccountHeaderListener profileClickListener) {
        this.profileClickListener = profileClickListener;
        return this;
    }

    public DrawerState build() {
        final DrawerProfile profile = new DrawerProfile(title);
        // Compact picks the shorter header height dimension, and the value is converted to whole
        // pixels.
        int height = activity.getResources().getDimensionPixelSize(compact ? R.dimen.material_drawer_account_header_height_compact : R.dimen.material_drawer_account_header_height);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.material_drawer_item_padding);

        FrameLayout header = new FrameLayout(activity);
        header.setId(R.id.material_drawer_account_header);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // A value of 0 means no background resource was given, so the header keeps none.
        if (backgroundRes != 0) {
            header.setBackgroundResource(backgroundRes);
        }

        TextView name = new TextView(activity);
        name.setId(R.id.material_drawer_account_header_name);
        name.setText(profile.getName());
        name.setTextColor(textColor);
        // The size is in sp, so the title follows the user's font scale. The one padding dimension
        // is used on all four sides, and the title sits in the bottom-start corner.
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        name.setPadding(padding, padding, padding, padding);
        header.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        // The listener field is read when the header is tapped, not when build runs, so a listener
        // set on this builder afterwards is still used. With none set, a tap does nothing.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header has one profile, the current one: there is nothing to switch to,
                // whatever the listener answers.
                if (profileClickListener != null) {
                    profileClickListener.onProfileClick(v, profile, true);
                }
            }
        });
        return new DrawerState(this, header, profile);
    }
}
