/*
 * Lists TrafficSignDetail entries as an image and a name, loading each image from the app's assets
 * under img/signal with its extension rewritten to .webp. Taps on a row's layout are passed with
 * the adapter position to an optional OnItemClickListener; with none set they are ignored.
 */
package app.license.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.RelativeLayout;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.model.TrafficSignDetail;
import com.calvonex.driver.license.test.trafficsigns.TrafficSignsAcitivty;

import java.util.ArrayList;

public class TrafficSignAdapter extends RecyclerView.Adapter<TrafficSignAdapter.TrafficSignViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private ArrayList<TrafficSignDetail> signs;

    public TrafficSignAdapter(Context context, ArrayList<TrafficSignDetail> signs) {
        this.context = context;
        this.signs = signs;
    }


    @Override
    public void onBindViewHolder(@NonNull TrafficSignViewHolder holder, final int position) {

        // Each of .png, .jpg and .jpeg is replaced wherever it appears, and the result is then
        // trimmed, so "stop.png " becomes "stop.webp".
        String imgName = signs.get(position).getImage()
                .replace(".png", ".webp")
                .replace(".jpg", ".webp")
                .replace(".jpeg", ".webp")
                .trim();
        // Binding needs the adapter's context, set from the parent in onCreateViewHolder, to be a
        // TrafficSignsAcitivty; otherwise the cast throws.
        TrafficSignsAcitivty activity=(TrafficSignsAcitivty)context;
        image.ImageLoader.with(activity).load(Uri.parse("file:///android_asset/img/signal/" + imgName)).into(holder.signImage);

        holder.signName.setText(signs.get(position).getName());

    }

    @NonNull
    @Override
    public TrafficSignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwrites the constructor's context with the RecyclerView's, which the cast in
        // onBindViewHolder then relies on.
        context = parent.getContext();
        return new TrafficSignViewHolder(LayoutInflater.from(context).inflate(R.layout.ko_signs_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return signs.size();
    }

    public class TrafficSignViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView signImage;
        TextView signName;
        RelativeLayout itemLayout;

        public TrafficSignViewHolder(View itemView) {
            super(itemView);

            signImage=itemView.findViewById(R.id.image);
            signName=itemView.findViewById(R.id.txtDetail);
            this.itemLayout=itemView.findViewById(R.id.icon);
            itemLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position passed may be RecyclerView.NO_POSITION if the tap lands while the
                // list is being updated.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
