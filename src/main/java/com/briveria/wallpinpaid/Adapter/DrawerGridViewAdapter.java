/*
 * Fills a grid of categories: getCount reports the list size, and getView fills one cell per
 * position with that CategoryDetail's name as text and its icon loaded by Picasso from the stored
 * icon value. A cell is inflated from drawer_grid_imgtext only when the grid passes no view to
 * reuse. A reused cell has both its label and its image set again, so it shows the category at the
 * new position.
 */
package com.briveria.wallpinpaid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveria.wallpinpaid.ConstantClass.CategoryDetail;
import com.briveria.wallpinpaid.ConstantClass.RoundCornerImage;
import com.briveria.wallpinpaid.MainActivity;
import com.briveria.wallpinpaid.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DrawerGridViewAdapter extends BaseAdapter {

    MainActivity mainActivity;
    private static LayoutInflater inflater = null;
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up the next time the grid
     * asks for a count or a cell.
     */
    private ArrayList<CategoryDetail> category_list;

    public DrawerGridViewAdapter(Context context, ArrayList<CategoryDetail> category_list,
                                 MainActivity mainActivity) {
        this.category_list = category_list;
        this.context = context;
        this.mainActivity=mainActivity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return category_list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Viewholder holder;

        final View view;

        holder = new Viewholder();
        // A null convertView means the grid has no spare cell, so a new one is inflated; otherwise
        // the old cell's views are found again and refilled below.
        if (convertView == null) {

            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.drawer_grid_imgtext, null);

        } else {
            view = convertView;

        }

        holder.category_name = view.findViewById(R.id.tv_category_name);
        holder.category_icon = view.findViewById(R.id.idcategory_icon);
        holder.category_name.setText(category_list.get(position).getCaterogy_name());

        Picasso.with(context).load(category_list.get(position).getCategory_icon()).into(holder.category_icon);

        return view;
    }

    public class Viewholder {

        TextView category_name;
        RoundCornerImage category_icon;

    }
}
