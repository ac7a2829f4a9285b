/*
 * Shows the selectable cube images in a RecyclerView and reports which cube was picked. Each row
 * stores its bound Cube as the view's tag. A tap goes through CubeItemClickListener to
 * onCubeClicked, which clears every cube's chosen flag, refreshes all rows and passes the tapped
 * cube to the OnCubeClickListener.
 */
package com.torriza.me.rtfi.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.base.adapter.BaseRecyclerAdapter;
import com.torriza.me.rtfi.model.Cube;
import com.torriza.me.rtfi.ui.holder.CubeViewHolder;

import java.util.List;

public class CubeAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Cube> {

    private OnCubeClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCube((CubeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setOnCubeClickListener(OnCubeClickListener listener) {
        this.listener = listener;
    }

    public CubeAdapter(Context context) {
        super(context);
    }

    public List<Cube> getCubes() {
        return items;
    }

    public CubeViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cube, parent, false);

        // One listener is made per inflated view; it reads the cube from the tag at click time, so
        // a recycled view needs no new listener.
        view.setOnClickListener(CubeItemClickListener.create(this, view));

        return new CubeViewHolder(view);
    }

    void onCubeClicked(View itemView, View view) {
        for (Cube cube : items) {
            cube.setIsChosen(false);
        }

        notifyDataSetChanged();

        // The listener must be set before any tap, since it is called without a null check; it
        // gets the clicked view and the cube taken from the row's tag.
        listener.onCubeChosen(view, (Cube) itemView.getTag());
    }

    public void bindCube(CubeViewHolder holder, int position) {
        Cube cube = items.get(position);
        // The tag is reset on every bind so a recycled row reports the cube it shows now.
        holder.itemView.setTag(cube);
        int id = ContextHolder.getResources().getIdentifier(cube.getThumbName(), "drawable", mContext.getPackageName());

        holder.cubeImage.setImageResource(id);

        // The choose marker follows the flag, so after onCubeClicked clears every flag no marker
        // shows until a cube is marked chosen again.
        if (cube.isChosen()) {
            holder.choose.setVisibility(View.VISIBLE);
        } else {
            holder.choose.setVisibility(View.GONE);
        }
    }

    public interface OnCubeClickListener {
        void onCubeChosen(View v, Cube cube);
    }
}
