/*
 * Builds the page view when the fragment is created. It sets the category detail text from the
 * arguments, loads that category's signs from the database, and shows them three per row through
 * TrafficSignAdapter. The arguments bundle must be set before the view is created, since
 * getArguments is used without a null check.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.model.TrafficSignDetail;

import app.license.adapter.TrafficSignAdapter;
import app.malay.database.MalayDatabase;

import java.util.ArrayList;

/**
 * One traffic sign category page of TrafficSignsAcitivty: the category's detail above a grid of
 * its signs. The "categoryId", "categoryName" and "categoryDetail" arguments come from the
 * activity's page loop.
 */
public class CategoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        Bundle args = getArguments();

        TextView detailText = view.findViewById(R.id.txtCategoryDetail);
        detailText.setText(args.getString("categoryDetail"));

        // Signs are read synchronously while the view is built, and the database is closed
        // straight after the query.
        MalayDatabase database = new MalayDatabase(getActivity());
        ArrayList<TrafficSignDetail> signs = database.getTrafficSignDetails(args.getInt("categoryId"));
        // A failure while closing is swallowed, so the page still shows the signs that were
        // already read.
        try {
            database.close();
        } catch (Exception ignored) {
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerSigns);
        // Three columns: 10 signs fill three full rows and one cell of a fourth.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new TrafficSignAdapter(getActivity(), signs));
        return view;
    }
}
