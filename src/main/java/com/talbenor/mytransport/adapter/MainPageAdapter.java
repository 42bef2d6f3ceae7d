/*
 * Fills a grid of main-page tiles from MainPageItem entries, setting each tile's label, icon, icon
 * background and padding. Disabled items get an overlay and a grey label. For users who are not
 * supervisors, the tiles at positions 9 and 11 are hidden but keep their grid space. Padding and
 * visibility depend on fixed positions, so reordering items changes which tiles get them.
 */
package com.talbenor.mytransport.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.model.MainPageItem;

import java.util.List;

public class MainPageAdapter extends ArrayAdapter {

    private Context context;
    private int columns;
    private int layoutResource;
    private List<MainPageItem> items;

    public MainPageAdapter(Context context, int resource, List<MainPageItem> items, int columns) {
        super(context, resource, items);
        this.context = context;
        this.layoutResource = resource;
        this.items = items;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MainPageHolder holder;

        if (view == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(layoutResource, parent, false);

            holder = new MainPageHolder(this);
            holder.labelView = (TextView) view.findViewById(R.id.main_page_item_name);
            holder.iconView = (ImageView) view.findViewById(R.id.main_page_item_image);
            view.setTag(holder);

        } else {
            holder = (MainPageHolder) view.getTag();
        }

        holder.labelView.setText(items.get(position).getName());
        holder.iconView.setImageResource(items.get(position).getImageResource());
        holder.iconView.setBackgroundResource(items.get(position).getBackgroundResource());

        // Three icon paddings, converted from dp on each bind: 11 for positions 1, 3, 8 and 11, 10
        // for positions 2 and 4, and 8 for every other position.
        int padLotsDp = (int) MyTransportApplication.dpToPx(context, 11);
        int padNormalDp = (int) MyTransportApplication.dpToPx(context, 10);
        int padSmallDp = (int) MyTransportApplication.dpToPx(context, 8);

        if (position == 11 || position == 1 || position == 3 || position == 8) {
            holder.iconView.setPadding(padLotsDp, padLotsDp, padLotsDp, padLotsDp);
        } else if (position == 2 || position == 4) {
            holder.iconView.setPadding(padNormalDp, padNormalDp, padNormalDp, padNormalDp);
        } else {
            holder.iconView.setPadding(padSmallDp, padSmallDp, padSmallDp, padSmallDp);
        }

        // The overlay is not cached in the holder, so it is looked up on every bind.
        ImageView imageOverlay = (ImageView) view.findViewById(R.id.image_overlay);
        // A disabled item is still drawn and keeps its icon, covered by the overlay and shown with
        // a grey label.
        if (items.get(position).isEnabled() == false) {
            imageOverlay.setVisibility(View.VISIBLE);
            holder.labelView.setTextColor(context.getResources().getColor(R.color.grey));
        } else {
            imageOverlay.setVisibility(View.GONE);
            holder.labelView.setTextColor(context.getResources().getColor(R.color.white));
        }

        // INVISIBLE keeps the grid cell's space, so other tiles do not shift. The else branch
        // re-enables and shows recycled views.
        if (MyTransportApplication.getInstance().getUserSession().isSupervisor() == false && (position == 11 || position == 9)) {
            view.setEnabled(false);
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setEnabled(true);
            view.setVisibility(View.VISIBLE);
        }

        // Positions 9 to 11 get 30dp bottom padding and positions 0 to 2 get 67dp top padding.
        // Other positions get none, also when their view is recycled.
        view.setPadding(0, 0, 0, 0);
        if (position == 9 || position == 10 || position == 11) {
            view.setPadding(0, 0, 0, (int) MyTransportApplication.dpToPx(context, 30));
        }

        // This call replaces any padding set above. Positions 0 to 2 and 9 to 11 do not overlap,
        // so no tile needs both.
        if (position == 0 || position == 1 || position == 2) {
            view.setPadding(0, (int) MyTransportApplication.dpToPx(context, 67), 0, 0);
        }

        return view;
    }
}
