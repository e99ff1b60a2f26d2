/*
 * Binds each DataModelNew in a list to a grid cell, loading its preview URL with Picasso behind a
 * placeholder image. The list is kept as given, not copied, so changes made by MainActivity appear
 * after it calls notifyDataSetChanged. A tap on a preview opens ZoomMainActivity with the cell's
 * position as an extra.
 */
package com.briveria.wallpinpaid;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briveria.wallpinpaid.NewAddedLib.DataModelNew;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private Context context;
    /**
     * The same list object passed in by the constructor; MainActivity passes its static wallpaper
     * list.
     */
    public ArrayList<DataModelNew> datas = null;


    public MyAdapter(Context context, ArrayList<DataModelNew> list) {
        datas = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.avtivity_main_singleitem_view, viewGroup, false);
        return new ViewHolder(v);
    }



    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
          // Written on every bind, so it ends up holding whichever cell was bound last, which
          // depends on the scroll direction.
          MainActivity.scrolcurrentposition = position;

        Picasso.with(context)
                .load(datas.get(position).getPreviewURL())
                 .placeholder(R.drawable.placeholderimg)
                .into(viewHolder.previewimg);


        viewHolder.previewimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("adapter===============");

                Intent intent= new Intent(context, ZoomMainActivity.class);
                // The position captured at bind time is what ZoomMainActivity receives as
                // "position".
                intent.putExtra("position", position);
                // MainActivity builds this adapter with the application context, and starting an
                // activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);

            }
        });



    }

    @Override
    public long getItemId(int position) {
        // The item id is simply its position in the list.
        return position;
    }

    @Override
    public int getItemCount() {
        return ( datas.size() );
    }



    public class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView previewimg;


        public ViewHolder(View view) {
            super(view);
            previewimg = view.findViewById(R.id.previewimg_id);

        }

    }
}
