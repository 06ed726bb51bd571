package items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of an ItemAdapter list: it builds its own view and carries its selection state.
 */
public interface ListItem {
    View generateView(Context ctx, ViewGroup parent);

    boolean isSelected();

    void setSelected(boolean selected);
}
